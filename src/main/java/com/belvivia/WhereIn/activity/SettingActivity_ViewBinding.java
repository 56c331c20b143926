/*
 * Connects SettingActivity's view fields to views looked up by resource id under a root view, and
 * routes clicks on twelve of them to target.OnClickLintener through debounced listeners. Five of
 * those clickable views also fill an activity field, while seven others (the information, FAQ,
 * convention, about-us, map, post-node and hive-button views) get a listener only and are reached
 * just through this object's stored references. All switches and the remaining text and image
 * views are bound as plain fields with no listener set here. unbind() nulls the 22 activity
 * fields, then removes each of the 12 listeners, and can run only once.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is what makes a second unbind
   * throw.
   */
  private SettingActivity target;

  /**
   * Holds the view that received a click listener so unbind can remove it; the next eleven View
   * fields follow the same rule.
   */
  private View mImageView_BackView;

  private View mRelativeLayout_outView;

  private View mRelativeLayout_VersionView;

  private View mRelativeLayout_key_managementView;

  private View mRelativeLayout_nodeView;

  private View mRelativeLayout_informationView;

  private View mRelativeLayout_FaqView;

  private View mRelativeLayout_conventionView;

  private View mRelativeLayout_aboutUsView;

  private View mRelativeLayout_mapView;

  private View mRelativeLayout_post_nodeView;

  /**
   * Stored for the hive button even though no activity field exists for it, since unbind still
   * needs the instance to remove its listener.
   */
  private View mTextView_hive_buttonView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so this constructor only works after the
    // activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    // For a click-bound field the view is found once, cast into the activity field, stored here,
    // and then given the listener, so field and listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClickLintener'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    mImageView_BackView = view;
    // Debouncing drops a repeated click that comes in quick succession, so a double tap triggers
    // OnClickLintener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view in this binder calls this same method, so the activity must branch
        // on clickedView's id.
        target.OnClickLintener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_out, "field 'mRelativeLayout_out' and method 'OnClickLintener'");
    target.mRelativeLayout_out = Utils.castView(view, R.id.mRelativeLayout_out, "field 'mRelativeLayout_out'", RelativeLayout.class);
    mRelativeLayout_outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickLintener(clickedView);
      }
    });
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_Version, "field 'mRelativeLayout_Version' and method 'OnClickLintener'");
    target.mRelativeLayout_Version = Utils.castView(view, R.id.mRelativeLayout_Version, "field 'mRelativeLayout_Version'", RelativeLayout.class);
    mRelativeLayout_VersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickLintener(clickedView);
      }
    });
    target.mImageView_Open = Utils.findRequiredViewAsType(source, R.id.mImageView_Open, "field 'mImageView_Open'", ImageView.class);
    target.mTextView_VersionB = Utils.findRequiredViewAsType(source, R.id.mTextView_VersionB, "field 'mTextView_VersionB'", TextView.class);
    // Switches are bound as fields only; no change listener is set here, so any toggle handling
    // has to be attached by the activity.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    target.mSwitch_earnings = Utils.findRequiredViewAsType(source, R.id.mSwitch_earnings, "field 'mSwitch_earnings'", Switch.class);
    target.mSwitch_location = Utils.findRequiredViewAsType(source, R.id.mSwitch_location, "field 'mSwitch_location'", Switch.class);
    target.mSwitch_hive = Utils.findRequiredViewAsType(source, R.id.mSwitch_hive, "field 'mSwitch_hive'", Switch.class);
    target.mTextView_hive = Utils.findRequiredViewAsType(source, R.id.mTextView_hive, "field 'mTextView_hive'", TextView.class);
    target.mSwitch_adult = Utils.findRequiredViewAsType(source, R.id.mSwitch_adult, "field 'mSwitch_adult'", Switch.class);
    target.mSwitch_zn_en = Utils.findRequiredViewAsType(source, R.id.mSwitch_zn_en, "field 'mSwitch_zn_en'", Switch.class);
    target.mTextView_earnings = Utils.findRequiredViewAsType(source, R.id.mTextView_earnings, "field 'mTextView_earnings'", TextView.class);
    target.mTextView_money = Utils.findRequiredViewAsType(source, R.id.mTextView_money, "field 'mTextView_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_key_management, "field 'mRelativeLayout_key_management' and method 'OnClickLintener'");
    target.mRelativeLayout_key_management = Utils.castView(view, R.id.mRelativeLayout_key_management, "field 'mRelativeLayout_key_management'", RelativeLayout.class);
    mRelativeLayout_key_managementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickLintener(clickedView);
      }
    });
    target.mTextView_key_text = Utils.findRequiredViewAsType(source, R.id.mTextView_key_text, "field 'mTextView_key_text'", TextView.class);
    target.mTextView_node = Utils.findRequiredViewAsType(source, R.id.mTextView_node, "field 'mTextView_node'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_node, "field 'mRelativeLayout_node' and method 'OnClickLintener'");
    target.mRelativeLayout_node = Utils.castView(view, R.id.mRelativeLayout_node, "field 'mRelativeLayout_node'", RelativeLayout.class);
    mRelativeLayout_nodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickLintener(clickedView);
      }
    });
    target.mTextView_map = Utils.findRequiredViewAsType(source, R.id.mTextView_map, "field 'mTextView_map'", TextView.class);
    target.mTextView_post_node = Utils.findRequiredViewAsType(source, R.id.mTextView_post_node, "field 'mTextView_post_node'", TextView.class);
    // The description names only the method, because this view has no activity field; if the id is
    // missing the error reports the method binding.
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_information, "method 'OnClickLintener'");
    // This stored reference is the only handle on this view held outside the view tree, and unbind
    // needs it to remove the listener.
    mRelativeLayout_informationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickLintener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_Faq, "method 'OnClickLintener'");
    mRelativeLayout_FaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickLintener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_convention, "method 'OnClickLintener'");
    mRelativeLayout_conventionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickLintener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_aboutUs, "method 'OnClickLintener'");
    mRelativeLayout_aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickLintener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_map, "method 'OnClickLintener'");
    mRelativeLayout_mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickLintener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_post_node, "method 'OnClickLintener'");
    mRelativeLayout_post_nodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickLintener(clickedView);
      }
    });
    // The hive button gets a click listener, while the mSwitch_hive and mTextView_hive found
    // earlier stay plain fields, so clicks on the button reach OnClickLintener alone.
    view = Utils.findRequiredView(source, R.id.mTextView_hive_button, "method 'OnClickLintener'");
    mTextView_hive_buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickLintener(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind, or an unbind after a failed binding that never set target, throws here
    // before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that if unbind runs again it hits the null check instead of repeating the
    // work.
    this.target = null;

    // All 22 field-bound views are nulled, including the listener-bearing ones, which are also
    // stored here and handled below.
    target.mTextView_bar = null;
    target.mImageView_Back = null;
    target.mRelativeLayout_out = null;
    target.mTextView_Title = null;
    target.mRelativeLayout_Version = null;
    target.mImageView_Open = null;
    target.mTextView_VersionB = null;
    target.mSwitch = null;
    target.mSwitch_earnings = null;
    target.mSwitch_location = null;
    target.mSwitch_hive = null;
    target.mTextView_hive = null;
    target.mSwitch_adult = null;
    target.mSwitch_zn_en = null;
    target.mTextView_earnings = null;
    target.mTextView_money = null;
    target.mRelativeLayout_key_management = null;
    target.mTextView_key_text = null;
    target.mTextView_node = null;
    target.mRelativeLayout_node = null;
    target.mTextView_map = null;
    target.mTextView_post_node = null;

    // Listeners are detached before the references are dropped; each anonymous listener holds the
    // activity, so leaving one on a view would keep the activity reachable from that view.
    mImageView_BackView.setOnClickListener(null);
    mImageView_BackView = null;
    mRelativeLayout_outView.setOnClickListener(null);
    mRelativeLayout_outView = null;
    mRelativeLayout_VersionView.setOnClickListener(null);
    mRelativeLayout_VersionView = null;
    mRelativeLayout_key_managementView.setOnClickListener(null);
    mRelativeLayout_key_managementView = null;
    mRelativeLayout_nodeView.setOnClickListener(null);
    mRelativeLayout_nodeView = null;
    // The seven method-only views are detached the same way, since the stored View fields are the
    // only way to reach them here.
    mRelativeLayout_informationView.setOnClickListener(null);
    mRelativeLayout_informationView = null;
    mRelativeLayout_FaqView.setOnClickListener(null);
    mRelativeLayout_FaqView = null;
    mRelativeLayout_conventionView.setOnClickListener(null);
    mRelativeLayout_conventionView = null;
    mRelativeLayout_aboutUsView.setOnClickListener(null);
    mRelativeLayout_aboutUsView = null;
    mRelativeLayout_mapView.setOnClickListener(null);
    mRelativeLayout_mapView = null;
    mRelativeLayout_post_nodeView.setOnClickListener(null);
    mRelativeLayout_post_nodeView = null;
    // The hive button is last to be cleared; after this the binder holds no views or activity.
    mTextView_hive_buttonView.setOnClickListener(null);
    mTextView_hive_buttonView = null;
  }
}
