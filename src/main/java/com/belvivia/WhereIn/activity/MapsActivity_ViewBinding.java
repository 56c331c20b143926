/*
 * Connects MapsActivity's status bar spacer, post text and list view to its fields. It binds no
 * clicks, so unbind only clears the fields. A second unbind throws.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvivia.WhereIn.R;

public class MapsActivity_ViewBinding implements Unbinder {
  private MapsActivity target;

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target) {
    // Looks views up under the decor view, which holds them only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mTextView_bar, "field 'mTextView_bar'");
    target.mTextView_bar = Utils.castView(view, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTextView_post, "field 'mTextView_post'");
    target.mTextView_post = Utils.castView(view, R.id.mTextView_post, "field 'mTextView_post'", TextView.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // ListView.
    view = Utils.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = Utils.castView(view, R.id.mListView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the bindings as gone, so a repeated call fails at the check above.
    this.target = null;

    target.mTextView_bar = null;
    target.mTextView_post = null;
    target.mListView = null;
  }
}
