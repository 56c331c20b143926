/*
 * Binds the activity's fields to views by id and sends back-button clicks to its onClick through a
 * debouncing listener. unbind clears those fields, removes the listener and may run only once.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralDetailsActivity_ViewBinding implements Unbinder {
  private IntegralDetailsActivity target;

  /**
   * Kept so unbind can detach the click listener from the back image.
   */
  private View mBackView;

  @UiThread
  public IntegralDetailsActivity_ViewBinding(IntegralDetailsActivity target) {
    // This form searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailsActivity_ViewBinding(final IntegralDetailsActivity target, View view) {
    this.target = target;

    target.mTextView_bar = Utils.findRequiredViewAsType(view, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    // Looked up as a plain View first because it is both stored in the field and given the click
    // listener.
    View view1 = Utils.findRequiredView(view, R.id.mImageView_Back, "field 'mImageView_Back' and method 'onClick'");
    target.mImageView_Back = Utils.castView(view1, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    mBackView = view1;
    // DebouncingOnClickListener ignores a repeated click until it re-enables itself, so a quick
    // double tap on back reaches onClick once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextView_Title = Utils.findRequiredViewAsType(view, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    target.mRecyclerView_integral = Utils.findRequiredViewAsType(view, R.id.mRecyclerView_integral, "field 'mRecyclerView_integral'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView_bar = null;
    target.mImageView_Back = null;
    target.mTextView_Title = null;
    target.mRecyclerView_integral = null;
    target.refreshLayout = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
