/*
 * Connects IntegralActivity's annotated fields and its click handler to the views in the layout.
 * The constructor finds each required view by id under a root view, casts it to the field's type
 * and stores it in the activity. It also puts debouncing click listeners that forward to
 * target.onClick on five views, keeping those views so unbind can later remove the listeners and
 * clear every field.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private IntegralActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View mImageViewBackView;

  private View mTextViewDetailsView;

  private View mRelativeLayoutAvailableView;

  private View mRelativeLayoutUnlockView;

  private View mRelativeLayoutLockedView;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is missing or the view is not a TextView.
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    // The back image needs both a field and a click handler, so it is looked up once, then cast
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'onClick'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    mImageViewBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick passes the view on
    // to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    target.mTextView_integral = Utils.findRequiredViewAsType(source, R.id.mTextView_integral, "field 'mTextView_integral'", TextView.class);
    target.mTextView_available = Utils.findRequiredViewAsType(source, R.id.mTextView_available, "field 'mTextView_available'", TextView.class);
    target.mTextView_unlock = Utils.findRequiredViewAsType(source, R.id.mTextView_unlock, "field 'mTextView_unlock'", TextView.class);
    target.mTextView_locked = Utils.findRequiredViewAsType(source, R.id.mTextView_locked, "field 'mTextView_locked'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The details text is only a click target and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.mTextView_details, "method 'onClick'");
    mTextViewDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_available, "method 'onClick'");
    mRelativeLayoutAvailableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_unlock, "method 'onClick'");
    mRelativeLayoutUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_locked, "method 'onClick'");
    mRelativeLayoutLockedView = view;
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
    IntegralActivity target = this.target;
    // A second unbind throws instead of quietly running again.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.mTextView_bar = null;
    target.mImageView_Back = null;
    target.mTextView_Title = null;
    target.mTextView_integral = null;
    target.mTextView_available = null;
    target.mTextView_unlock = null;
    target.mTextView_locked = null;
    target.refreshLayout = null;

    // Listeners are removed so the views no longer hold on to the activity.
    mImageViewBackView.setOnClickListener(null);
    mImageViewBackView = null;
    mTextViewDetailsView.setOnClickListener(null);
    mTextViewDetailsView = null;
    mRelativeLayoutAvailableView.setOnClickListener(null);
    mRelativeLayoutAvailableView = null;
    mRelativeLayoutUnlockView.setOnClickListener(null);
    mRelativeLayoutUnlockView = null;
    mRelativeLayoutLockedView.setOnClickListener(null);
    mRelativeLayoutLockedView = null;
  }
}
