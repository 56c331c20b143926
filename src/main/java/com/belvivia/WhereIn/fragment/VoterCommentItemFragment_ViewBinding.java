/*
 * Wires a VoterCommentItemFragment to its view. The constructor finds each required child by id,
 * checks its type, and stores it in the fragment's fields: a loading animation, a no-data panel
 * with its image and two texts, the list, a web view, and a sorting bar with value and time
 * buttons and a background text. The value and time buttons both forward the clicked view to the
 * fragment's single onClick. unbind nulls every field and detaches both listeners, and calling it
 * a second time throws.
 */
package com.belvivia.WhereIn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class VoterCommentItemFragment_ViewBinding implements Unbinder {
  private VoterCommentItemFragment target;

  private View valueClickView;

  private View timeClickView;

  @UiThread
  public VoterCommentItemFragment_ViewBinding(final VoterCommentItemFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with an exception naming the field, so the
    // layout must contain all eleven views.
    target.AVLing = Utils.findRequiredViewAsType(source, R.id.AVLing, "field 'AVLing'", LottieAnimationView.class);
    target.mRelativeLayout_NoData = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_NoData, "field 'mRelativeLayout_NoData'", RelativeLayout.class);
    target.mImageView_NoData = Utils.findRequiredViewAsType(source, R.id.mImageView_NoData, "field 'mImageView_NoData'", ImageView.class);
    target.mTextView_NoData = Utils.findRequiredViewAsType(source, R.id.mTextView_NoData, "field 'mTextView_NoData'", TextView.class);
    target.mTextView_NoData1 = Utils.findRequiredViewAsType(source, R.id.mTextView_NoData1, "field 'mTextView_NoData1'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mRelativeLayout_sorting = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_sorting, "field 'mRelativeLayout_sorting'", RelativeLayout.class);
    // Clickable views are looked up first and then cast, so the raw view can be kept for unbind to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.mTextView_button_value, "field 'mTextView_button_value' and method 'onClick'");
    target.mTextView_button_value = Utils.castView(view, R.id.mTextView_button_value, "field 'mTextView_button_value'", TextView.class);
    valueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_button_time, "field 'mTextView_button_time' and method 'onClick'");
    target.mTextView_button_time = Utils.castView(view, R.id.mTextView_button_time, "field 'mTextView_button_time'", TextView.class);
    // The time button is kept apart from the value button because each has its own listener to
    // clear.
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The background text has no click handler, so it is only assigned.
    target.mTextView_button_bg = Utils.findRequiredViewAsType(source, R.id.mTextView_button_bg, "field 'mTextView_button_bg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoterCommentItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw instead of repeating the work.
    this.target = null;

    target.AVLing = null;
    target.mRelativeLayout_NoData = null;
    target.mImageView_NoData = null;
    target.mTextView_NoData = null;
    target.mTextView_NoData1 = null;
    target.mRecyclerView = null;
    target.mWebView = null;
    target.mRelativeLayout_sorting = null;
    target.mTextView_button_value = null;
    target.mTextView_button_time = null;
    target.mTextView_button_bg = null;

    // Removing the listeners stops both buttons from keeping a reference to the fragment after
    // unbinding.
    valueClickView.setOnClickListener(null);
    valueClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
  }
}
