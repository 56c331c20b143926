/*
 * Attaches click handling for CreatorGroupActivity's back image and ok text, both of which call
 * its OnClick method, and sets its status bar spacer field. unbind removes both listeners and the
 * field, and throws on a repeated call.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;

public class CreatorGroupActivity_ViewBinding implements Unbinder {
  private CreatorGroupActivity target;

  /**
   * Neither clickable view is stored on the activity, so these fields are the only handles unbind
   * has for detaching their listeners.
   */
  private View view7f080186;

  private View view7f0802bd;

  @UiThread
  public CreatorGroupActivity_ViewBinding(CreatorGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatorGroupActivity_ViewBinding(final CreatorGroupActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    // The description names only the method because this view has no matching field; a missing id
    // still throws.
    view = Utils.findRequiredView(source, R.id.mImageView_back, "method 'OnClick'");
    view7f080186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_ok, "method 'OnClick'");
    view7f0802bd = view;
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
    CreatorGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind hit the already-cleared check.
    this.target = null;

    target.mTextView_bar = null;

    view7f080186.setOnClickListener(null);
    view7f080186 = null;
    view7f0802bd.setOnClickListener(null);
    view7f0802bd = null;
  }
}
