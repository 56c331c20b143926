/*
 * Connects TagActivity's annotated fields to views by id and routes taps on the back image and the
 * post text to its OnClickListener method. The constructor performs all lookups in one pass.
 * unbind reverses them by nulling every field and detaching both click listeners, and it can
 * succeed only once.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TagActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private TagActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View mImageViewBackView;

  private View mTextViewPostView;

  @UiThread
  public TagActivity_ViewBinding(TagActivity target) {
    // Roots the lookups at the window's decor view, so setContentView must already have run, as
    // TagActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagActivity_ViewBinding(final TagActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException, and the message names the
    // field from this description string.
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClickListener'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    mImageViewBackView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click
    // finishes, so a quick double tap does not run OnClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_post, "field 'mTextView_post' and method 'OnClickListener'");
    target.mTextView_post = Utils.castView(view, R.id.mTextView_post, "field 'mTextView_post'", TextView.class);
    mTextViewPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.mEditText_Search = Utils.findRequiredViewAsType(source, R.id.mEditText_Search, "field 'mEditText_Search'", EditText.class);
    target.TagFlowLayout = Utils.findRequiredViewAsType(source, R.id.TagFlowLayout, "field 'TagFlowLayout'", TagFlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.AVLing = Utils.findRequiredViewAsType(source, R.id.AVLing, "field 'AVLing'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagActivity target = this.target;
    // target is cleared just below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView_bar = null;
    target.mTextView_Title = null;
    target.mImageView_Back = null;
    target.mTextView_post = null;
    target.mEditText_Search = null;
    target.TagFlowLayout = null;
    target.mRecyclerView = null;
    target.AVLing = null;

    // Detaching the listeners drops the references to target held by the anonymous click classes.
    mImageViewBackView.setOnClickListener(null);
    mImageViewBackView = null;
    mTextViewPostView.setOnClickListener(null);
    mTextViewPostView = null;
  }
}
