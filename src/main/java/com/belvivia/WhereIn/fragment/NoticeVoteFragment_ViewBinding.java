/*
 * Finds the fragment's four views by id in the inflated layout and stores them in its fields.
 * findRequiredViewAsType throws if an id is missing or a view has another type. unbind nulls those
 * fields and the stored target.
 */
package com.belvivia.WhereIn.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeVoteFragment_ViewBinding implements Unbinder {
  private NoticeVoteFragment target;

  @UiThread
  public NoticeVoteFragment_ViewBinding(NoticeVoteFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.AVLing = Utils.findRequiredViewAsType(source, R.id.AVLing, "field 'AVLing'", LottieAnimationView.class);
    target.refreshLayou = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayou'", SmartRefreshLayout.class);
    target.mImageView_NoData = Utils.findRequiredViewAsType(source, R.id.mImageView_NoData, "field 'mImageView_NoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeVoteFragment target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.AVLing = null;
    target.refreshLayou = null;
    target.mImageView_NoData = null;
  }
}
