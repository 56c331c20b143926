/*
 * Assigns SearchGroupFragment's two fields from the layout and routes clicks on two views, the
 * search icon and the creator row, to the same onClick, which tells them apart by id. unbind
 * clears the fields and removes both listeners so neither view keeps the fragment reachable.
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

public class SearchGroupFragment_ViewBinding implements Unbinder {
  private SearchGroupFragment target;

  /**
   * Stored so unbind can detach the search icon's listener.
   */
  private View view2131231140;

  /**
   * Stored so unbind can detach the creator row's listener.
   */
  private View view2131231249;

  @UiThread
  public SearchGroupFragment_ViewBinding(final SearchGroupFragment target, View source) {
    this.target = target;

    View view;
    target.mEditText_groupName = Utils.findRequiredViewAsType(source, R.id.mEditText_groupName, "field 'mEditText_groupName'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // This view is looked up only for its click and is not stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.mImageView_search, "method 'onClick'");
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_creator, "method 'onClick'");
    view2131231249 = view;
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
    SearchGroupFragment target = this.target;
    // Throws on a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText_groupName = null;
    target.mRecyclerView = null;

    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131231249.setOnClickListener(null);
    view2131231249 = null;
  }
}
