/*
 * Connects SetUserInfoActivity's view fields to views found by resource id under a root view, and
 * gives four of them debounced click listeners that all call target.onClicklitener. The
 * constructor does every lookup and listener setup at once; unbind() undoes it by nulling the
 * activity's fields and removing the listeners from the four views this object keeps. The binder
 * holds the activity until unbind, and clearing that reference makes a second unbind throw.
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
import com.belvivia.WhereIn.view.CircleImageView;
import com.tencent.smtt.sdk.WebView;

public class SetUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private SetUserInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener from this exact view instance; the other
   * three View fields work the same way.
   */
  private View mImageView_BackView;

  private View mTextView_TextView;

  private View mImageView_BageView;

  private View mCircleImageView_HeadView;

  @UiThread
  public SetUserInfoActivity_ViewBinding(SetUserInfoActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserInfoActivity_ViewBinding(final SetUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    // The description string is used only in the error message; the view is looked up once, cast
    // into the activity field, and then kept locally so the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'onClicklitener'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    mImageView_BackView = view;
    // Debouncing ignores a second click that arrives in quick succession, so a fast double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views share this one handler, so the activity has to tell them apart
        // by clickedView's id.
        target.onClicklitener(clickedView);
      }
    });
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTextView_Text, "field 'mTextView_Text' and method 'onClicklitener'");
    target.mTextView_Text = Utils.castView(view, R.id.mTextView_Text, "field 'mTextView_Text'", TextView.class);
    mTextView_TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicklitener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImageView_Bage, "field 'mImageView_Bage' and method 'onClicklitener'");
    target.mImageView_Bage = Utils.castView(view, R.id.mImageView_Bage, "field 'mImageView_Bage'", ImageView.class);
    mImageView_BageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicklitener(clickedView);
      }
    });
    target.mTextView_Nick = Utils.findRequiredViewAsType(source, R.id.mTextView_Nick, "field 'mTextView_Nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCircleImageView_Head, "field 'mCircleImageView_Head' and method 'onClicklitener'");
    target.mCircleImageView_Head = Utils.castView(view, R.id.mCircleImageView_Head, "field 'mCircleImageView_Head'", CircleImageView.class);
    mCircleImageView_HeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicklitener(clickedView);
      }
    });
    // These views only fill activity fields; no listener is set and no reference is kept here, so
    // unbind has nothing to detach for them.
    target.mEditText_Address = Utils.findRequiredViewAsType(source, R.id.mEditText_Address, "field 'mEditText_Address'", EditText.class);
    target.mEditText_Url = Utils.findRequiredViewAsType(source, R.id.mEditText_Url, "field 'mEditText_Url'", EditText.class);
    target.mEditText_NickSig = Utils.findRequiredViewAsType(source, R.id.mEditText_NickSig, "field 'mEditText_NickSig'", EditText.class);
    target.mTextView_Bage = Utils.findRequiredViewAsType(source, R.id.mTextView_Bage, "field 'mTextView_Bage'", TextView.class);
    // The field type is the WebView from com.tencent.smtt.sdk, so the layout must declare that
    // class or the type check fails.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call hits the null check and throws instead of
    // nulling twice.
    this.target = null;

    // Dropping the activity's view references lets the view tree be collected while the activity
    // object itself is still referenced.
    target.mTextView_bar = null;
    target.mImageView_Back = null;
    target.mTextView_Title = null;
    target.mTextView_Text = null;
    target.mImageView_Bage = null;
    target.mTextView_Nick = null;
    target.mCircleImageView_Head = null;
    target.mEditText_Address = null;
    target.mEditText_Url = null;
    target.mEditText_NickSig = null;
    target.mTextView_Bage = null;
    target.mWebView = null;
    target.mTextView = null;

    // Each listener object holds the activity, so it is removed from its view before the stored
    // view reference is dropped.
    mImageView_BackView.setOnClickListener(null);
    mImageView_BackView = null;
    mTextView_TextView.setOnClickListener(null);
    mTextView_TextView = null;
    mImageView_BageView.setOnClickListener(null);
    mImageView_BageView = null;
    mCircleImageView_HeadView.setOnClickListener(null);
    mCircleImageView_HeadView = null;
  }
}
