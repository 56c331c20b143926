/*
 * Shows the newest posts carrying one tag in a TempLateFragment that receives the tag as its "tag"
 * argument, under a title prefixed with "#". The fragment is added only on a first start, since
 * after a recreation the fragment manager restores it.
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
 * The newest posts of one tag (extra "text"; "type" "0" = tag search), listed by a
 * TempLateFragment with the tag fixed. Frees Content.HomeTAG when closed, so the tag can be
 * opened again.
 */
public class SearchDataActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_data);
        ViewUtils.setImmersionStateMode(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ((TextView) findViewById(R.id.mTextView_bar)).setHeight(ViewUtils.getStatusBarHeight(this));
        findViewById(R.id.mImageView_Back).setOnClickListener(v -> finish());
        String text = getIntent().getStringExtra("text");
        ((TextView) findViewById(R.id.mTextView_Title)).setText("#" + text);
        if (savedInstanceState == null) {
            TempLateFragment fragment = TempLateFragment.newInstance(getString(R.string.the_latest));
            // Put into the arguments before the commit, so the key is present from the fragment's
            // first lifecycle call.
            fragment.getArguments().putString("tag", text);
            getSupportFragmentManager().beginTransaction().add(R.id.mFrameLayout, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on any destroy of this activity and leaves an empty string rather than null.
        Content.HomeTAG = "";
    }
}
