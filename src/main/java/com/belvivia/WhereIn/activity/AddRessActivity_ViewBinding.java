/*
 * Wires AddRessActivity's @BindView fields to views found in a view tree, and fails immediately if
 * a required view is missing. It also routes back-icon clicks to the activity's OnClick. unbind
 * clears those references and removes the click listener.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belvivia.WhereIn.R;

public class AddRessActivity_ViewBinding implements Unbinder {
  private AddRessActivity target;

  private View mImageViewBackView;

  @UiThread
  public AddRessActivity_ViewBinding(AddRessActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRessActivity_ViewBinding(final AddRessActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClick'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    mImageViewBackView = view;
    // DebouncingOnClickListener forwards a click to OnClick; the exact debounce interval is
    // defined by the ButterKnife library.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mTextView_post = Utils.findRequiredViewAsType(source, R.id.mTextView_post, "field 'mTextView_post'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.mEditText_Search = Utils.findRequiredViewAsType(source, R.id.mEditText_Search, "field 'mEditText_Search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRessActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView_bar = null;
    target.mImageView_Back = null;
    target.mTextView_post = null;
    target.mMapView = null;
    target.mListView = null;
    target.mEditText_Search = null;

    // The listener is removed before the view reference is dropped, so it no longer refers back to
    // the activity.
    mImageViewBackView.setOnClickListener(null);
    mImageViewBackView = null;
  }
}
