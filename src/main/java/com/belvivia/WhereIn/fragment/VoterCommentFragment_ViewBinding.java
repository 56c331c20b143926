/*
 * Connects a VoterCommentFragment to its inflated view. The constructor looks up the tab layout,
 * pager and close icon by id, stores them in the fragment's fields, and routes clicks on the icon
 * to the fragment's onClick. unbind reverses this by clearing the fields and the listener, and it
 * can run only once.
 */
package com.belvivia.WhereIn.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.belvivia.WhereIn.R;

public class VoterCommentFragment_ViewBinding implements Unbinder {
  private VoterCommentFragment target;

  private View downClickView;

  @UiThread
  public VoterCommentFragment_ViewBinding(final VoterCommentFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout_cv, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager_cv, "field 'mViewPager'", ViewPager.class);
    // The icon view is kept in downClickView so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.mImageView_down, "field 'mImageView_down' and method 'onClick'");
    target.mImageView_down = Utils.castView(view, R.id.mImageView_down, "field 'mImageView_down'", ImageView.class);
    downClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoterCommentFragment target = this.target;
    // A second call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mImageView_down = null;

    downClickView.setOnClickListener(null);
    downClickView = null;
  }
}
