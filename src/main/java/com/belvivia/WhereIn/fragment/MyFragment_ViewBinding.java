/*
 * Connects a MyFragment to the views of its inflated layout. The constructor looks up each
 * required view in source by id, casts it to the field's type and stores it on the target. For
 * thirteen clickable views it also installs a debouncing listener that forwards the click to
 * target.OnClick, and it keeps each of those views in one of this binding's view fields so unbind
 * can later detach the listener. The binding must be built on the UI thread after the layout
 * exists, and unbind may run only once: it clears the target's fields and every listener, so the
 * views stop holding the fragment.
 */
package com.belvivia.WhereIn.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.vegen.open.library.ProgressBar;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; a null value here is the only marker that the
   * bindings are already cleared.
   */
  private MyFragment target;

  /**
   * Each view field below keeps one clickable view whose listener was set in the constructor;
   * these fields exist only so unbind can call setOnClickListener(null) on exactly those views.
   */
  private View view2131230778;

  private View view2131230779;

  private View view2131230782;

  private View view2131230823;

  private View view2131230825;

  private View view2131230850;

  private View view2131231131;

  private View view2131231052;

  private View view2131231110;

  private View view2131230827;

  private View view2131230819;

  private View view2131230780;

  private View view2131230826;

  /**
   * Must run on the UI thread; source is the root of the fragment's inflated layout, and every
   * lookup below throws at once if its id is absent, so a layout missing any view fails here
   * rather than at first use.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is fetched once, then cast for the
    // field, saved for unbind and given its listener.
    View view;
    // findRequiredViewAsType looks up and casts in one step; the quoted description only feeds the
    // message of the exception thrown when the id is missing or the view has another type.
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    // findRequiredView is used instead when the view also needs a listener, because the untyped
    // View is what receives the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.mLinearLayout_Attention, "field 'mLinearLayout_Attention' and method 'OnClick'");
    target.mLinearLayout_Attention = Utils.castView(view, R.id.mLinearLayout_Attention, "field 'mLinearLayout_Attention'", LinearLayout.class);
    // Saved so unbind can detach this listener; without it the view would keep the listener, and
    // through it the fragment, reachable.
    view2131230778 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick; all thirteen
    // listeners call the same target.OnClick with the clicked view, so the fragment tells them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by this anonymous class, so the
        // listener references the fragment until unbind removes it.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLinearLayout_Fans, "field 'mLinearLayout_Fans' and method 'OnClick'");
    target.mLinearLayout_Fans = Utils.castView(view, R.id.mLinearLayout_Fans, "field 'mLinearLayout_Fans'", LinearLayout.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImageView_Head, "field 'mImageView_Head' and method 'OnClick'");
    target.mImageView_Head = Utils.castView(view, R.id.mImageView_Head, "field 'mImageView_Head'", ImageView.class);
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Display-only views get a field and no listener, so they have no view field here and unbind
    // only nulls them.
    target.mTextView_Nick = Utils.findRequiredViewAsType(source, R.id.mTextView_Nick, "field 'mTextView_Nick'", TextView.class);
    target.mTextView_username = Utils.findRequiredViewAsType(source, R.id.mTextView_username, "field 'mTextView_username'", TextView.class);
    target.mTextView_Address = Utils.findRequiredViewAsType(source, R.id.mTextView_Address, "field 'mTextView_Address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTextView_Url, "field 'mTextView_Url' and method 'OnClick'");
    target.mTextView_Url = Utils.castView(view, R.id.mTextView_Url, "field 'mTextView_Url'", TextView.class);
    // Stored in view2131230825 rather than the next declared view field; unbind detaches each view
    // field by name, so the pairing only has to agree between the constructor and unbind.
    view2131230825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTextView_Remark = Utils.findRequiredViewAsType(source, R.id.mTextView_Remark, "field 'mTextView_Remark'", TextView.class);
    target.mTextView_Attention = Utils.findRequiredViewAsType(source, R.id.mTextView_Attention, "field 'mTextView_Attention'", TextView.class);
    target.mTextView_Fans = Utils.findRequiredViewAsType(source, R.id.mTextView_Fans, "field 'mTextView_Fans'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayou = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayou'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mImageView_Setting, "field 'mImageView_Setting' and method 'OnClick'");
    target.mImageView_Setting = Utils.castView(view, R.id.mImageView_Setting, "field 'mImageView_Setting'", ImageView.class);
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTextView_POWER = Utils.findRequiredViewAsType(source, R.id.mTextView_POWER, "field 'mTextView_POWER'", TextView.class);
    target.mTextView_SBD = Utils.findRequiredViewAsType(source, R.id.mTextView_SBD, "field 'mTextView_SBD'", TextView.class);
    target.mTextView_STEEM = Utils.findRequiredViewAsType(source, R.id.mTextView_STEEM, "field 'mTextView_STEEM'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLinearLayout_money, "field 'mLinearLayout_money' and method 'OnClick'");
    target.mLinearLayout_money = Utils.castView(view, R.id.mLinearLayout_money, "field 'mLinearLayout_money'", LinearLayout.class);
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.AVLing = Utils.findRequiredViewAsType(source, R.id.AVLing, "field 'AVLing'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.mButton_Again, "field 'mButton_Again' and method 'OnClick'");
    target.mButton_Again = Utils.castView(view, R.id.mButton_Again, "field 'mButton_Again'", Button.class);
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLinearLayout_AllMoney, "field 'mLinearLayout_AllMoney' and method 'OnClick'");
    target.mLinearLayout_AllMoney = Utils.castView(view, R.id.mLinearLayout_AllMoney, "field 'mLinearLayout_AllMoney'", LinearLayout.class);
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTextView_AllMoney = Utils.findRequiredViewAsType(source, R.id.mTextView_AllMoney, "field 'mTextView_AllMoney'", TextView.class);
    target.mTextView_MT = Utils.findRequiredViewAsType(source, R.id.mTextView_MT, "field 'mTextView_MT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mButton_Tr, "field 'mButton_Tr' and method 'OnClick'");
    // mButton_Tr is bound as a TextView, so castView accepts any TextView subclass in the layout,
    // a Button included.
    target.mButton_Tr = Utils.castView(view, R.id.mButton_Tr, "field 'mButton_Tr'", TextView.class);
    view2131231110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRelativeLayout_nick = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_nick, "field 'mRelativeLayout_nick'", RelativeLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRelativeLayout_1 = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_1, "field 'mRelativeLayout_1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mButton_getmoney, "field 'mButton_getmoney' and method 'OnClick'");
    // Like mButton_Tr, this button-named field is typed TextView, so the layout view may be a
    // TextView or any subclass of it.
    target.mButton_getmoney = Utils.castView(view, R.id.mButton_getmoney, "field 'mButton_getmoney'", TextView.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTextView_ResSteem = Utils.findRequiredViewAsType(source, R.id.mTextView_ResSteem, "field 'mTextView_ResSteem'", TextView.class);
    target.mTextView_ResSBD = Utils.findRequiredViewAsType(source, R.id.mTextView_ResSBD, "field 'mTextView_ResSBD'", TextView.class);
    target.mTextView_ResSP = Utils.findRequiredViewAsType(source, R.id.mTextView_ResSP, "field 'mTextView_ResSP'", TextView.class);
    // This ProgressBar is the com.vegen.open.library type, not the android.widget one; the layout
    // view must be that class or castView throws.
    target.mProgressBar_RC = Utils.findRequiredViewAsType(source, R.id.mProgressBar_RC, "field 'mProgressBar_RC'", ProgressBar.class);
    target.mProgressBar_VP = Utils.findRequiredViewAsType(source, R.id.mProgressBar_VP, "field 'mProgressBar_VP'", ProgressBar.class);
    target.mTextView_integral = Utils.findRequiredViewAsType(source, R.id.mTextView_integral, "field 'mTextView_integral'", TextView.class);
    // WebView is the com.tencent.smtt.sdk class, so the layout must declare that view type for the
    // cast to succeed.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mLinearLayout_Address = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_Address, "field 'mLinearLayout_Address'", LinearLayout.class);
    target.mLinearLayout_url = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_url, "field 'mLinearLayout_url'", LinearLayout.class);
    target.mTextView_STEEMText = Utils.findRequiredViewAsType(source, R.id.mTextView_STEEMText, "field 'mTextView_STEEMText'", TextView.class);
    target.mTextView_SPText = Utils.findRequiredViewAsType(source, R.id.mTextView_SPText, "field 'mTextView_SPText'", TextView.class);
    target.mTextView_SBDText = Utils.findRequiredViewAsType(source, R.id.mTextView_SBDText, "field 'mTextView_SBDText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImageView_QRCode, "field 'mImageView_QRCode' and method 'OnClick'");
    target.mImageView_QRCode = Utils.castView(view, R.id.mImageView_QRCode, "field 'mImageView_QRCode'", ImageView.class);
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImageView_scan, "field 'mImageView_scan' and method 'OnClick'");
    target.mImageView_scan = Utils.castView(view, R.id.mImageView_scan, "field 'mImageView_scan'", ImageView.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // mLinearLayout_integral has no field on the target, so only its click is bound and
    // view2131230826 is the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.mLinearLayout_integral, "method 'OnClick'");
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Without this check a second call would reach the already-nulled view fields below and fail
    // with a NullPointerException instead of this clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so the check above rejects any later call, while the
    // local copy is still used for the nulling below.
    this.target = null;

    // Nulling every bound field means the fragment no longer holds references to this layout's
    // views after unbind.
    target.mTextView_bar = null;
    target.mLinearLayout_Attention = null;
    target.mLinearLayout_Fans = null;
    target.mImageView_Head = null;
    target.mTextView_Nick = null;
    target.mTextView_username = null;
    target.mTextView_Address = null;
    target.mTextView_Url = null;
    target.mTextView_Remark = null;
    target.mTextView_Attention = null;
    target.mTextView_Fans = null;
    target.mRecyclerView = null;
    target.refreshLayou = null;
    target.mImageView_Setting = null;
    target.mTextView_POWER = null;
    target.mTextView_SBD = null;
    target.mTextView_STEEM = null;
    target.mLinearLayout_money = null;
    target.AVLing = null;
    target.mButton_Again = null;
    target.mLinearLayout_AllMoney = null;
    target.mTextView_AllMoney = null;
    target.mTextView_MT = null;
    target.mButton_Tr = null;
    target.mRelativeLayout_nick = null;
    target.mNestedScrollView = null;
    target.mRelativeLayout_1 = null;
    target.mButton_getmoney = null;
    target.mTextView_ResSteem = null;
    target.mTextView_ResSBD = null;
    target.mTextView_ResSP = null;
    target.mProgressBar_RC = null;
    target.mProgressBar_VP = null;
    target.mTextView_integral = null;
    target.mWebView = null;
    target.mLinearLayout_Address = null;
    target.mLinearLayout_url = null;
    target.mTextView_STEEMText = null;
    target.mTextView_SPText = null;
    target.mTextView_SBDText = null;
    target.mImageView_QRCode = null;
    target.mImageView_scan = null;

    // Removing each listener drops the captured target from the view, then the stored reference is
    // cleared; all thirteen clickable views are handled, including the integral layout that has no
    // target field.
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
  }
}
