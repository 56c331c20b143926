/*
 * Finds LovePostActivity's back button, title and RecyclerView by id, stores them in the
 * activity's fields, and forwards back-button clicks to its OnClick through a debouncing listener.
 * Each lookup throws if the view is missing or is of another type. unbind undoes this once by
 * clearing the fields and the listener; a second call throws.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;

public class LovePostActivity_ViewBinding implements Unbinder {
  private LovePostActivity target;

  private View mImageViewBackView;

  @UiThread
  public LovePostActivity_ViewBinding(LovePostActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LovePostActivity_ViewBinding(final LovePostActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClick'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    // This is kept apart from the activity field so that unbind can still reach the view and
    // remove its listener.
    mImageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LovePostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView_Back = null;
    target.mTextView_Title = null;
    target.mRecyclerView = null;

    mImageViewBackView.setOnClickListener(null);
    mImageViewBackView = null;
  }
}
