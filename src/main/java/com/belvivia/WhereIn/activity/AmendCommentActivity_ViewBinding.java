/*
 * Connects an AmendCommentActivity to the views of its inflated layout and later detaches it. The
 * constructor looks up each required view by id and stores it in the activity's field. Six of
 * those views also get a debouncing click listener that forwards to the activity's single
 * OnClick(View) method, and those six views are kept here as well. unbind() reverses all of this
 * once: it clears the activity's eighteen view fields, then removes and forgets the six listeners.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.tencent.smtt.sdk.WebView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AmendCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind resets it to null, and a second unbind call then throws.
   */
  private AmendCommentActivity target;

  /**
   * Click-wired views are held here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after the activity's fields are nulled.
   */
  private View mImageView_BackView;

  private View mTextView_postView;

  private View mLinearLayout_AddressView;

  private View mTextView_CLView;

  private View mImageView_AddressView;

  private View mButton_AgainView;

  @UiThread
  public AmendCommentActivity_ViewBinding(AmendCommentActivity target) {
    // Uses the window's decor view as the search root. This works only after setContentView;
    // before that, every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendCommentActivity_ViewBinding(final AmendCommentActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener: the view is found once,
    // cast into the field, remembered, then given its listener.
    View view;
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    // findRequiredView throws IllegalStateException quoting this description when the id is absent
    // from the layout, so a missing view fails at bind time rather than as a later
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClick'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    mImageView_BackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable posted by the first click, so a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the six listeners passes the clicked view along, so the one handler can tell the
        // sources apart.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_post, "field 'mTextView_post' and method 'OnClick'");
    target.mTextView_post = Utils.castView(view, R.id.mTextView_post, "field 'mTextView_post'", TextView.class);
    mTextView_postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEditText_Content = Utils.findRequiredViewAsType(source, R.id.mEditText_Content, "field 'mEditText_Content'", EditText.class);
    target.mTextView_length = Utils.findRequiredViewAsType(source, R.id.mTextView_length, "field 'mTextView_length'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredViewAsType also casts; a view whose class is not TagFlowLayout throws
    // IllegalStateException with this description instead of a bare ClassCastException.
    target.TagFlowLayout = Utils.findRequiredViewAsType(source, R.id.TagFlowLayout, "field 'TagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.mLinearLayout_Address, "field 'mLinearLayout_Address' and method 'OnClick'");
    target.mLinearLayout_Address = Utils.castView(view, R.id.mLinearLayout_Address, "field 'mLinearLayout_Address'", LinearLayout.class);
    mLinearLayout_AddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTextView_Address = Utils.findRequiredViewAsType(source, R.id.mTextView_Address, "field 'mTextView_Address'", TextView.class);
    target.TagFlowLayout_Hot = Utils.findRequiredViewAsType(source, R.id.TagFlowLayout_Hot, "field 'TagFlowLayout_Hot'", TagFlowLayout.class);
    target.AVLing = Utils.findRequiredViewAsType(source, R.id.AVLing, "field 'AVLing'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.mTextView_CL, "field 'mTextView_CL' and method 'OnClick'");
    target.mTextView_CL = Utils.castView(view, R.id.mTextView_CL, "field 'mTextView_CL'", TextView.class);
    mTextView_CLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImageView_Address, "field 'mImageView_Address' and method 'OnClick'");
    target.mImageView_Address = Utils.castView(view, R.id.mImageView_Address, "field 'mImageView_Address'", ImageView.class);
    mImageView_AddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEditText_Title = Utils.findRequiredViewAsType(source, R.id.mEditText_Title, "field 'mEditText_Title'", EditText.class);
    target.AVLing1 = Utils.findRequiredViewAsType(source, R.id.AVLing1, "field 'AVLing1'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.mButton_Again, "field 'mButton_Again' and method 'OnClick'");
    target.mButton_Again = Utils.castView(view, R.id.mButton_Again, "field 'mButton_Again'", Button.class);
    mButton_AgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This is the last lookup. Every required view above must resolve before the constructor
    // returns, so the activity never sees a half-filled set of fields.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendCommentActivity target = this.target;
    // Rejects a double unbind. Copying target into a local first lets the flag be cleared before
    // the fields are nulled through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from keeping the old layout's views reachable.
    target.mTextView_bar = null;
    target.mTextView_Title = null;
    target.mImageView_Back = null;
    target.mTextView_post = null;
    target.mEditText_Content = null;
    target.mTextView_length = null;
    target.mRecyclerView = null;
    target.TagFlowLayout = null;
    target.mLinearLayout_Address = null;
    target.mTextView_Address = null;
    target.TagFlowLayout_Hot = null;
    target.AVLing = null;
    target.mTextView_CL = null;
    target.mImageView_Address = null;
    target.mEditText_Title = null;
    target.AVLing1 = null;
    target.mButton_Again = null;
    target.mWebView = null;

    // The listeners are anonymous classes that hold the activity. Clearing them breaks the
    // view-to-activity link before the view reference itself is forgotten.
    mImageView_BackView.setOnClickListener(null);
    mImageView_BackView = null;
    mTextView_postView.setOnClickListener(null);
    mTextView_postView = null;
    mLinearLayout_AddressView.setOnClickListener(null);
    mLinearLayout_AddressView = null;
    mTextView_CLView.setOnClickListener(null);
    mTextView_CLView = null;
    mImageView_AddressView.setOnClickListener(null);
    mImageView_AddressView = null;
    mButton_AgainView.setOnClickListener(null);
    mButton_AgainView = null;
  }
}
