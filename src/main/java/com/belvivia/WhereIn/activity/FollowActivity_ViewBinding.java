/*
 * Connects FollowActivity's annotated view fields and back-button handler to the inflated layout,
 * and detaches them again. The constructor looks up each required view by id under a root view,
 * casts it and stores it in the activity field. unbind later clears those fields and the click
 * listener, and it can run only once.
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

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the back button.
   */
  private View mImageView_BackView;

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target) {
    // With no root given, the window's decor view is searched, since it holds the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowActivity_ViewBinding(final FollowActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    // Found first as a plain View because it is both stored in a field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClick'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    mImageView_BackView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, then passes
    // the click on to target.OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayou = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayou'", SmartRefreshLayout.class);
    target.AVLing = Utils.findRequiredViewAsType(source, R.id.AVLing, "field 'AVLing'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView_bar = null;
    target.mImageView_Back = null;
    target.mTextView_Title = null;
    target.mRecyclerView = null;
    target.refreshLayou = null;
    target.AVLing = null;

    mImageView_BackView.setOnClickListener(null);
    mImageView_BackView = null;
  }
}
