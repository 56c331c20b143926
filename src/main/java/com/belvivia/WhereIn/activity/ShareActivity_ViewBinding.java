/*
 * Connects ShareActivity's annotated fields and click handler to the inflated views. The
 * constructor looks up each required view by id under the given root, by default the window's
 * decor view, and assigns it to the activity. It also attaches a debouncing click listener to four
 * buttons, and each listener forwards to ShareActivity.onClick. unbind undoes this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231125;

  private View view2131231126;

  private View view2131231138;

  private View view2131231025;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the decor view as the root, so the lookups only work after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.mImageView_cover = Utils.findRequiredViewAsType(source, R.id.mImageView_cover, "field 'mImageView_cover'", ImageView.class);
    target.mImageView_head = Utils.findRequiredViewAsType(source, R.id.mImageView_head, "field 'mImageView_head'", ImageView.class);
    target.mImageView_QRCode = Utils.findRequiredViewAsType(source, R.id.mImageView_QRCode, "field 'mImageView_QRCode'", ImageView.class);
    target.mTextView_title = Utils.findRequiredViewAsType(source, R.id.mTextView_title, "field 'mTextView_title'", TextView.class);
    target.mTextView_username = Utils.findRequiredViewAsType(source, R.id.mTextView_username, "field 'mTextView_username'", TextView.class);
    target.mLinearLayout_share = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_share, "field 'mLinearLayout_share'", LinearLayout.class);
    target.mRelativeLayout_content = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_content, "field 'mRelativeLayout_content'", RelativeLayout.class);
    target.ProgressBar1 = Utils.findRequiredViewAsType(source, R.id.ProgressBar1, "field 'ProgressBar1'", ProgressBar.class);
    target.mImageView_text = Utils.findRequiredViewAsType(source, R.id.mImageView_text, "field 'mImageView_text'", ImageView.class);
    view2131231125 = Utils.findRequiredView(source, R.id.mImageView_friend, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not trigger two
    // snapshots or shares.
    view2131231125.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131231126 = Utils.findRequiredView(source, R.id.mImageView_friendCircle, "method 'onClick'");
    view2131231126.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131231138 = Utils.findRequiredView(source, R.id.mImageView_save, "method 'onClick'");
    view2131231138.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131231025 = Utils.findRequiredView(source, R.id.mButton_exit, "method 'onClick'");
    view2131231025.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView_cover = null;
    target.mImageView_head = null;
    target.mImageView_QRCode = null;
    target.mTextView_title = null;
    target.mTextView_username = null;
    target.mLinearLayout_share = null;
    target.mRelativeLayout_content = null;
    target.ProgressBar1 = null;
    target.mImageView_text = null;

    // Removing the listeners means the views no longer hold callbacks that reach the activity.
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
  }
}
