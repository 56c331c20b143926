/*
 * Binds TransferActivity's eighteen view fields by id and sends taps on three of them (the back
 * image, mButton_t and mImageView_Head) to the activity's single OnClick method. The constructor
 * performs all lookups in one pass, and any missing view or wrong type stops binding with an
 * exception. unbind nulls the same eighteen fields, removes the three listeners and throws if
 * called again.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class TransferActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the guard in unbind relies on that.
   */
  private TransferActivity target;

  /**
   * The three click targets are also held here so unbind can detach their listeners without
   * reading target's fields, which it has already nulled by then.
   */
  private View mImageViewBackView;

  private View mButtonTView;

  private View mImageViewHeadView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Roots the lookups at the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    // The description names both the field and the OnClick method, so a missing view's error says
    // what depends on it.
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClick'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    mImageViewBackView = view;
    // All three click targets share OnClick, so that method has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.mSpinner, "field 'mSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.mButton_t, "field 'mButton_t' and method 'OnClick'");
    // mButton_t is typed as a TextView, so any TextView subclass in the layout passes the cast.
    target.mButton_t = Utils.castView(view, R.id.mButton_t, "field 'mButton_t'", TextView.class);
    mButtonTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEditText_num = Utils.findRequiredViewAsType(source, R.id.mEditText_num, "field 'mEditText_num'", EditText.class);
    target.mEditText_Nick = Utils.findRequiredViewAsType(source, R.id.mEditText_Nick, "field 'mEditText_Nick'", EditText.class);
    target.mEditText_Remake = Utils.findRequiredViewAsType(source, R.id.mEditText_Remake, "field 'mEditText_Remake'", EditText.class);
    target.mRecyclerView_History = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_History, "field 'mRecyclerView_History'", RecyclerView.class);
    target.refreshLayou = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayou'", SmartRefreshLayout.class);
    target.AVLing = Utils.findRequiredViewAsType(source, R.id.AVLing, "field 'AVLing'", LottieAnimationView.class);
    // The field is the com.tencent.smtt.sdk WebView rather than android.webkit.WebView, so the
    // layout must declare that type or the cast check throws.
    target.mWebView_transfer = Utils.findRequiredViewAsType(source, R.id.mWebView_transfer, "field 'mWebView_transfer'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mImageView_correct = Utils.findRequiredViewAsType(source, R.id.mImageView_correct, "field 'mImageView_correct'", ImageView.class);
    target.mTextView_prompt = Utils.findRequiredViewAsType(source, R.id.mTextView_prompt, "field 'mTextView_prompt'", TextView.class);
    target.mTextView_text = Utils.findRequiredViewAsType(source, R.id.mTextView_text, "field 'mTextView_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImageView_Head, "field 'mImageView_Head' and method 'OnClick'");
    target.mImageView_Head = Utils.castView(view, R.id.mImageView_Head, "field 'mImageView_Head'", ImageView.class);
    mImageViewHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTextView_record_text = Utils.findRequiredViewAsType(source, R.id.mTextView_record_text, "field 'mTextView_record_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    // Reached on a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even if clearing stops partway, a later call is
    // still rejected.
    this.target = null;

    target.mTextView_bar = null;
    target.mImageView_Back = null;
    target.mTextView_Title = null;
    target.mSpinner = null;
    target.mButton_t = null;
    target.mEditText_num = null;
    target.mEditText_Nick = null;
    target.mEditText_Remake = null;
    target.mRecyclerView_History = null;
    target.refreshLayou = null;
    target.AVLing = null;
    target.mWebView_transfer = null;
    target.mProgressBar = null;
    target.mImageView_correct = null;
    target.mTextView_prompt = null;
    target.mTextView_text = null;
    target.mImageView_Head = null;
    target.mTextView_record_text = null;

    // Listeners are removed through the saved views, since the matching fields on target are
    // already null.
    mImageViewBackView.setOnClickListener(null);
    mImageViewBackView = null;
    mButtonTView.setOnClickListener(null);
    mButtonTView = null;
    mImageViewHeadView.setOnClickListener(null);
    mImageViewHeadView = null;
  }
}
