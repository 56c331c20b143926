/*
 * Hosts one TempLateFragment of the newest posts, fixed to the device filter "steemkillers", under
 * a title with the same text. The screen chrome matches the other activities: a light status bar
 * drawn over the content, a spacer of status bar height and a back icon that finishes.
 */
package com.belvivia.WhereIn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.fragment.TempLateFragment;
import com.belvivia.WhereIn.view.ViewUtils;

/**
 * The newest posts of the current tag whose metadata device is "steemkillers", listed by a
 * TempLateFragment that keeps only those.
 */
public class KillActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kill);
        ViewUtils.setImmersionStateMode(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ((TextView) findViewById(R.id.mTextView_bar)).setHeight(ViewUtils.getStatusBarHeight(this));
        findViewById(R.id.mImageView_Back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.mTextView_Title)).setText("steemkillers");
        // Only on a first start: after a recreation the fragment manager restores the fragment
        // with its arguments, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            TempLateFragment fragment = TempLateFragment.newInstance(getString(R.string.the_latest));
            fragment.getArguments().putString("device", "steemkillers");
            getSupportFragmentManager().beginTransaction().add(R.id.mFrameLayout, fragment).commit();
        }
    }
}
