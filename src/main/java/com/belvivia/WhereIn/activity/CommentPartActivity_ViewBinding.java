/*
 * Looks up CommentPartActivity's views for the comment header, the counters, the list, the two
 * animations and the web view, and stores them on the activity. Clicks on the back image, the
 * avatar, the comment row and the like row all go to the single OnClickLintener method, which must
 * tell them apart by view id. unbind reverses both steps: it nulls every field on the activity,
 * then strips the four click listeners. Binding must happen after the content view exists, and
 * unbinding at most once.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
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

public class CommentPartActivity_ViewBinding implements Unbinder {
  private CommentPartActivity target;

  /**
   * Each of these four fields keeps a clickable view so that unbind can remove its listener after
   * the target reference has been dropped.
   */
  private View view7f080177;

  private View view7f08017c;

  private View view7f0801bf;

  private View view7f0801c3;

  @UiThread
  public CommentPartActivity_ViewBinding(CommentPartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view can be passed as the source, such as an inflated root, as long as it contains all the
   * required ids; a missing id or a view of the wrong class throws.
   */
  @UiThread
  public CommentPartActivity_ViewBinding(final CommentPartActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    // The description string names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClickLintener'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    view7f080177 = view;
    // All four listeners share the same debouncing base, so a second tap on any bound view that
    // arrives before the first is handled is dropped instead of calling OnClickLintener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickLintener(clicked);
      }
    });
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImageView_Head, "field 'mImageView_Head' and method 'OnClickLintener'");
    target.mImageView_Head = Utils.castView(view, R.id.mImageView_Head, "field 'mImageView_Head'", ImageView.class);
    view7f08017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickLintener(clicked);
      }
    });
    target.mTextView_Nick = Utils.findRequiredViewAsType(source, R.id.mTextView_Nick, "field 'mTextView_Nick'", TextView.class);
    target.mTextView_Time = Utils.findRequiredViewAsType(source, R.id.mTextView_Time, "field 'mTextView_Time'", TextView.class);
    target.mTextView_Body = Utils.findRequiredViewAsType(source, R.id.mTextView_Body, "field 'mTextView_Body'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLinearLayout_Comment, "field 'mLinearLayout_Comment' and method 'OnClickLintener'");
    target.mLinearLayout_Comment = Utils.castView(view, R.id.mLinearLayout_Comment, "field 'mLinearLayout_Comment'", LinearLayout.class);
    view7f0801bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickLintener(clicked);
      }
    });
    target.mTextView_Comment = Utils.findRequiredViewAsType(source, R.id.mTextView_Comment, "field 'mTextView_Comment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLinearLayout_Like, "field 'mLinearLayout_Like' and method 'OnClickLintener'");
    target.mLinearLayout_Like = Utils.castView(view, R.id.mLinearLayout_Like, "field 'mLinearLayout_Like'", LinearLayout.class);
    view7f0801c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickLintener(clicked);
      }
    });
    target.mTextView_Like = Utils.findRequiredViewAsType(source, R.id.mTextView_Like, "field 'mTextView_Like'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLottieAnimationView_comment = Utils.findRequiredViewAsType(source, R.id.mLottieAnimationView_comment, "field 'mLottieAnimationView_comment'", LottieAnimationView.class);
    target.mLottieAnimationView_like = Utils.findRequiredViewAsType(source, R.id.mLottieAnimationView_like, "field 'mLottieAnimationView_like'", LottieAnimationView.class);
    // mWebView is typed as the imported third-party WebView class, so the layout must declare that
    // class or the type check throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still clear the activity's fields.
    CommentPartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are nulled here; the views themselves stay in the window
    // hierarchy.
    target.mTextView_bar = null;
    target.mImageView_Back = null;
    target.mTextView_Title = null;
    target.mImageView_Head = null;
    target.mTextView_Nick = null;
    target.mTextView_Time = null;
    target.mTextView_Body = null;
    target.mLinearLayout_Comment = null;
    target.mTextView_Comment = null;
    target.mLinearLayout_Like = null;
    target.mTextView_Like = null;
    target.mRecyclerView = null;
    target.mLottieAnimationView_comment = null;
    target.mLottieAnimationView_like = null;
    target.mWebView = null;

    // Listeners are detached last, through the binding's own references, because the activity
    // fields no longer point at these views.
    view7f080177.setOnClickListener(null);
    view7f080177 = null;
    view7f08017c.setOnClickListener(null);
    view7f08017c = null;
    view7f0801bf.setOnClickListener(null);
    view7f0801bf = null;
    view7f0801c3.setOnClickListener(null);
    view7f0801c3 = null;
  }
}
