/*
 * Binds a PostPartActivity layout: about two dozen views are looked up under a root view and
 * written into the activity's fields, and nine of them are wired to its OnClickLintener method.
 * All tapped views go through that one shared handler, so the activity tells the back, head, like,
 * comment, menu, text and reblog taps apart by the view argument. Each clickable view is also kept
 * here in its own field so unbind can detach its listener. The lifecycle is one construction
 * followed by at most one unbind. After unbind, the activity's view fields are all null and no
 * listener from this class stays attached.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.tencent.smtt.sdk.WebView;
import com.wzx.lib.ItemZoomRecycleView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PostPartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind reads it to detect a repeated call.
   */
  private PostPartActivity target;

  /**
   * Clickable views held only for teardown. view2131230854 is the reblog image, which the activity
   * never stores, so this field is the only reference that lets its listener be removed.
   */
  private View view2131230973;

  private View view2131230971;

  private View view2131230854;

  private View view2131231061;

  private View view2131231082;

  private View view2131231081;

  private View view2131231134;

  private View view2131231062;

  private View view2131230815;

  @UiThread
  public PostPartActivity_ViewBinding(PostPartActivity target) {
    // Searches the whole window from its decor view, so this overload only works after the
    // activity's content layout has been set. If a view is missing from the tree, the required
    // lookups below throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostPartActivity_ViewBinding(final PostPartActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. Each lookup result is cast into the activity's field and
    // also kept in a field here before its listener is attached.
    View view;
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    // The description string appears only in the exception message. It names both the field and
    // the handler method, so a missing id points at the binding that needs it.
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClickLintener'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing base class suppresses bursts of taps, so a quick double tap on any of
        // these views reaches the handler once rather than twice.
        target.OnClickLintener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImageView_Head, "field 'mImageView_Head' and method 'OnClickLintener'");
    target.mImageView_Head = Utils.castView(view, R.id.mImageView_Head, "field 'mImageView_Head'", ImageView.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    target.mTextView_Nick = Utils.findRequiredViewAsType(source, R.id.mTextView_Nick, "field 'mTextView_Nick'", TextView.class);
    target.mTextView_B = Utils.findRequiredViewAsType(source, R.id.mTextView_B, "field 'mTextView_B'", TextView.class);
    target.mTextView_Time = Utils.findRequiredViewAsType(source, R.id.mTextView_Time, "field 'mTextView_Time'", TextView.class);
    target.mTextView_Text_body = Utils.findRequiredViewAsType(source, R.id.mTextView_Text_body, "field 'mTextView_Text_body'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTextView_Like, "field 'mTextView_Like' and method 'OnClickLintener'");
    target.mTextView_Like = Utils.castView(view, R.id.mTextView_Like, "field 'mTextView_Like'", TextView.class);
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    target.mTextView_Body_T = Utils.findRequiredViewAsType(source, R.id.mTextView_Body_T, "field 'mTextView_Body_T'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTextView_Comment, "field 'mTextView_Comment' and method 'OnClickLintener'");
    target.mTextView_Comment = Utils.castView(view, R.id.mTextView_Comment, "field 'mTextView_Comment'", TextView.class);
    view2131231082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    // The like animation is both a field and a click target. Taps on it and on mTextView_Like
    // reach the same handler, which has to distinguish them by view id.
    view = Utils.findRequiredView(source, R.id.mLottieAnimationView_like, "field 'mLottieAnimationView_like' and method 'OnClickLintener'");
    target.mLottieAnimationView_like = Utils.castView(view, R.id.mLottieAnimationView_like, "field 'mLottieAnimationView_like'", LottieAnimationView.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    // Looked up without a click binding; the activity fills and reacts to this tag layout on its
    // own.
    target.TagFlowLayout = Utils.findRequiredViewAsType(source, R.id.TagFlowLayout, "field 'TagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.mLottieAnimationView_comment, "field 'mLottieAnimationView_comment' and method 'OnClickLintener'");
    target.mLottieAnimationView_comment = Utils.castView(view, R.id.mLottieAnimationView_comment, "field 'mLottieAnimationView_comment'", LottieAnimationView.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    target.mTextView_Money = Utils.findRequiredViewAsType(source, R.id.mTextView_Money, "field 'mTextView_Money'", TextView.class);
    target.mTextView_FromApp = Utils.findRequiredViewAsType(source, R.id.mTextView_FromApp, "field 'mTextView_FromApp'", TextView.class);
    target.mTextView_Dev = Utils.findRequiredViewAsType(source, R.id.mTextView_Dev, "field 'mTextView_Dev'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImageView_Menu, "field 'mImageView_Menu' and method 'OnClickLintener'");
    target.mImageView_Menu = Utils.castView(view, R.id.mImageView_Menu, "field 'mImageView_Menu'", ImageView.class);
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_Text, "field 'mTextView_Text' and method 'OnClickLintener'");
    target.mTextView_Text = Utils.castView(view, R.id.mTextView_Text, "field 'mTextView_Text'", TextView.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    target.mLottieAnimationView_currency = Utils.findRequiredViewAsType(source, R.id.mLottieAnimationView_currency, "field 'mLottieAnimationView_currency'", LottieAnimationView.class);
    target.mTextView_integral = Utils.findRequiredViewAsType(source, R.id.mTextView_integral, "field 'mTextView_integral'", TextView.class);
    target.mLinearLayout_Comment = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_Comment, "field 'mLinearLayout_Comment'", LinearLayout.class);
    target.mLinearLayout_Like = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_Like, "field 'mLinearLayout_Like'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    // The required type is ItemZoomRecycleView, so the layout must declare that class for this id;
    // a plain RecyclerView there fails the type check and throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", ItemZoomRecycleView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.mLottieAnimationView, "field 'mLottieAnimationView'", LottieAnimationView.class);
    // Click binding without a field: the activity never holds this view, and only the listener and
    // the field here keep it tied to this binding.
    view = Utils.findRequiredView(source, R.id.mImageView_Reblog, "method 'OnClickLintener'");
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostPartActivity target = this.target;
    // Throws on a second unbind, so a double teardown shows up as an error instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the check above even if a step below
    // throws.
    this.target = null;

    // After these assignments every view field on the activity reads as null; code that runs after
    // unbind and touches them gets a NullPointerException.
    target.mTextView_bar = null;
    target.mImageView_Back = null;
    target.mImageView_Head = null;
    target.mTextView_Nick = null;
    target.mTextView_B = null;
    target.mTextView_Time = null;
    target.mTextView_Text_body = null;
    target.mTextView_Like = null;
    target.mTextView_Body_T = null;
    target.mTextView_Comment = null;
    target.mLottieAnimationView_like = null;
    target.TagFlowLayout = null;
    target.mLottieAnimationView_comment = null;
    target.mTextView_Money = null;
    target.mTextView_FromApp = null;
    target.mTextView_Dev = null;
    target.mImageView_Menu = null;
    target.mTextView_Text = null;
    target.mLottieAnimationView_currency = null;
    target.mTextView_integral = null;
    target.mLinearLayout_Comment = null;
    target.mLinearLayout_Like = null;
    target.mWebView = null;
    target.mRecyclerView = null;
    target.mLottieAnimationView = null;

    // Each listener captures the activity, so detaching them lets the activity be released even
    // while the views are still referenced elsewhere. The removal order does not matter because
    // the listeners do not depend on one another.
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    // The reblog image is detached here like the rest. Without this step, its listener would keep
    // the activity reachable, because no activity field points to this view.
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
  }
}
