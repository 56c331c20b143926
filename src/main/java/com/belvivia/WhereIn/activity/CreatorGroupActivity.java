/*
 * Shows the group-creation screen with a status-bar spacer and light status bar icons, and
 * finishes when the back image is tapped.
 */
package com.belvivia.WhereIn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.view.ViewUtils;

public class CreatorGroupActivity extends AppCompatActivity {
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    /**
     * Set in init to this activity, so it is null only before onCreate runs.
     */
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creator_group);
        // Binding must come before init, which reads mTextView_bar; reversing them would hit a
        // null field.
        ButterKnife.bind(this);
        OtherUtils.config(this);
        init();
    }

    private void init() {
        context = this;
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(context));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @OnClick({R.id.mImageView_back, R.id.mTextView_ok})
    public void OnClick(View v) {
        int id = v.getId();
        if (id == R.id.mImageView_back) {
            finish();
        }
    }
}
