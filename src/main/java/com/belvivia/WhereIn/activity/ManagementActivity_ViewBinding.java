/*
 * Connects ManagementActivity's layout views to its fields and sends clicks from seven views to
 * the activity's single onClick, then undoes all of it in unbind. The constructor finds each id
 * under a root view and casts it to the field's type. For each clickable id it also keeps the view
 * in a private field, so unbind can detach that listener later. Binding must come after the
 * activity's layout is set. unbind may run only once; a second call throws.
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
import com.tencent.smtt.sdk.WebView;

public class ManagementActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private ManagementActivity target;

  /**
   * Clickable views are kept here as well as in the activity, because unbind nulls the activity
   * fields first and still has to reach each view to remove its listener.
   */
  private View mTextView_MasterView;

  private View mTextView_PostingView;

  private View mTextView_ActiveView;

  private View mTextView_OwnerView;

  private View mTextView_MemoView;

  private View mImageView_BackView;

  private View mTextView_validationView;

  @UiThread
  public ManagementActivity_ViewBinding(ManagementActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagementActivity_ViewBinding(final ManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent.
    // castView throws when the view is not of the given class, so a layout change fails at bind
    // time, not later.
    view = Utils.findRequiredView(source, R.id.mTextView_bar, "field 'mTextView_bar'");
    target.mTextView_bar = Utils.castView(view, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTextView_Title, "field 'mTextView_Title'");
    target.mTextView_Title = Utils.castView(view, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTextView_Master, "field 'mTextView_Master' and method 'onClick'");
    target.mTextView_Master = Utils.castView(view, R.id.mTextView_Master, "field 'mTextView_Master'", TextView.class);
    mTextView_MasterView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here shares one handler, which must tell them apart by the view's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_Posting, "field 'mTextView_Posting' and method 'onClick'");
    target.mTextView_Posting = Utils.castView(view, R.id.mTextView_Posting, "field 'mTextView_Posting'", TextView.class);
    mTextView_PostingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_Active, "field 'mTextView_Active' and method 'onClick'");
    target.mTextView_Active = Utils.castView(view, R.id.mTextView_Active, "field 'mTextView_Active'", TextView.class);
    mTextView_ActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_Owner, "field 'mTextView_Owner' and method 'onClick'");
    target.mTextView_Owner = Utils.castView(view, R.id.mTextView_Owner, "field 'mTextView_Owner'", TextView.class);
    mTextView_OwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_Memo, "field 'mTextView_Memo' and method 'onClick'");
    target.mTextView_Memo = Utils.castView(view, R.id.mTextView_Memo, "field 'mTextView_Memo'", TextView.class);
    mTextView_MemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is the Tencent smtt WebView, not android.webkit.WebView; a layout that declares
    // the platform class fails the cast.
    view = Utils.findRequiredView(source, R.id.mWebView_validation, "field 'mWebView_validation'");
    target.mWebView_validation = Utils.castView(view, R.id.mWebView_validation, "field 'mWebView_validation'", WebView.class);
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'onClick'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    mImageView_BackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id gets a listener but no activity field, so this private reference is the only way
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.mTextView_validation, "method 'onClick'");
    mTextView_validationView = view;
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
    ManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the null check above.
    this.target = null;

    target.mTextView_bar = null;
    target.mTextView_Title = null;
    target.mTextView_Master = null;
    target.mTextView_Posting = null;
    target.mTextView_Active = null;
    target.mTextView_Owner = null;
    target.mTextView_Memo = null;
    target.mWebView_validation = null;
    target.mImageView_Back = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    mTextView_MasterView.setOnClickListener(null);
    mTextView_MasterView = null;
    mTextView_PostingView.setOnClickListener(null);
    mTextView_PostingView = null;
    mTextView_ActiveView.setOnClickListener(null);
    mTextView_ActiveView = null;
    mTextView_OwnerView.setOnClickListener(null);
    mTextView_OwnerView = null;
    mTextView_MemoView.setOnClickListener(null);
    mTextView_MemoView = null;
    mImageView_BackView.setOnClickListener(null);
    mImageView_BackView = null;
    mTextView_validationView.setOnClickListener(null);
    mTextView_validationView = null;
  }
}
