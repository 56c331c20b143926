/*
 * Wires ChatSearchActivity's layout views into the activity's fields and sends clicks on the
 * people tab, the group tab and the back image to its OnClick method. unbind undoes all of it. The
 * constructors must run after the activity's content view is set, and unbind may run only once per
 * binding.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.view.TypefaceTextView;

public class ChatSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private ChatSearchActivity target;

  private View view7f0802cb;

  private View view7f0802ca;

  private View view7f080186;

  /**
   * Uses the window's decor view as the lookup root, so every required id must be inside the
   * activity's own content.
   */
  @UiThread
  public ChatSearchActivity_ViewBinding(ChatSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSearchActivity_ViewBinding(final ChatSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    // Throws if the id is absent from the source tree, so a layout that drops this view fails at
    // bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.mTextView_searchPeople, "field 'mTextView_searchPeople' and method 'OnClick'");
    target.mTextView_searchPeople = Utils.castView(view, R.id.mTextView_searchPeople, "field 'mTextView_searchPeople'", TypefaceTextView.class);
    view7f0802cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_searchGroup, "field 'mTextView_searchGroup' and method 'OnClick'");
    target.mTextView_searchGroup = Utils.castView(view, R.id.mTextView_searchGroup, "field 'mTextView_searchGroup'", TypefaceTextView.class);
    view7f0802ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The back image is kept only in a binding field, not on the activity, so unbind can still
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.mImageView_back, "method 'OnClick'");
    view7f080186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView_bar = null;
    target.mTextView_searchPeople = null;
    target.mTextView_searchGroup = null;
    target.mViewPager = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the activity.
    view7f0802cb.setOnClickListener(null);
    view7f0802cb = null;
    view7f0802ca.setOnClickListener(null);
    view7f0802ca = null;
    view7f080186.setOnClickListener(null);
    view7f080186 = null;
  }
}
