/*
 * Wires SearchFragment to its layout: each annotated field is looked up in the source view and
 * assigned, and a click on mImageView_Can is forwarded to OnClickLintener. unbind reverses all of
 * it and is reached from SearchFragment.onDestroyView through the Unbinder kept there.
 */
package com.belvivia.WhereIn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View view2131231097;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout or the view has another type, so
    // a layout change fails at bind time rather than later.
    target.TagFlowLayout = Utils.findRequiredViewAsType(source, R.id.TagFlowLayout, "field 'TagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.mImageView_Can, "field 'mImageView_Can' and method 'OnClickLintener'");
    target.mImageView_Can = Utils.castView(view, R.id.mImageView_Can, "field 'mImageView_Can'", ImageView.class);
    view2131231097 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so rapid taps do not run OnClickLintener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    target.mLinearLayout_Hot = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_Hot, "field 'mLinearLayout_Hot'", LinearLayout.class);
    target.TagFlowLayout_Hot = Utils.findRequiredViewAsType(source, R.id.TagFlowLayout_Hot, "field 'TagFlowLayout_Hot'", TagFlowLayout.class);
    target.AVLing = Utils.findRequiredViewAsType(source, R.id.AVLing, "field 'AVLing'", LottieAnimationView.class);
    target.mLinearLayout_recentSearch = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_recentSearch, "field 'mLinearLayout_recentSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TagFlowLayout = null;
    target.mImageView_Can = null;
    target.mLinearLayout_Hot = null;
    target.TagFlowLayout_Hot = null;
    target.AVLing = null;
    target.mLinearLayout_recentSearch = null;

    // Removing the listener drops the view's reference to the fragment.
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
  }
}
