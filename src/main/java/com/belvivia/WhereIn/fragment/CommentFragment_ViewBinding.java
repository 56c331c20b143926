/*
 * Binds CommentFragment's loading animation, list and retry button from the inflated view, and
 * routes retry clicks to OnClickLintener. unbind clears those fields and the listener, and it may
 * run once only.
 */
package com.belvivia.WhereIn.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  /**
   * The retry button is kept so that unbind can remove its click listener.
   */
  private View mButtonAgainView;

  @UiThread
  public CommentFragment_ViewBinding(final CommentFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type, and names the field in the message.
    target.AVLing = Utils.findRequiredViewAsType(source, R.id.AVLing, "field 'AVLing'", LottieAnimationView.class);
    target.mRecyclerView_P = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_P, "field 'mRecyclerView_P'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mButton_Again, "field 'mButton_Again' and method 'OnClickLintener'");
    target.mButton_Again = Utils.castView(view, R.id.mButton_Again, "field 'mButton_Again'", Button.class);
    mButtonAgainView = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickLintener(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind throws here, and CommentFragment.onDestroyView catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the null checks in the fragment's callbacks stop late UI updates.
    target.AVLing = null;
    target.mRecyclerView_P = null;
    target.mButton_Again = null;

    mButtonAgainView.setOnClickListener(null);
    mButtonAgainView = null;
  }
}
