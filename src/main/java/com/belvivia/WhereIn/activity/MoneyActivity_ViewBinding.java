/*
 * Connects MoneyActivity's annotated fields and its click handler to views in its layout, and
 * later tears them down. The constructor looks up each id under a root view and assigns the cast
 * view to the activity's field. It also gives the four clickable views a debouncing listener that
 * forwards to the activity's OnClick. unbind reverses this once, nulling the fields and detaching
 * the listeners.
 */
package com.belvivia.WhereIn.activity;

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

import com.belvivia.WhereIn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The target is held only from construction until unbind; a null target marks the binding as
 * cleared.
 */
public class MoneyActivity_ViewBinding implements Unbinder {
  private MoneyActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * own fields are nulled.
   */
  private View backClickView;
  private View sbdTransferClickView;
  private View steemTransferClickView;
  private View textClickView;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout. castView
    // then checks the type, so a mismatch between layout and field type also fails here, at bind
    // time.
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClick'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    backClickView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a fast double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    target.mRecyclerView_History = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_History, "field 'mRecyclerView_History'", RecyclerView.class);
    target.refreshLayou = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayou'", SmartRefreshLayout.class);
    target.mTextView_Power = Utils.findRequiredViewAsType(source, R.id.mTextView_Power, "field 'mTextView_Power'", TextView.class);
    target.mTextView_SBD = Utils.findRequiredViewAsType(source, R.id.mTextView_SBD, "field 'mTextView_SBD'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_SBDTR, "field 'mRelativeLayout_SBDTR' and method 'OnClick'");
    target.mRelativeLayout_SBDTR = Utils.castView(view, R.id.mRelativeLayout_SBDTR, "field 'mRelativeLayout_SBDTR'", RelativeLayout.class);
    sbdTransferClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_STEEMTR, "field 'mRelativeLayout_STEEMTR' and method 'OnClick'");
    target.mRelativeLayout_STEEMTR = Utils.castView(view, R.id.mRelativeLayout_STEEMTR, "field 'mRelativeLayout_STEEMTR'", RelativeLayout.class);
    steemTransferClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTextView_STEEM = Utils.findRequiredViewAsType(source, R.id.mTextView_STEEM, "field 'mTextView_STEEM'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTextView_Text, "field 'mTextView_Text' and method 'OnClick'");
    target.mTextView_Text = Utils.castView(view, R.id.mTextView_Text, "field 'mTextView_Text'", TextView.class);
    textClickView = view;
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
    MoneyActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated call fail the check above.
    this.target = null;

    // Nulling the fields drops the activity's view references, so the view tree is not held after
    // unbind.
    target.mImageView_Back = null;
    target.mTextView_Title = null;
    target.mRecyclerView_History = null;
    target.refreshLayou = null;
    target.mTextView_Power = null;
    target.mTextView_SBD = null;
    target.mRelativeLayout_SBDTR = null;
    target.mRelativeLayout_STEEMTR = null;
    target.mTextView_STEEM = null;
    target.mTextView_Text = null;

    // The anonymous listeners capture the target, so each one is detached before its view
    // reference is dropped; otherwise the views would keep the activity reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    sbdTransferClickView.setOnClickListener(null);
    sbdTransferClickView = null;
    steemTransferClickView.setOnClickListener(null);
    steemTransferClickView = null;
    textClickView.setOnClickListener(null);
    textClickView = null;
  }
}
