/*
 * Shows a FAQ screen made of collapsible sections, each with a header row, a content panel and an
 * arrow icon. onCreate inflates the layout, binds the views and sizes a top spacer for a layout
 * that draws under the status bar. It also picks the back icon and title colour from a stored
 * "mSwitch_hive" value. One boolean per section records whether its panel is shown. onClick flips
 * that flag, the panel's visibility and the arrow together, so the three must always change in
 * step.
 */
package com.belvivia.WhereIn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.view.ViewUtils;

public class FaqActivity extends AppCompatActivity {

    /**
     * Arrow icons, one per section. The shown code sets "up" when a section collapses and "down"
     * when it expands.
     */
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mImageView_up_steem)
    ImageView mImageView_up_steem;
    @BindView(R.id.mImageView_up_sp)
    ImageView mImageView_up_sp;
    @BindView(R.id.mImageView_up_sbd)
    ImageView mImageView_up_sbd;
    @BindView(R.id.mImageView_up_get)
    ImageView mImageView_up_get;
    @BindView(R.id.mImageView_up_energy)
    ImageView mImageView_up_energy;
    @BindView(R.id.mImageView_up_withdraw)
    ImageView mImageView_up_withdraw;
    @BindView(R.id.mImageView_up_association)
    ImageView mImageView_up_association;

    /**
     * Content panels whose visibility onClick toggles. They are also click targets, so tapping an
     * open panel collapses it.
     */
    @BindView(R.id.mLinearLayout_steem)
    LinearLayout mLinearLayout_steem;
    @BindView(R.id.mLinearLayout_sp)
    LinearLayout mLinearLayout_sp;
    @BindView(R.id.mLinearLayout_sbd)
    LinearLayout mLinearLayout_sbd;
    @BindView(R.id.mLinearLayout_get)
    LinearLayout mLinearLayout_get;
    @BindView(R.id.mLinearLayout_energy)
    LinearLayout mLinearLayout_energy;
    @BindView(R.id.mLinearLayout_withdraw)
    LinearLayout mLinearLayout_withdraw;
    @BindView(R.id.mLinearLayout_association)
    LinearLayout mLinearLayout_association;


    /**
     * Each flag is taken to mirror whether its panel is visible. onClick decides hide or show only
     * from the flag, never from the view. Only steem and association start true, so the layout's
     * starting visibilities must match these values or the first tap will seem to do nothing.
     */
    private boolean isSteem = true;
    private boolean isSp = false;
    private boolean isSbd = false;
    private boolean isGet = false;
    private boolean isEnergy = false;
    private boolean isWithdraw = false;
    private boolean isAssociation = true;
    /**
     * Spacer view at the top of the screen; onCreate sets its height.
     */
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        OtherUtils.config(FaqActivity.this);
        ButterKnife.bind(FaqActivity.this);
        // With SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN the content starts under the status bar. This
        // spacer takes the height that ViewUtils.getStatusBarHeight returns, which pushes the real
        // content down by that amount.
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(FaqActivity.this));
        //布局延伸到状态栏下，并使用深色状态栏图标
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The value defaults to "steem" when nothing is stored. Any value other than exactly
        // "hive", including a missing one, takes the else branch.
        String hiveSTR = new SPUtils(FaqActivity.this, "WhereIn1").getString("mSwitch_hive", "steem");
        if (hiveSTR.equals("hive")) {
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
        } else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
        }
    }

    /**
     * Each section binds two ids to this one handler: its RelativeLayout header and its
     * LinearLayout panel. Both ids land in the same case, so tapping the header and tapping the
     * open panel have the same effect.
     */
    @OnClick({R.id.mImageView_Back, R.id.mLinearLayout_steem, R.id.mRelativeLayout_steem,
            R.id.mLinearLayout_sp, R.id.mRelativeLayout_sp,
            R.id.mLinearLayout_sbd, R.id.mRelativeLayout_sbd,
            R.id.mLinearLayout_get, R.id.mRelativeLayout_get,
            R.id.mLinearLayout_energy, R.id.mRelativeLayout_energy,
            R.id.mLinearLayout_withdraw, R.id.mRelativeLayout_withdraw,
            R.id.mLinearLayout_association, R.id.mRelativeLayout_association})
    public void onClick(View view) {
        // The cases are ids, and each section's two ids fall through to one toggle block.
        switch (view.getId()) {
            case R.id.mImageView_Back:
                finish();
                break;
            case R.id.mLinearLayout_steem:
            case R.id.mRelativeLayout_steem:
                // Worked example for the sp section, which starts with isSp false. The first tap
                // shows mLinearLayout_sp, sets isSp to true and sets the down arrow. The second
                // tap hides the panel, sets isSp to false and sets the up arrow.
                if (isSteem) {
                    mLinearLayout_steem.setVisibility(View.GONE);
                    isSteem = false;
                    mImageView_up_steem.setImageResource(R.drawable.up);
                } else {
                    mLinearLayout_steem.setVisibility(View.VISIBLE);
                    isSteem = true;
                    mImageView_up_steem.setImageResource(R.drawable.down);
                }
                break;
            case R.id.mLinearLayout_sp:
            case R.id.mRelativeLayout_sp:
                if (isSp) {
                    mLinearLayout_sp.setVisibility(View.GONE);
                    isSp = false;
                    mImageView_up_sp.setImageResource(R.drawable.up);
                } else {
                    mLinearLayout_sp.setVisibility(View.VISIBLE);
                    isSp = true;
                    mImageView_up_sp.setImageResource(R.drawable.down);
                }
                break;
            case R.id.mLinearLayout_sbd:
            case R.id.mRelativeLayout_sbd:
                if (isSbd) {
                    mLinearLayout_sbd.setVisibility(View.GONE);
                    isSbd = false;
                    mImageView_up_sbd.setImageResource(R.drawable.up);
                } else {
                    mLinearLayout_sbd.setVisibility(View.VISIBLE);
                    isSbd = true;
                    mImageView_up_sbd.setImageResource(R.drawable.down);
                }
                break;
            case R.id.mLinearLayout_get:
            case R.id.mRelativeLayout_get:
                if (isGet) {
                    mLinearLayout_get.setVisibility(View.GONE);
                    isGet = false;
                    mImageView_up_get.setImageResource(R.drawable.up);
                } else {
                    mLinearLayout_get.setVisibility(View.VISIBLE);
                    isGet = true;
                    mImageView_up_get.setImageResource(R.drawable.down);
                }
                break;
            case R.id.mLinearLayout_energy:
            case R.id.mRelativeLayout_energy:
                if (isEnergy) {
                    mLinearLayout_energy.setVisibility(View.GONE);
                    isEnergy = false;
                    mImageView_up_energy.setImageResource(R.drawable.up);
                } else {
                    mLinearLayout_energy.setVisibility(View.VISIBLE);
                    isEnergy = true;
                    mImageView_up_energy.setImageResource(R.drawable.down);
                }
                break;
            case R.id.mLinearLayout_withdraw:
            case R.id.mRelativeLayout_withdraw:
                if (isWithdraw) {
                    mLinearLayout_withdraw.setVisibility(View.GONE);
                    isWithdraw = false;
                    mImageView_up_withdraw.setImageResource(R.drawable.up);
                } else {
                    mLinearLayout_withdraw.setVisibility(View.VISIBLE);
                    isWithdraw = true;
                    mImageView_up_withdraw.setImageResource(R.drawable.down);
                }
                break;
            case R.id.mLinearLayout_association:
            case R.id.mRelativeLayout_association:
                if (isAssociation) {
                    mLinearLayout_association.setVisibility(View.GONE);
                    isAssociation = false;
                    mImageView_up_association.setImageResource(R.drawable.up);
                } else {
                    mLinearLayout_association.setVisibility(View.VISIBLE);
                    isAssociation = true;
                    mImageView_up_association.setImageResource(R.drawable.down);
                }
                break;
            // Only ids listed in the @OnClick annotation reach this method, so this branch is
            // never taken by the shown bindings.
            default:
                break;
        }
    }

}
