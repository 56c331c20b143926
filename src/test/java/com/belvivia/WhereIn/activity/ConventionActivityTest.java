package com.belvivia.WhereIn.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.belvivia.WhereIn.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)

public class ConventionActivityTest {
  @Test
  public void titleFollowsTheChainSetting() {
    Context app = RuntimeEnvironment.getApplication();
    app.getSharedPreferences("WhereIn1", Context.MODE_PRIVATE).edit().putString("mSwitch_hive", "hive").commit();
    ConventionActivity a = Robolectric.buildActivity(ConventionActivity.class).setup().get();
    TextView title = a.findViewById(R.id.mTextView_Title);
    assertEquals(ContextCompat.getColor(app, R.color.color_hive), title.getCurrentTextColor());
  }
}
