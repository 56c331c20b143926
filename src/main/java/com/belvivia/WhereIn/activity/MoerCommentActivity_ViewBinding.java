/*
 * Connects MoerCommentActivity's title bar, back icon, refresh container, recycler view and
 * Tencent WebView to its fields, and routes back icon clicks to OnClickLintener. The constructor
 * looks each id up under a root view and casts it. unbind nulls the fields and detaches the
 * listener; calling it twice throws.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class MoerCommentActivity_ViewBinding implements Unbinder {
  private MoerCommentActivity target;

  /**
   * The only view with a listener; kept here so unbind can detach it after the activity's field is
   * nulled.
   */
  private View mImageView_BackView;

  @UiThread
  public MoerCommentActivity_ViewBinding(MoerCommentActivity target) {
    // Defaults the root to the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoerCommentActivity_ViewBinding(final MoerCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mTextView_bar, "field 'mTextView_bar'");
    target.mTextView_bar = Utils.castView(view, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClickLintener'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    mImageView_BackView = view;
    // The debouncing listener ignores further taps until its main-thread reset runs, so one quick
    // double tap closes or handles the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_Title, "field 'mTextView_Title'");
    target.mTextView_Title = Utils.castView(view, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    // The refresh container is the SmartRefreshLayout class; any other class in the layout makes
    // the cast throw.
    view = Utils.findRequiredView(source, R.id.refreshLayou, "field 'refreshLayou'");
    target.refreshLayou = Utils.castView(view, R.id.refreshLayou, "field 'refreshLayou'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = Utils.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The Tencent smtt WebView is bound, not the platform one, so the layout must declare that
    // class.
    view = Utils.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = Utils.castView(view, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoerCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind stop at the check above.
    this.target = null;

    target.mTextView_bar = null;
    target.mImageView_Back = null;
    target.mTextView_Title = null;
    target.refreshLayou = null;
    target.mRecyclerView = null;
    target.mWebView = null;

    // Detaching the listener releases the anonymous class that captured the activity.
    mImageView_BackView.setOnClickListener(null);
    mImageView_BackView = null;
  }
}
