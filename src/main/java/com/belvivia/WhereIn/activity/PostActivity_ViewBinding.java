/*
 * Wires the views of a PostActivity layout into the activity's fields and routes five clickable
 * views to its OnClick method, then undoes all of it on unbind. The constructor looks up each view
 * by id under a root view, casts it to the field's declared type and stores it on the target.
 * Views that also take clicks are kept in this class's own fields so unbind can later detach their
 * listeners. Construction comes first and unbind at most once after it: unbind clears the target's
 * fields, removes every listener and drops every stored reference.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.tencent.smtt.sdk.WebView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PostActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind; a null value means the bindings are
   * already cleared.
   */
  private PostActivity target;

  /**
   * Each of these view fields holds one clickable view so unbind can remove its listener. The
   * address row and the hive button have no field on the activity, so these fields are the only
   * references to them here.
   */
  private View view2131231145;

  private View view2131231150;

  private View view2131230872;

  private View view2131231147;

  private View view2131230810;

  @UiThread
  public PostActivity_ViewBinding(PostActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostActivity_ViewBinding(final PostActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field when the id is absent
    // under source, and a type mismatch also throws, so a layout change fails here at bind time.
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    // Found as a plain View first because the same instance is both cast into the activity's field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClick'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    view2131231145 = view;
    // The debouncing listener suppresses bursts of taps, so one tap reaches OnClick; every
    // clickable view shares that one handler, which must tell the views apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_post, "field 'mTextView_post' and method 'OnClick'");
    target.mTextView_post = Utils.castView(view, R.id.mTextView_post, "field 'mTextView_post'", TextView.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEditText_Content = Utils.findRequiredViewAsType(source, R.id.mEditText_Content, "field 'mEditText_Content'", EditText.class);
    target.mTextView_length = Utils.findRequiredViewAsType(source, R.id.mTextView_length, "field 'mTextView_length'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.TagFlowLayout = Utils.findRequiredViewAsType(source, R.id.TagFlowLayout, "field 'TagFlowLayout'", TagFlowLayout.class);
    target.mImageView_location = Utils.findRequiredViewAsType(source, R.id.mImageView_location, "field 'mImageView_location'", ImageView.class);
    target.mTextView_Address = Utils.findRequiredViewAsType(source, R.id.mTextView_Address, "field 'mTextView_Address'", TextView.class);
    target.TagFlowLayout_Hot = Utils.findRequiredViewAsType(source, R.id.TagFlowLayout_Hot, "field 'TagFlowLayout_Hot'", TagFlowLayout.class);
    target.AVLing = Utils.findRequiredViewAsType(source, R.id.AVLing, "field 'AVLing'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.mTextView_CL, "field 'mTextView_CL' and method 'OnClick'");
    target.mTextView_CL = Utils.castView(view, R.id.mTextView_CL, "field 'mTextView_CL'", TextView.class);
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEditText_Title = Utils.findRequiredViewAsType(source, R.id.mEditText_Title, "field 'mEditText_Title'", EditText.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mSwitch_double = Utils.findRequiredViewAsType(source, R.id.mSwitch_double, "field 'mSwitch_double'", Switch.class);
    // Bound for its click only: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.mRelativeLayout_Address, "method 'OnClick'");
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_hive_button, "method 'OnClick'");
    view2131230810 = view;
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
    PostActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above even if a step
    // below throws.
    this.target = null;

    // After these assignments the activity's view fields read as null, so code that uses them
    // after unbind gets a NullPointerException.
    target.mTextView_bar = null;
    target.mTextView_Title = null;
    target.mImageView_Back = null;
    target.mTextView_post = null;
    target.mEditText_Content = null;
    target.mTextView_length = null;
    target.mRecyclerView = null;
    target.TagFlowLayout = null;
    target.mImageView_location = null;
    target.mTextView_Address = null;
    target.TagFlowLayout_Hot = null;
    target.AVLing = null;
    target.mTextView_CL = null;
    target.mEditText_Title = null;
    target.mWebView = null;
    target.mSwitch_double = null;

    // Each anonymous listener captures the activity, so detaching it breaks the link from the view
    // back to the activity before the stored reference is dropped.
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
  }
}
