/*
 * Connects TwoRegActivity's bound fields to views in its layout and sends clicks on four of them
 * to OnClickLinenter through DebouncingOnClickListener. A lookup for a missing view or a view of
 * the wrong type fails at bind time rather than later. Each clickable view is also kept in its own
 * field so that unbind can remove its listener after clearing the activity's fields.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;

public class TwoRegActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TwoRegActivity target;

  private View view7f080177;

  private View view7f08012d;

  private View view7f0802c7;

  private View view7f0802af;

  /**
   * With only an activity given, views are looked up from its window's decor view.
   */
  @UiThread
  public TwoRegActivity_ViewBinding(TwoRegActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoRegActivity_ViewBinding(final TwoRegActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    // The description string is used in the error message if the view is missing, so it names both
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClickLinenter'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    // Kept so unbind can remove this listener; the other three clickable views are handled the
    // same way.
    view7f080177 = view;
    // The debouncing wrapper ignores rapid repeat taps, which keeps a double tap on mButton_Login
    // from starting the request chain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLinenter(p0);
      }
    });
    target.mEditText_Nickname = Utils.findRequiredViewAsType(source, R.id.mEditText_Nickname, "field 'mEditText_Nickname'", EditText.class);
    target.mEditText_Email = Utils.findRequiredViewAsType(source, R.id.mEditText_Email, "field 'mEditText_Email'", EditText.class);
    target.mEditText_yao = Utils.findRequiredViewAsType(source, R.id.mEditText_yao, "field 'mEditText_yao'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mButton_Login, "field 'mButton_Login' and method 'OnClickLinenter'");
    target.mButton_Login = Utils.castView(view, R.id.mButton_Login, "field 'mButton_Login'", Button.class);
    view7f08012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLinenter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_reg, "field 'mTextView_reg' and method 'OnClickLinenter'");
    target.mTextView_reg = Utils.castView(view, R.id.mTextView_reg, "field 'mTextView_reg'", TextView.class);
    view7f0802c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLinenter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_login, "field 'mTextView_login' and method 'OnClickLinenter'");
    target.mTextView_login = Utils.castView(view, R.id.mTextView_login, "field 'mTextView_login'", TextView.class);
    view7f0802af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLinenter(p0);
      }
    });
    target.mEditText_Weixin = Utils.findRequiredViewAsType(source, R.id.mEditText_Weixin, "field 'mEditText_Weixin'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoRegActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mTextView_bar = null;
    target.mImageView_Back = null;
    target.mEditText_Nickname = null;
    target.mEditText_Email = null;
    target.mEditText_yao = null;
    target.mButton_Login = null;
    target.mTextView_reg = null;
    target.mTextView_login = null;
    target.mEditText_Weixin = null;

    // Clearing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    view7f080177.setOnClickListener(null);
    view7f080177 = null;
    view7f08012d.setOnClickListener(null);
    view7f08012d = null;
    view7f0802c7.setOnClickListener(null);
    view7f0802c7 = null;
    view7f0802af.setOnClickListener(null);
    view7f0802af = null;
  }
}
