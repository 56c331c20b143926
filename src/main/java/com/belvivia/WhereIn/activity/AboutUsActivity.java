/*
 * Shows the about screen under a transparent status bar and fills the version line from the
 * installed package. A spacer view sized to the status bar height keeps the layout below it, and
 * the back icon just finishes the activity.
 */
package com.belvivia.WhereIn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.view.ViewUtils;

/**
 * About the app: name, version, what it does and how it treats the user's data.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ViewUtils.setImmersionStateMode(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ((TextView) findViewById(R.id.mTextView_bar)).setHeight(ViewUtils.getStatusBarHeight(this));
        findViewById(R.id.mImageView_Back).setOnClickListener(v -> finish());
        // getPackageInfo on the app's own package throws a checked NameNotFoundException; on any
        // failure the version line keeps its layout text.
        try {
            ((TextView) findViewById(R.id.mTextView_version)).setText(getString(R.string.version_name) + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
