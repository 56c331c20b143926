/*
 * Wires UserInfoActivity's layout to its fields and click handler under ButterKnife's Unbinder
 * contract, and undoes this on unbind. The constructor looks up each view by id, requiring it to
 * exist with the declared type. It then attaches one shared debouncing listener, which forwards to
 * target.OnClick, to the nine CLICKS views. unbind drops those references again and can be called
 * only once. The clicked array links the two: it records the views that received the listener, so
 * unbind detaches exactly those.
 */
package com.belvivia.WhereIn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds UserInfoActivity's views and routes the clicks of its OnClick ids to OnClick.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Ids whose clicks reach OnClick; several of them also fill fields in the constructor and are
     * simply looked up twice.
     */
    private static final int[] CLICKS = {R.id.mImageView_Back, R.id.mButton_Attention, R.id.mButton_Tr, R.id.mImageView_Head,
            R.id.mTextView_Url, R.id.mLinearLayout_Attention, R.id.mLinearLayout_Fans, R.id.mImageView_QRCode, R.id.mImageView_chat};
    /**
     * Activity being bound; it is null after unbind, which is how a second unbind is detected.
     */
    private UserInfoActivity target;
    /**
     * Views that received the click listener, in the same order and length as CLICKS, so unbind
     * can clear them without new lookups.
     */
    private final View[] clicked = new View[CLICKS.length];

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Binding an activity searches its whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing from the layout or the view has another type, so a layout change fails here at
        // once rather than later with a null.
        target.mImageView_Back = Utils.findRequiredViewAsType(source, R.id.mImageView_Back, "field 'mImageView_Back'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLinearLayout_Attention = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_Attention, "field 'mLinearLayout_Attention'", LinearLayout.class);
        target.refreshLayou = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayou'", SmartRefreshLayout.class);
        target.mTextView_Nick = Utils.findRequiredViewAsType(source, R.id.mTextView_Nick, "field 'mTextView_Nick'", TextView.class);
        target.mTextView_Attention = Utils.findRequiredViewAsType(source, R.id.mTextView_Attention, "field 'mTextView_Attention'", TextView.class);
        target.mTextView_Fans = Utils.findRequiredViewAsType(source, R.id.mTextView_Fans, "field 'mTextView_Fans'", TextView.class);
        target.mTextView_STEEM = Utils.findRequiredViewAsType(source, R.id.mTextView_STEEM, "field 'mTextView_STEEM'", TextView.class);
        target.mTextView_SBD = Utils.findRequiredViewAsType(source, R.id.mTextView_SBD, "field 'mTextView_SBD'", TextView.class);
        // The RC and VP bars use the ProgressBar class of com.vegen.open.library, unlike
        // mProgressBar below, which is the platform ProgressBar.
        target.mProgressBar_RC = Utils.findRequiredViewAsType(source, R.id.mProgressBar_RC, "field 'mProgressBar_RC'", com.vegen.open.library.ProgressBar.class);
        target.mProgressBar_VP = Utils.findRequiredViewAsType(source, R.id.mProgressBar_VP, "field 'mProgressBar_VP'", com.vegen.open.library.ProgressBar.class);
        target.mImageView_Head = Utils.findRequiredViewAsType(source, R.id.mImageView_Head, "field 'mImageView_Head'", ImageView.class);
        target.mTextView_Nick_Toolbar = Utils.findRequiredViewAsType(source, R.id.mTextView_Nick_Toolbar, "field 'mTextView_Nick_Toolbar'", TextView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mTextView_Remark = Utils.findRequiredViewAsType(source, R.id.mTextView_Remark, "field 'mTextView_Remark'", TextView.class);
        target.mTextView_Url = Utils.findRequiredViewAsType(source, R.id.mTextView_Url, "field 'mTextView_Url'", TextView.class);
        target.mLinearLayout_url = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_url, "field 'mLinearLayout_url'", LinearLayout.class);
        target.mRelativeLayout_1 = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_1, "field 'mRelativeLayout_1'", RelativeLayout.class);
        target.mButton_Attention = Utils.findRequiredViewAsType(source, R.id.mButton_Attention, "field 'mButton_Attention'", TextView.class);
        target.mTextView_Address = Utils.findRequiredViewAsType(source, R.id.mTextView_Address, "field 'mTextView_Address'", TextView.class);
        target.mLinearLayout_Address = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_Address, "field 'mLinearLayout_Address'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mButton_Tr = Utils.findRequiredViewAsType(source, R.id.mButton_Tr, "field 'mButton_Tr'", TextView.class);
        target.mRelativeLayout_Attention = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_Attention, "field 'mRelativeLayout_Attention'", RelativeLayout.class);
        target.mTextView_SPText = Utils.findRequiredViewAsType(source, R.id.mTextView_SPText, "field 'mTextView_SPText'", TextView.class);
        target.mTextView_SBDText = Utils.findRequiredViewAsType(source, R.id.mTextView_SBDText, "field 'mTextView_SBDText'", TextView.class);
        target.mTextView_STEEMText = Utils.findRequiredViewAsType(source, R.id.mTextView_STEEMText, "field 'mTextView_STEEMText'", TextView.class);
        target.mTextView_POWER = Utils.findRequiredViewAsType(source, R.id.mTextView_POWER, "field 'mTextView_POWER'", TextView.class);
        target.mTextView_AllMoney = Utils.findRequiredViewAsType(source, R.id.mTextView_AllMoney, "field 'mTextView_AllMoney'", TextView.class);
        target.mTextView_MT = Utils.findRequiredViewAsType(source, R.id.mTextView_MT, "field 'mTextView_MT'", TextView.class);
        target.mImageView_QRCode = Utils.findRequiredViewAsType(source, R.id.mImageView_QRCode, "field 'mImageView_QRCode'", ImageView.class);
        target.mTextView_bar = Utils.findRequiredViewAsType(source, R.id.mTextView_bar, "field 'mTextView_bar'", TextView.class);
        target.AVLing = Utils.findRequiredViewAsType(source, R.id.AVLing, "field 'AVLing'", LottieAnimationView.class);
        target.mLinearLayout_Fans = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_Fans, "field 'mLinearLayout_Fans'", LinearLayout.class);
        target.mTextView_integral = Utils.findRequiredViewAsType(source, R.id.mTextView_integral, "field 'mTextView_integral'", TextView.class);
        target.mRelativeLayout_nick = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout_nick, "field 'mRelativeLayout_nick'", RelativeLayout.class);
        // mWebView is the WebView class of com.tencent.smtt.sdk, not the platform one, so the
        // layout's view must be of that class.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        // One listener serves all nine views; ButterKnife's debouncing drops a click that arrives
        // before the main thread has handled the previous one, so a double tap runs OnClick once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards the clicked view itself, so the handler receives the view and not only
                // its id.
                target.OnClick(p0);
            }
        };
        // Index i pairs CLICKS[i] with clicked[i].
        for (int i = 0; i < CLICKS.length; i++) {
            // Each id must exist in the layout, so after this loop every slot of clicked is
            // filled, which unbind relies on.
            clicked[i] = Utils.findRequiredView(source, CLICKS[i], "method 'OnClick'");
            clicked[i].setOnClickListener(click);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call fails with an exception instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as unbound before any field is touched.
        this.target = null;
        // Nulling the fields lets the view tree be collected while the activity object lives on.
        target.mImageView_Back = null;
        target.mRecyclerView = null;
        target.mLinearLayout_Attention = null;
        target.refreshLayou = null;
        target.mTextView_Nick = null;
        target.mTextView_Attention = null;
        target.mTextView_Fans = null;
        target.mTextView_STEEM = null;
        target.mTextView_SBD = null;
        target.mProgressBar_RC = null;
        target.mProgressBar_VP = null;
        target.mImageView_Head = null;
        target.mTextView_Nick_Toolbar = null;
        target.mNestedScrollView = null;
        target.mTextView_Remark = null;
        target.mTextView_Url = null;
        target.mLinearLayout_url = null;
        target.mRelativeLayout_1 = null;
        target.mButton_Attention = null;
        target.mTextView_Address = null;
        target.mLinearLayout_Address = null;
        target.mProgressBar = null;
        target.mButton_Tr = null;
        target.mRelativeLayout_Attention = null;
        target.mTextView_SPText = null;
        target.mTextView_SBDText = null;
        target.mTextView_STEEMText = null;
        target.mTextView_POWER = null;
        target.mTextView_AllMoney = null;
        target.mTextView_MT = null;
        target.mImageView_QRCode = null;
        target.mTextView_bar = null;
        target.AVLing = null;
        target.mLinearLayout_Fans = null;
        target.mTextView_integral = null;
        target.mRelativeLayout_nick = null;
        target.mWebView = null;
        // Removing the listeners breaks the link from the views back to the activity through the
        // click listener; after this, taps reach nothing.
        for (View v : clicked) {
            v.setOnClickListener(null);
        }
    }
}
