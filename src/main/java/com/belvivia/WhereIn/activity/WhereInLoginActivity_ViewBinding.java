/*
 * Connects WhereInLoginActivity to its layout: the constructor finds each view by id under a root
 * view, fills the four fields, and installs click listeners on three views that forward to
 * onClick. unbind undoes this by clearing the fields and listeners and dropping the target, so a
 * second call throws.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;

public class WhereInLoginActivity_ViewBinding implements Unbinder {
  private WhereInLoginActivity target;

  private View mImageViewWinfoView;

  private View mImageViewBackView;

  private View mButtonLoginView;

  @UiThread
  public WhereInLoginActivity_ViewBinding(WhereInLoginActivity target) {
    // Uses the activity's window decor view as the search root, so any view in the content view
    // set by setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhereInLoginActivity_ViewBinding(final WhereInLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing or the view has a
    // different type.
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    target.mEditText_Nick = Utils.findRequiredViewAsType(source, R.id.mEditText_Nick, "field 'mEditText_Nick'", EditText.class);
    target.mEditText_privateKey = Utils.findRequiredViewAsType(source, R.id.mEditText_privateKey, "field 'mEditText_privateKey'", EditText.class);
    // mImageView_winfo is both a field and a click source, so the view found once is cast for the
    // field and also gets a listener.
    view = Utils.findRequiredView(source, R.id.mImageView_winfo, "field 'mImageView_winfo' and method 'onClick'");
    target.mImageView_winfo = Utils.castView(view, R.id.mImageView_winfo, "field 'mImageView_winfo'", ImageView.class);
    mImageViewWinfoView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, until the next
    // main-thread post enables clicks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "method 'onClick'");
    mImageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mButton_login, "method 'onClick'");
    mButtonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WhereInLoginActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind hits this check instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView_bar = null;
    target.mEditText_Nick = null;
    target.mEditText_privateKey = null;
    target.mImageView_winfo = null;

    // Removing the listeners stops the views from keeping references back to the activity.
    mImageViewWinfoView.setOnClickListener(null);
    mImageViewWinfoView = null;
    mImageViewBackView.setOnClickListener(null);
    mImageViewBackView = null;
    mButtonLoginView.setOnClickListener(null);
    mButtonLoginView = null;
  }
}
