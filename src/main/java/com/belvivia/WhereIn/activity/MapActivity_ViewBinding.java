/*
 * Connects MapActivity's title bar, back icon, title text and Baidu MapView to its fields and
 * routes back icon clicks to OnClickLintener. unbind reverses this and may be called only once.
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

import com.baidu.mapapi.map.MapView;
import com.belvivia.WhereIn.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Kept so unbind can remove the back icon's listener after the activity's field is nulled.
   */
  private View mImageView_BackView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // The decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mTextView_bar, "field 'mTextView_bar'");
    target.mTextView_bar = Utils.castView(view, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    // The back icon is both a field and a click source, hence the combined description that
    // findRequiredView reports if the id is missing.
    view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClickLintener'");
    target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
    mImageView_BackView = view;
    // The debouncing listener turns rapid repeated taps into one OnClickLintener call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLintener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView_Title, "field 'mTextView_Title'");
    target.mTextView_Title = Utils.castView(view, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMapView, "field 'mMapView'");
    // The cast throws if the layout declares something other than the Baidu MapView class.
    target.mMapView = Utils.castView(view, R.id.mMapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.mTextView_bar = null;
    target.mImageView_Back = null;
    target.mTextView_Title = null;
    target.mMapView = null;

    mImageView_BackView.setOnClickListener(null);
    mImageView_BackView = null;
  }
}
