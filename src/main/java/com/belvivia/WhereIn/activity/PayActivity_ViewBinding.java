/*
 * Connects PayActivity's view fields and click handler to its layout, and releases them on unbind.
 * Nineteen views are looked up under a root view and stored on the activity. Five of them,
 * mImageView_Back, mButton_get_code, mImageView_winfo, mImageView_winfo1 and mButton_pay, also get
 * a debouncing listener that forwards to the activity's single OnClick, which tells them apart by
 * id. These five views are also kept in this object's fields so unbind can detach their listeners
 * after nulling the activity's fields.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;

/**
 * Non-null from construction until the first unbind.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * One field for each clickable view, matched to a listener set in the constructor.
   */
  private View backClickView;
  private View getCodeClickView;
  private View winfoClickView;
  private View winfo1ClickView;
  private View payClickView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time, naming the quoted field, if the id is missing or
    // the view has a different type.
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClick'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The form inputs get no listener here; only their references are injected.
    target.mEditText_username = Utils.findRequiredViewAsType(source, R.id.mEditText_username, "field 'mEditText_username'", EditText.class);
    target.mTextView_surplus = Utils.findRequiredViewAsType(source, R.id.mTextView_surplus, "field 'mTextView_surplus'", TextView.class);
    target.mEditText_phone = Utils.findRequiredViewAsType(source, R.id.mEditText_phone, "field 'mEditText_phone'", EditText.class);
    target.mEditText_verification_code = Utils.findRequiredViewAsType(source, R.id.mEditText_verification_code, "field 'mEditText_verification_code'", EditText.class);
    target.mEditText_password = Utils.findRequiredViewAsType(source, R.id.mEditText_password, "field 'mEditText_password'", EditText.class);
    target.mEditText_password1 = Utils.findRequiredViewAsType(source, R.id.mEditText_password1, "field 'mEditText_password1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mButton_get_code, "field 'mButton_get_code' and method 'OnClick'");
    // mButton_get_code is cast to TextView, so the layout may use any TextView subclass for it, a
    // Button included.
    target.mButton_get_code = Utils.castView(view, R.id.mButton_get_code, "field 'mButton_get_code'", TextView.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // mImageView_winfo and mImageView_winfo1 both go to the same OnClick, so the activity must
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.mImageView_winfo, "field 'mImageView_winfo' and method 'OnClick'");
    target.mImageView_winfo = Utils.castView(view, R.id.mImageView_winfo, "field 'mImageView_winfo'", ImageView.class);
    winfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImageView_winfo1, "field 'mImageView_winfo1' and method 'OnClick'");
    target.mImageView_winfo1 = Utils.castView(view, R.id.mImageView_winfo1, "field 'mImageView_winfo1'", ImageView.class);
    winfo1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTextView_money = Utils.findRequiredViewAsType(source, R.id.mTextView_money, "field 'mTextView_money'", TextView.class);
    // The pay view is also bound as a TextView, and it uses the same debounced route, so rapid
    // repeat taps are filtered before they reach OnClick.
    view = Utils.findRequiredView(source, R.id.mButton_pay, "field 'mButton_pay' and method 'OnClick'");
    target.mButton_pay = Utils.castView(view, R.id.mButton_pay, "field 'mButton_pay'", TextView.class);
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTextView_username = Utils.findRequiredViewAsType(source, R.id.mTextView_username, "field 'mTextView_username'", TextView.class);
    target.mTextView_phone = Utils.findRequiredViewAsType(source, R.id.mTextView_phone, "field 'mTextView_phone'", TextView.class);
    // The progress bars and mImageView_correct are injected only; none of them receives a
    // listener.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.mProgressBar1, "field 'mProgressBar1'", ProgressBar.class);
    target.mImageView_correct = Utils.findRequiredViewAsType(source, R.id.mImageView_correct, "field 'mImageView_correct'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, the clickable ones included, so the
    // activity holds no view after unbind.
    target.mTextView_bar = null;
    target.mTextView_Title = null;
    target.mImageView_Back = null;
    target.mEditText_username = null;
    target.mTextView_surplus = null;
    target.mEditText_phone = null;
    target.mEditText_verification_code = null;
    target.mEditText_password = null;
    target.mEditText_password1 = null;
    target.mButton_get_code = null;
    target.mImageView_winfo = null;
    target.mImageView_winfo1 = null;
    target.mTextView_money = null;
    target.mButton_pay = null;
    target.mTextView_username = null;
    target.mTextView_phone = null;
    target.mProgressBar = null;
    target.mProgressBar1 = null;
    target.mImageView_correct = null;

    // Each of the five kept views loses its listener before its reference is dropped. The
    // listeners capture the activity, so leaving them in place would keep it reachable through the
    // views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    winfoClickView.setOnClickListener(null);
    winfoClickView = null;
    winfo1ClickView.setOnClickListener(null);
    winfo1ClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;
  }
}
