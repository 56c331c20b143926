/*
 * Connects a HotFragment to its layout. The constructor fills four view fields and routes
 * debounced taps on the search layout to the fragment's OnClick. unbind nulls those fields and
 * removes that listener, and it throws if called again.
 */
package com.belvivia.WhereIn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.belvivia.WhereIn.R;

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  /**
   * The search layout has no fragment field, so this reference is the only way unbind can detach
   * its listener.
   */
  private View mLinearLayout_searchView;

  @UiThread
  public HotFragment_ViewBinding(final HotFragment target, View source) {
    this.target = target;

    View view;
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // mImageView_Open is only looked up here; its click behavior is installed by the fragment's
    // own init.
    target.mImageView_Open = Utils.findRequiredViewAsType(source, R.id.mImageView_Open, "field 'mImageView_Open'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLinearLayout_search, "method 'OnClick'");
    mLinearLayout_searchView = view;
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
    HotFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView_bar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mImageView_Open = null;

    mLinearLayout_searchView.setOnClickListener(null);
    mLinearLayout_searchView = null;
  }
}
