/*
 * Puts sign-in and registration behind a terms checkbox, then lets the user pick one of two
 * methods for each in a dialog. The checkbox is drawn with the platform's on/off drawables, and
 * its state lives only in the agree flag. The activity is registered on EventBus from onCreate to
 * onDestroy, so a sign-in finished on another screen can close it.
 */
package com.belvivia.WhereIn.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The sign-in gate: log in (private key or account and password) or register (with an inviter or
 * by phone), once the terms box is ticked; the terms and privacy links open their texts. Closes
 * itself when a sign-in posts EventBus tag 1 "t".
 */
public class LoginRegActivity extends AppCompatActivity {
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mImageView_clause)
    ImageView mImageView_clause;
    @BindView(R.id.mImageView_bg)
    ImageView mImageView_bg;
    /**
     * Terms accepted; starts false and is kept only in memory.
     */
    private boolean agree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_reg);
        ButterKnife.bind(this);
        ViewUtils.setImmersionStateMode(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        mImageView_Back.setImageResource(R.mipmap.moer_back);
        mImageView_clause.setImageResource(android.R.drawable.checkbox_off_background);
        // Registered here and removed in onDestroy, so the event can close this screen even while
        // a login screen covers it.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.mImageView_Back, R.id.mImageView_clause, R.id.mButton_select_login, R.id.mButton_select_reg, R.id.mTextView_privacy, R.id.mTextView_service})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.mImageView_Back:
                finish();
                break;
            case R.id.mImageView_clause:
                agree = !agree;
                mImageView_clause.setImageResource(agree ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
                break;
            case R.id.mTextView_privacy:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.mTextView_service:
                startActivity(new Intent(this, ConventionActivity.class));
                break;
            // Only the login and register buttons reach here; the other four ids have their own
            // cases.
            default:
                if (!agree) {
                    ToastUtil.showShort(this, R.string.agree_to_the_terms_first);
                    return;
                }
                // Screens and labels are parallel arrays: dialog row which opens screens[which],
                // e.g. row 1 after the login button opens LoginActivity.
                final Class<?>[] screens = v.getId() == R.id.mButton_select_login
                        ? new Class<?>[]{WhereInLoginActivity.class, LoginActivity.class}
                        : new Class<?>[]{TwoRegActivity.class, PayActivity.class};
                String[] items = v.getId() == R.id.mButton_select_login
                        ? new String[]{getString(R.string.sign_in_with_private_key), getString(R.string.sign_in_with_password)}
                        : new String[]{getString(R.string.register_with_inviter), getString(R.string.register_by_phone)};
                new AlertDialog.Builder(this).setItems(items, (dialog, which) ->
                        startActivity(new Intent(this, screens[which]).putExtra("type", "login"))).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean bean) {
        // Other tags posted on the shared bus are ignored.
        if (bean.getTag() == 1 && bean.getMesssage().equals("t")) {
            finish();
        }
    }

    /**
     * Unregistering balances the register in onCreate; otherwise the bus keeps a reference to this
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
