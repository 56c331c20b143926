/*
 * Binds ConventionActivity's status bar spacer, title and back image into its fields and routes
 * back-image clicks to onClick. unbind clears the fields and the listener, and fails if it is
 * called a second time.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;

public class ConventionActivity_ViewBinding implements Unbinder {
  private ConventionActivity target;

  private View view7f080177;

  @UiThread
  public ConventionActivity_ViewBinding(ConventionActivity target) {
    // Uses the decor view as the root, so this form works only after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConventionActivity_ViewBinding(final ConventionActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    // Throws when the id is missing, so the back image always has its listener attached once
    // construction succeeds.
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'onClick'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    view7f080177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConventionActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail later on an already-nulled view
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView_bar = null;
    target.mTextView_Title = null;
    target.mImageView_Back = null;

    // Removing the listener cuts the view's reference back to the activity.
    view7f080177.setOnClickListener(null);
    view7f080177 = null;
  }
}
