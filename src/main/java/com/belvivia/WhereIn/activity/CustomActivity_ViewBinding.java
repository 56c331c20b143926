/*
 * Binds CustomActivity's text bar, ZXing scanner view, flash layout and flash text from the
 * window's decor view. It routes clicks on the flash text, the back image and the album image to
 * the activity's single onClick(View), and keeps each clicked view so unbind() can detach its
 * listener. Each lookup fails if its view is missing, so the binding must be created after the
 * activity's content view is set. unbind() may run only once.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.belvivia.WhereIn.R;

public class CustomActivity_ViewBinding implements Unbinder {
    private CustomActivity target;

    /**
     * Held only so unbind() can remove the listener set on the flash text view.
     */
    private View view7f08029d;

    private View view7f080177;

    private View view7f080176;

    @UiThread
    public CustomActivity_ViewBinding(CustomActivity target) {
        // The decor view is the search root, so any view in the window's hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomActivity_ViewBinding(final CustomActivity target, View source) {
        this.target = target;

        View view;
        target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
        target.mZXingView = Utils.findRequiredViewAsType(source, R.id.mZXingView, "field 'mZXingView'", ZXingView.class);
        target.mLinearLayout_flash = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_flash, "field 'mLinearLayout_flash'", LinearLayout.class);
        // Fetched once as a plain View because it is both a field and a click source; castView
        // then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.mTextView_flash, "field 'mTextView_flash' and method 'onClick'");
        target.mTextView_flash = Utils.castView(view, R.id.mTextView_flash, "field 'mTextView_flash'", TextView.class);
        view7f08029d = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // rapid taps do not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImageView_Back, "method 'onClick'");
        view7f080177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImageView_Album, "method 'onClick'");
        view7f080176 = view;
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
        CustomActivity target = this.target;
        // A second unbind call fails here instead of using the views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView_bar = null;
        target.mZXingView = null;
        target.mLinearLayout_flash = null;
        target.mTextView_flash = null;

        // Removing the listeners drops the anonymous listeners' references back to the activity.
        view7f08029d.setOnClickListener(null);
        view7f08029d = null;
        view7f080177.setOnClickListener(null);
        view7f080177 = null;
        view7f080176.setOnClickListener(null);
        view7f080176 = null;
    }
}
