/*
 * Connects a HomeFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each id in the source view, stores typed views into the fragment's fields,
 * and on seven views installs a click handler that forwards to the fragment's OnClickLintener. It
 * keeps its own references to those seven views so that unbind can remove their listeners.
 * Construction must run on the UI thread once the layout exists. unbind may run only once, and
 * after it the fragment's bound fields are null.
 */
package com.belvivia.WhereIn.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.belvivia.WhereIn.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private HomeFragment target;

  /**
   * Each field ending in View holds a clickable view only so that unbind can detach its listener.
   * The search and kill views have no matching fragment field and are reachable only through
   * these.
   */
  private View mLinearLayout_SynsView;

  private View mLinearLayout_AddView;

  private View mLinearLayout_FeedView;

  private View mRelativeLayout_HomeRankView;

  private View mImageView_OpenMoerView;

  private View mLinearLayout_searchView;

  private View mImageView_killView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception carrying the quoted description when the id
    // is missing or the view has another type. A layout lacking any of these ids therefore stops
    // binding at that point.
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    target.mTextView_bar1 = Utils.findRequiredViewAsType(source, R.id.mTextView_bar1, "field 'mTextView_bar1'", TextView.class);
    target.mLinearLayout_1 = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_1, "field 'mLinearLayout_1'", LinearLayout.class);
    // Views that are both fields and click sources are found once as a plain View and then cast.
    // The same object is stored in the fragment, given the listener and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.mLinearLayout_Syns, "field 'mLinearLayout_Syns' and method 'OnClickLintener'");
    target.mLinearLayout_Syns = Utils.castView(view, R.id.mLinearLayout_Syns, "field 'mLinearLayout_Syns'", LinearLayout.class);
    mLinearLayout_SynsView = view;
    // DebouncingOnClickListener ignores taps that arrive before the re-enable it posts to the main
    // thread has run, so a fast double tap calls the handler once. All seven clickable views
    // forward to the same OnClickLintener and pass the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLinearLayout_Add, "field 'mLinearLayout_Add' and method 'OnClickLintener'");
    target.mLinearLayout_Add = Utils.castView(view, R.id.mLinearLayout_Add, "field 'mLinearLayout_Add'", LinearLayout.class);
    mLinearLayout_AddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.mExpandableListView, "field 'mExpandableListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.mLinearLayout_Feed, "field 'mLinearLayout_Feed' and method 'OnClickLintener'");
    target.mLinearLayout_Feed = Utils.castView(view, R.id.mLinearLayout_Feed, "field 'mLinearLayout_Feed'", LinearLayout.class);
    mLinearLayout_FeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    target.mTextView_Rank = Utils.findRequiredViewAsType(source, R.id.mTextView_Rank, "field 'mTextView_Rank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_HomeRank, "field 'mRelativeLayout_HomeRank' and method 'OnClickLintener'");
    target.mRelativeLayout_HomeRank = Utils.castView(view, R.id.mRelativeLayout_HomeRank, "field 'mRelativeLayout_HomeRank'", RelativeLayout.class);
    mRelativeLayout_HomeRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    target.mTextView_communityTitle = Utils.findRequiredViewAsType(source, R.id.mTextView_communityTitle, "field 'mTextView_communityTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImageView_OpenMoer, "field 'mImageView_OpenMoer' and method 'OnClickLintener'");
    target.mImageView_OpenMoer = Utils.castView(view, R.id.mImageView_OpenMoer, "field 'mImageView_OpenMoer'", ImageView.class);
    mImageView_OpenMoerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    target.mFrameLayout_Moer = Utils.findRequiredViewAsType(source, R.id.mFrameLayout_Moer, "field 'mFrameLayout_Moer'", FrameLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mRelativeLayout_left = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_left, "field 'mRelativeLayout_left'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mImageView_sort = Utils.findRequiredViewAsType(source, R.id.mImageView_sort, "field 'mImageView_sort'", ImageView.class);
    target.mImageView_add = Utils.findRequiredViewAsType(source, R.id.mImageView_add, "field 'mImageView_add'", ImageView.class);
    target.mTextView_addText = Utils.findRequiredViewAsType(source, R.id.mTextView_addText, "field 'mTextView_addText'", TextView.class);
    target.mImageView_syns = Utils.findRequiredViewAsType(source, R.id.mImageView_syns, "field 'mImageView_syns'", ImageView.class);
    target.mTextView_synsText = Utils.findRequiredViewAsType(source, R.id.mTextView_synsText, "field 'mTextView_synsText'", TextView.class);
    // Only a listener is bound here. The fragment has no field for the search view, so its
    // reference lives only in this binding.
    view = Utils.findRequiredView(source, R.id.mLinearLayout_search, "method 'OnClickLintener'");
    mLinearLayout_searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    // The kill image is bound the same way as the search view: it gets a click handler but no
    // fragment field.
    view = Utils.findRequiredView(source, R.id.mImageView_kill, "method 'OnClickLintener'");
    mImageView_killView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is nulled. The remaining lines can still
    // clear the fragment, while a second call sees null and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be collected even if
    // the fragment instance outlives it.
    target.mTextView_bar = null;
    target.mTextView_bar1 = null;
    target.mLinearLayout_1 = null;
    target.mLinearLayout_Syns = null;
    target.mLinearLayout_Add = null;
    target.mExpandableListView = null;
    target.mLinearLayout_Feed = null;
    target.mTextView_Rank = null;
    target.mRelativeLayout_HomeRank = null;
    target.mTabLayout = null;
    target.mTextView_Title = null;
    target.mTextView_communityTitle = null;
    target.mImageView_OpenMoer = null;
    target.mFrameLayout_Moer = null;
    target.mDrawerLayout = null;
    target.mRelativeLayout_left = null;
    target.mViewPager = null;
    target.mImageView_sort = null;
    target.mImageView_add = null;
    target.mTextView_addText = null;
    target.mImageView_syns = null;
    target.mTextView_synsText = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // holds the fragment. Without this, a view that is still alive could keep calling into it.
    mLinearLayout_SynsView.setOnClickListener(null);
    mLinearLayout_SynsView = null;
    mLinearLayout_AddView.setOnClickListener(null);
    mLinearLayout_AddView = null;
    mLinearLayout_FeedView.setOnClickListener(null);
    mLinearLayout_FeedView = null;
    mRelativeLayout_HomeRankView.setOnClickListener(null);
    mRelativeLayout_HomeRankView = null;
    mImageView_OpenMoerView.setOnClickListener(null);
    mImageView_OpenMoerView = null;
    mLinearLayout_searchView.setOnClickListener(null);
    mLinearLayout_searchView = null;
    mImageView_killView.setOnClickListener(null);
    mImageView_killView = null;
  }
}
