/*
 * Shows a static screen whose back arrow and title color follow the saved network choice, and
 * closes it when the back arrow is tapped.
 */
package com.belvivia.WhereIn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.view.ViewUtils;

/**
 * 公约
 */
public class ConventionActivity extends AppCompatActivity {
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convention);
        OtherUtils.config(this);
        // Must come after setContentView, because binding looks up the views inside the inflated
        // layout.
        ButterKnife.bind(this);
        // The bar view is sized to the status bar height so that content drawn under the
        // fullscreen layout starts below it.
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        SPUtils spUser = new SPUtils(this, "WhereIn1");
        // Only the exact string hive selects the hive styling. A missing key returns steem, and
        // any other stored value also takes the else branch.
        String hive = spUser.getString("mSwitch_hive", "steem");
        if (hive.equals("hive")) {
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
        } else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
        }
    }

    @OnClick({R.id.mImageView_Back})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mImageView_Back) {
            finish();
        }
    }


}
