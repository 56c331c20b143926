/*
 * Assigns TempLateFragment's six view fields (an ItemZoomRecycleView list, a SmartRefreshLayout, a
 * loading animation, the ImageButton back_top, the no-data panel and a WebView) from the layout
 * and forwards clicks on the reload button to OnClick. Each lookup throws if the id is missing or
 * has another type. unbind nulls all six fields and detaches the button's listener, so nothing
 * bound keeps the fragment reachable.
 */
package com.belvivia.WhereIn.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.wzx.lib.ItemZoomRecycleView;

public class TempLateFragment_ViewBinding implements Unbinder {
  private TempLateFragment target;

  /**
   * Holds the reload button only so unbind can remove its listener.
   */
  private View view2131231033;

  @UiThread
  public TempLateFragment_ViewBinding(final TempLateFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", ItemZoomRecycleView.class);
    target.refreshLayou = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayou'", SmartRefreshLayout.class);
    target.AVLing = Utils.findRequiredViewAsType(source, R.id.AVLing, "field 'AVLing'", LottieAnimationView.class);
    target.back_top = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'back_top'", ImageButton.class);
    target.mRelativeLayout_NoData = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_NoData, "field 'mRelativeLayout_NoData'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    // The reload button has no field; it is found only to attach the click.
    view = Utils.findRequiredView(source, R.id.mButton_reload, "method 'OnClick'");
    view2131231033 = view;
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
    TempLateFragment target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayou = null;
    target.AVLing = null;
    target.back_top = null;
    target.mRelativeLayout_NoData = null;
    target.mWebView = null;

    view2131231033.setOnClickListener(null);
    view2131231033 = null;
  }
}
