/*
 * Finds four of LoginRegActivity's views by id, stores them in its fields, and sends clicks from
 * six views to the activity's single OnClick method. The constructor throws as soon as a required
 * view is absent, and it keeps its own reference to each view it gave a listener. unbind may run
 * once; it clears the activity fields and detaches those listeners.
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

public class LoginRegActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private LoginRegActivity target;

  /**
   * Every view that got a click listener is held here. Four of them, the two select buttons and
   * the privacy and service links, have no activity field, so unbind could not reach them any
   * other way.
   */
  private View mImageViewBackView;
  private View mImageViewClauseView;
  private View mButtonSelectLoginView;
  private View mButtonSelectRegView;
  private View mTextViewPrivacyView;
  private View mTextViewServiceView;

  @UiThread
  public LoginRegActivity_ViewBinding(LoginRegActivity target) {
    // The search starts at the window's decor view, so setContentView must already have run, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegActivity_ViewBinding(final LoginRegActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message, which is thrown when the id is
    // missing or the view has another type.
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClick'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    mImageViewBackView = view;
    // Every listener here calls the same OnClick, so the activity must branch on the view id. The
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImageView_clause, "field 'mImageView_clause' and method 'OnClick'");
    target.mImageView_clause = Utils.castView(view, R.id.mImageView_clause, "field 'mImageView_clause'", ImageView.class);
    mImageViewClauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mImageView_bg = Utils.findRequiredViewAsType(source, R.id.mImageView_bg, "field 'mImageView_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mButton_select_login, "method 'OnClick'");
    mButtonSelectLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mButton_select_reg, "method 'OnClick'");
    mButtonSelectRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_privacy, "method 'OnClick'");
    mTextViewPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_service, "method 'OnClick'");
    mTextViewServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView_bar = null;
    target.mImageView_Back = null;
    target.mImageView_clause = null;
    target.mImageView_bg = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    mImageViewBackView.setOnClickListener(null);
    mImageViewBackView = null;
    mImageViewClauseView.setOnClickListener(null);
    mImageViewClauseView = null;
    mButtonSelectLoginView.setOnClickListener(null);
    mButtonSelectLoginView = null;
    mButtonSelectRegView.setOnClickListener(null);
    mButtonSelectRegView = null;
    mTextViewPrivacyView.setOnClickListener(null);
    mTextViewPrivacyView = null;
    mTextViewServiceView.setOnClickListener(null);
    mTextViewServiceView = null;
  }
}
