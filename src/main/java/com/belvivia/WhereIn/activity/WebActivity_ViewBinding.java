/*
 * Connects a WebActivity to its layout. The constructor looks up each required view by id and
 * stores it in the matching activity field. It then attaches one shared debouncing listener to six
 * clickable ids, so every tap on them reaches the activity's OnClick. unbind reverses this by
 * nulling the fields and detaching the listeners. It can run only once per binding, because a
 * second call throws.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds WebActivity's views and routes the clicks of its OnClick ids to OnClick.
 */
public class WebActivity_ViewBinding implements Unbinder {
    /**
     * The ids whose clicks reach OnClick; their order fixes the slots of clicked, so unbind
     * detaches the same views that got the listener. Back, like and comment are also bound as
     * fields.
     */
    private static final int[] CLICKS = {R.id.mImageView_Back, R.id.mLottieAnimationView_like, R.id.mLottieAnimationView_comment,
            R.id.mTextView_Like, R.id.mImageView_Reblog, R.id.mTextView_Comment};
    /**
     * The bound activity; set to null by unbind, which is how a second unbind is detected.
     */
    private WebActivity target;
    /**
     * One view per CLICKS entry, kept so unbind can take the shared listener off exactly those
     * views.
     */
    private final View[] clicked = new View[CLICKS.length];

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // Searches the whole window from the decor view, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in the message; a layout lacking any of these ids fails at bind time rather
        // than later.
        target.WebView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'WebView'", WebView.class);
        target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
        target.mImageView_Back = Utils.findRequiredViewAsType(source, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
        target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.mTextView_Title, "field 'mTextView_Title'", TextView.class);
        target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
        target.mTextView_Money = Utils.findRequiredViewAsType(source, R.id.mTextView_Money, "field 'mTextView_Money'", TextView.class);
        target.mLottieAnimationView_like = Utils.findRequiredViewAsType(source, R.id.mLottieAnimationView_like, "field 'mLottieAnimationView_like'", LottieAnimationView.class);
        target.mTextView_Like = Utils.findRequiredViewAsType(source, R.id.mTextView_Like, "field 'mTextView_Like'", TextView.class);
        target.mLottieAnimationView_currency = Utils.findRequiredViewAsType(source, R.id.mLottieAnimationView_currency, "field 'mLottieAnimationView_currency'", LottieAnimationView.class);
        target.mLottieAnimationView_comment = Utils.findRequiredViewAsType(source, R.id.mLottieAnimationView_comment, "field 'mLottieAnimationView_comment'", LottieAnimationView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", LinearLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.mTextView_Comment = Utils.findRequiredViewAsType(source, R.id.mTextView_Comment, "field 'mTextView_Comment'", TextView.class);
        // One listener serves all six views; the debouncing base drops a click arriving too soon
        // after another, and doClick passes the tapped view so OnClick can tell the ids apart.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        };
        for (int i = 0; i < CLICKS.length; i++) {
            // The same required lookup, with the message naming the method; a missing id throws
            // here before any listener is set on it.
            clicked[i] = Utils.findRequiredView(source, CLICKS[i], "method 'OnClick'");
            clicked[i].setOnClickListener(click);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        // A second call throws instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the check above.
        this.target = null;
        target.WebView = null;
        target.progressBar1 = null;
        target.mImageView_Back = null;
        target.mTextView_Title = null;
        target.mTextView_bar = null;
        target.mTextView_Money = null;
        target.mLottieAnimationView_like = null;
        target.mTextView_Like = null;
        target.mLottieAnimationView_currency = null;
        target.mLottieAnimationView_comment = null;
        target.mFrameLayout = null;
        target.mWebView = null;
        target.mTextView_Comment = null;
        // Detaching the listeners means the views no longer reach the activity through the shared
        // click handler.
        for (View v : clicked) {
            v.setOnClickListener(null);
        }
    }
}
