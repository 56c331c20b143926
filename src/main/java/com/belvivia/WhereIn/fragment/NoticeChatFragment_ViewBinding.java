/*
 * Binds NoticeChatFragment to its layout: it assigns the required RecyclerView field and attaches
 * debouncing listeners to the group and friends rows, both forwarding to target.onClick. The two
 * rows are kept in fields only so unbind can detach their listeners, which hold the captured
 * fragment.
 */
package com.belvivia.WhereIn.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;

public class NoticeChatFragment_ViewBinding implements Unbinder {
  private NoticeChatFragment target;

  private View view2131231188;

  private View view2131231187;

  @UiThread
  public NoticeChatFragment_ViewBinding(final NoticeChatFragment target, View source) {
    this.target = target;

    target.mRecyclerView_History = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_History, "field 'mRecyclerView_History'", RecyclerView.class);
    View view;
    // The rows have no target fields, so findRequiredView fetches them only for the listener; a
    // missing id throws with the quoted method description in its message.
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_group, "method 'onClick'");
    view2131231188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_friends, "method 'onClick'");
    view2131231187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeChatFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView_History = null;

    view2131231188.setOnClickListener(null);
    view2131231188 = null;
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
  }
}
