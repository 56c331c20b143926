/*
 * Assigns SearchPeopleFragment's nickname field and list from the layout and forwards clicks on
 * the search icon to its onClick. unbind nulls both fields and removes the listener; it throws if
 * called again after target is cleared.
 */
package com.belvivia.WhereIn.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;

public class SearchPeopleFragment_ViewBinding implements Unbinder {
  private SearchPeopleFragment target;

  /**
   * Held only so unbind can remove the search icon's listener.
   */
  private View view2131231140;

  @UiThread
  public SearchPeopleFragment_ViewBinding(final SearchPeopleFragment target, View source) {
    this.target = target;

    View view;
    target.mEditText_nickName = Utils.findRequiredViewAsType(source, R.id.mEditText_nickName, "field 'mEditText_nickName'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mImageView_search, "method 'onClick'");
    view2131231140 = view;
    // Debouncing ignores a click that arrives while an earlier one is still being handled.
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
    SearchPeopleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText_nickName = null;
    target.mRecyclerView = null;

    view2131231140.setOnClickListener(null);
    view2131231140 = null;
  }
}
