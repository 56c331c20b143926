/*
 * Binds FansActivity's six annotated view fields from the window's decor view and forwards
 * back-image clicks to the activity's OnClick(View). It keeps that view so unbind() can remove its
 * listener. Each lookup fails if its view is missing, so the binding must be created after
 * setContentView. unbind() clears every field and may run only once.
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

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansActivity_ViewBinding implements Unbinder {
    private FansActivity target;
    /**
     * Held only so unbind() can detach the back image's click listener.
     */
    private View view7f080177;

    @UiThread
    public FansActivity_ViewBinding(FansActivity target) {
        // Searches from the decor view so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FansActivity_ViewBinding(final FansActivity target, View source) {
        this.target = target;
        View view;
        target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
        // Fetched as a plain View because it is both the mImageView_Back field and the click
        // source; castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.mImageView_Back, "field 'mImageView_Back' and method 'OnClick'");
        target.mImageView_Back = Utils.castView(view, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
        view7f080177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayou = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayou'", SmartRefreshLayout.class);
        target.AVLing = Utils.findRequiredViewAsType(source, R.id.AVLing, "field 'AVLing'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansActivity target = this.target;
        // A second unbind call fails here instead of using the views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView_bar = null;
        target.mImageView_Back = null;
        target.mTextView_Title = null;
        target.mRecyclerView = null;
        target.refreshLayou = null;
        target.AVLing = null;
        // Detaching the listener drops the anonymous listener's reference back to the activity.
        view7f080177.setOnClickListener(null);
        view7f080177 = null;
    }
}
