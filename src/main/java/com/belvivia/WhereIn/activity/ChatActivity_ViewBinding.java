/*
 * Binds ChatActivity's seven view fields from its inflated layout. Clicks on three views (the send
 * animation, the group-members icon and the back icon) are routed to the activity's onClick(View)
 * through debouncing listeners. unbind() clears those fields and listeners once. The click views
 * are stored here so their listeners can still be removed after the activity's fields are nulled.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind checks it to reject a second call.
   */
  private ChatActivity target;

  private View mLottieAnimationView_sendView;

  private View mImageView_groupMembersView;

  private View mImageView_backView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searches the decor view, which contains the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView_hisName = Utils.findRequiredViewAsType(source, R.id.mTextView_hisName, "field 'mTextView_hisName'", TextView.class);
    target.mLinearLayout_top = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_top, "field 'mLinearLayout_top'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText_content = Utils.findRequiredViewAsType(source, R.id.mEditText_content, "field 'mEditText_content'", EditText.class);
    // A missing id, or a view that is not a LottieAnimationView, fails here with
    // IllegalStateException quoting this description.
    view = Utils.findRequiredView(source, R.id.mLottieAnimationView_send, "field 'mLottieAnimationView_send' and method 'onClick'");
    target.mLottieAnimationView_send = Utils.castView(view, R.id.mLottieAnimationView_send, "field 'mLottieAnimationView_send'", LottieAnimationView.class);
    mLottieAnimationView_sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImageView_groupMembers, "field 'mImageView_groupMembers' and method 'onClick'");
    target.mImageView_groupMembers = Utils.castView(view, R.id.mImageView_groupMembers, "field 'mImageView_groupMembers'", ImageView.class);
    mImageView_groupMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no field in the activity, only a click handler. It is therefore looked up
    // without a cast and referenced only by mImageView_backView.
    view = Utils.findRequiredView(source, R.id.mImageView_back, "method 'onClick'");
    mImageView_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which switches on the view's id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView_hisName = null;
    target.mLinearLayout_top = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEditText_content = null;
    target.mLottieAnimationView_send = null;
    target.mImageView_groupMembers = null;

    // Clearing the listeners drops the anonymous classes that hold the activity.
    mLottieAnimationView_sendView.setOnClickListener(null);
    mLottieAnimationView_sendView = null;
    mImageView_groupMembersView.setOnClickListener(null);
    mImageView_groupMembersView = null;
    mImageView_backView.setOnClickListener(null);
    mImageView_backView = null;
  }
}
