/*
 * Connects FaqActivity's annotated fields and its onClick handler to the views of an inflated
 * layout. The constructor looks up each required view by id and writes it into the activity's
 * package-visible field. Views that take clicks are also stored in numbered fields here and given
 * a DebouncingOnClickListener that forwards to target.onClick. unbind reverses all of this: it
 * drops the target, nulls the activity's view fields and removes every listener. The binding can
 * be used for only one bind/unbind cycle.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;

public class FaqActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to detect a second call.
   */
  private FaqActivity target;

  /**
   * Each numbered field holds a view that received a click listener. They are kept only so unbind
   * can remove those listeners. Seven of these views, the RelativeLayout headers, have no field on
   * the activity.
   */
  private View view2131231095;

  private View view2131231270;

  private View view2131231198;

  private View view2131231272;

  private View view2131231197;

  private View view2131231273;

  private View view2131231194;

  private View view2131231252;

  private View view2131231187;

  private View view2131231250;

  private View view2131231184;

  private View view2131231280;

  private View view2131231202;

  private View view2131231243;

  private View view2131231176;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set.
   */
  @UiThread
  public FaqActivity_ViewBinding(FaqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqActivity_ViewBinding(final FaqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type. The quoted text names the field in that error message.
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    // Views that are both fields and click targets are found first as plain Views. That same
    // reference is cast into the field, kept for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'onClick'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    view2131231095 = view;
    // DebouncingOnClickListener drops further clicks until its re-enable post runs on the main
    // thread. This stops a fast double tap from flipping a section twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImageView_up_steem = Utils.findRequiredViewAsType(source, R.id.mImageView_up_steem, "field 'mImageView_up_steem'", ImageView.class);
    target.mImageView_up_sp = Utils.findRequiredViewAsType(source, R.id.mImageView_up_sp, "field 'mImageView_up_sp'", ImageView.class);
    target.mImageView_up_sbd = Utils.findRequiredViewAsType(source, R.id.mImageView_up_sbd, "field 'mImageView_up_sbd'", ImageView.class);
    target.mImageView_up_get = Utils.findRequiredViewAsType(source, R.id.mImageView_up_get, "field 'mImageView_up_get'", ImageView.class);
    target.mImageView_up_energy = Utils.findRequiredViewAsType(source, R.id.mImageView_up_energy, "field 'mImageView_up_energy'", ImageView.class);
    target.mImageView_up_withdraw = Utils.findRequiredViewAsType(source, R.id.mImageView_up_withdraw, "field 'mImageView_up_withdraw'", ImageView.class);
    target.mImageView_up_association = Utils.findRequiredViewAsType(source, R.id.mImageView_up_association, "field 'mImageView_up_association'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLinearLayout_steem, "field 'mLinearLayout_steem' and method 'onClick'");
    target.mLinearLayout_steem = Utils.castView(view, R.id.mLinearLayout_steem, "field 'mLinearLayout_steem'", LinearLayout.class);
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLinearLayout_sp, "field 'mLinearLayout_sp' and method 'onClick'");
    target.mLinearLayout_sp = Utils.castView(view, R.id.mLinearLayout_sp, "field 'mLinearLayout_sp'", LinearLayout.class);
    view2131231197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLinearLayout_sbd, "field 'mLinearLayout_sbd' and method 'onClick'");
    target.mLinearLayout_sbd = Utils.castView(view, R.id.mLinearLayout_sbd, "field 'mLinearLayout_sbd'", LinearLayout.class);
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLinearLayout_get, "field 'mLinearLayout_get' and method 'onClick'");
    target.mLinearLayout_get = Utils.castView(view, R.id.mLinearLayout_get, "field 'mLinearLayout_get'", LinearLayout.class);
    view2131231187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLinearLayout_energy, "field 'mLinearLayout_energy' and method 'onClick'");
    target.mLinearLayout_energy = Utils.castView(view, R.id.mLinearLayout_energy, "field 'mLinearLayout_energy'", LinearLayout.class);
    view2131231184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLinearLayout_withdraw, "field 'mLinearLayout_withdraw' and method 'onClick'");
    target.mLinearLayout_withdraw = Utils.castView(view, R.id.mLinearLayout_withdraw, "field 'mLinearLayout_withdraw'", LinearLayout.class);
    view2131231202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLinearLayout_association, "field 'mLinearLayout_association' and method 'onClick'");
    target.mLinearLayout_association = Utils.castView(view, R.id.mLinearLayout_association, "field 'mLinearLayout_association'", LinearLayout.class);
    view2131231176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Headers are only click targets. They are not assigned into the activity; the binding just
    // looks them up, keeps them and attaches a listener.
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_steem, "method 'onClick'");
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_sp, "method 'onClick'");
    view2131231272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_sbd, "method 'onClick'");
    view2131231270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_get, "method 'onClick'");
    view2131231252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_energy, "method 'onClick'");
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_withdraw, "method 'onClick'");
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_association, "method 'onClick'");
    view2131231243 = view;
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
    FaqActivity target = this.target;
    // A second unbind throws here instead of failing with a NullPointerException on the
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding its views after unbinding. Calling
    // onClick after this would throw, because the toggle blocks use these fields.
    target.mTextView_bar = null;
    target.mTextView_Title = null;
    target.mImageView_Back = null;
    target.mImageView_up_steem = null;
    target.mImageView_up_sp = null;
    target.mImageView_up_sbd = null;
    target.mImageView_up_get = null;
    target.mImageView_up_energy = null;
    target.mImageView_up_withdraw = null;
    target.mImageView_up_association = null;
    target.mLinearLayout_steem = null;
    target.mLinearLayout_sp = null;
    target.mLinearLayout_sbd = null;
    target.mLinearLayout_get = null;
    target.mLinearLayout_energy = null;
    target.mLinearLayout_withdraw = null;
    target.mLinearLayout_association = null;

    // Removing each listener drops the last links from the views back to the activity through the
    // captured target. Nulling the stored field then releases the view from this binding.
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
    view2131231184.setOnClickListener(null);
    view2131231184 = null;
    view2131231202.setOnClickListener(null);
    view2131231202 = null;
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
    view2131231252.setOnClickListener(null);
    view2131231252 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
  }
}
