/*
 * Connects a Home_item_Fragment to its layout. The constructor fills ten typed view fields on the
 * fragment from the source view and routes taps on the reload button to the fragment's OnClick;
 * unbind reverses this. The button is also kept here so that its listener can be removed, and a
 * second call to unbind throws.
 */
package com.belvivia.WhereIn.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class Home_item_Fragment_ViewBinding implements Unbinder {
  private Home_item_Fragment target;

  /**
   * Kept only so that unbind can clear the reload button's click listener after the fragment field
   * has been nulled.
   */
  private View mButton_reloadView;

  @UiThread
  public Home_item_Fragment_ViewBinding(final Home_item_Fragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", ItemZoomRecycleView.class);
    target.refreshLayou = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayou'", SmartRefreshLayout.class);
    target.AVLing = Utils.findRequiredViewAsType(source, R.id.AVLing, "field 'AVLing'", LottieAnimationView.class);
    target.mImageView_NoData = Utils.findRequiredViewAsType(source, R.id.mImageView_NoData, "field 'mImageView_NoData'", ImageView.class);
    target.mRelativeLayout_NoData = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_NoData, "field 'mRelativeLayout_NoData'", RelativeLayout.class);
    target.back_top = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'back_top'", ImageButton.class);
    target.mTextView_NoData = Utils.findRequiredViewAsType(source, R.id.mTextView_NoData, "field 'mTextView_NoData'", TextView.class);
    target.mTextView_NoData1 = Utils.findRequiredViewAsType(source, R.id.mTextView_NoData1, "field 'mTextView_NoData1'", TextView.class);
    // Found as a plain View first, so that one object is both cast into the fragment field and
    // given the debounced listener that calls OnClick.
    view = Utils.findRequiredView(source, R.id.mButton_reload, "field 'mButton_reload' and method 'OnClick'");
    target.mButton_reload = Utils.castView(view, R.id.mButton_reload, "field 'mButton_reload'", Button.class);
    mButton_reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The web view type comes from the com.tencent.smtt.sdk package, not android.webkit. The view
    // under this id must be of that class, or the typed lookup throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran. The exception makes a second call fail loudly
    // instead of silently clearing nothing.
    Home_item_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayou = null;
    target.AVLing = null;
    target.mImageView_NoData = null;
    target.mRelativeLayout_NoData = null;
    target.back_top = null;
    target.mTextView_NoData = null;
    target.mTextView_NoData1 = null;
    target.mButton_reload = null;
    target.mWebView = null;

    // The listener captures the fragment, so it is removed before the reference is dropped.
    mButton_reloadView.setOnClickListener(null);
    mButton_reloadView = null;
  }
}
