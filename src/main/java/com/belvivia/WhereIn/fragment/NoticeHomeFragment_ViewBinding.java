/*
 * Connects NoticeHomeFragment's annotated fields to views in its inflated layout and sends taps on
 * the add icon to the fragment's onClick. The constructor performs required lookups for each id,
 * and unbind reverses this work exactly once.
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

public class NoticeHomeFragment_ViewBinding implements Unbinder {
  private NoticeHomeFragment target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields have been cleared.
   */
  private View imageAddView;

  @UiThread
  public NoticeHomeFragment_ViewBinding(final NoticeHomeFragment target, View source) {
    this.target = target;

    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mImageView_add, "field 'mImageView_add' and method 'onClick'");
    target.mImageView_add = Utils.castView(view, R.id.mImageView_add, "field 'mImageView_add'", ImageView.class);
    imageAddView = view;
    // A debouncing listener drops rapid repeated taps, so one burst of taps leads to a single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeHomeFragment target = this.target;
    // Clearing target before the fields are reset turns a second unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView_bar = null;
    target.mTextView_Title = null;
    target.mImageView_add = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous click handler.
    imageAddView.setOnClickListener(null);
    imageAddView = null;
  }
}
