/*
 * Binds MainActivity's pager, tab layout, fab image, its FrameLayout and two progress bars by id.
 * It throws if any of them is missing or is of an unexpected type. Only the FrameLayout gets a
 * click listener, which forwards to the activity's OnClick through a debouncing wrapper. unbind
 * clears all six fields and that listener and may run once; a second call throws
 * IllegalStateException.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.view.NoSrcollViewPage;
import com.vegen.open.library.ProgressBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held so unbind can remove the listener; this is the only view here with a click binding.
   */
  private View mFrameLayoutFabView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.ViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'ViewPager'", NoSrcollViewPage.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // fab itself gets no listener; clicks are bound only on mFrameLayout_fab below.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFrameLayout_fab, "field 'mFrameLayout_fab' and method 'OnClick'");
    target.mFrameLayout_fab = Utils.castView(view, R.id.mFrameLayout_fab, "field 'mFrameLayout_fab'", FrameLayout.class);
    mFrameLayoutFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These use the ProgressBar class from com.vegen.open.library, not the Android widget, so the
    // layout must declare that type or the cast check throws.
    target.mProgressBar_RC = Utils.findRequiredViewAsType(source, R.id.mProgressBar_RC, "field 'mProgressBar_RC'", ProgressBar.class);
    target.mProgressBar_VP = Utils.findRequiredViewAsType(source, R.id.mProgressBar_VP, "field 'mProgressBar_VP'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ViewPager = null;
    target.tabLayout = null;
    target.fab = null;
    target.mFrameLayout_fab = null;
    target.mProgressBar_RC = null;
    target.mProgressBar_VP = null;

    mFrameLayoutFabView.setOnClickListener(null);
    mFrameLayoutFabView = null;
  }
}
