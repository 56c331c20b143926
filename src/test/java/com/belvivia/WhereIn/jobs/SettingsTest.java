/*
 * Exercises the settings screen together with the app's static Content fields. It covers each
 * toggle's effect on those statics, its saved preference and its state after a restart. It also
 * covers the switch between the STEEM and HIVE chains, and the version, FAQ, convention and about
 * pages. A restart is imitated by overwriting the statics by hand and starting MainActivity again,
 * which has to restore them from preferences. Preferences are read from two files, WhereIn and
 * WhereIn1, and each setting is checked in the file that holds it.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.AboutUsActivity;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.ConventionActivity;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.SettingActivity;
import com.belvivia.WhereIn.fragment.TempLateFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings: display and behaviour toggles, the chain switch and the help pages. */
public class SettingsTest extends AccountSteps {
  @Test // the toggles are saved and read back after a restart; the adult filter stays on with a China SIM
  public void togglesAreSavedAndReadBack() {
    signIn();
    MainActivity m = start(MainActivity.class);
    // Waits for the rate to load from the server before toggling, so the currency switch has a
    // value to copy into ExchangeRate.
    waitFor("exchange rate", () -> Content.HuiLv.equals("7.1"));
    SettingActivity s = settings(m);
    click(s.findViewById(R.id.mSwitch));
    assertEquals("7.1", Content.ExchangeRate);
    // The earnings switch sets LockScale to 0 as soon as it is tapped.
    click(s.findViewById(R.id.mSwitch_earnings));
    assertEquals(0, Content.LockScale);
    click(s.findViewById(R.id.mSwitch_location));
    TelephonyManager sim = (TelephonyManager) s.getSystemService(Context.TELEPHONY_SERVICE);
    // The operator code is set just before each tap of the adult switch. With this code the switch
    // stays checked, the cannot-shut-down toast shows and Content.Adult stays true.
    shadowOf(sim).setSimOperator("46000");
    click(s.findViewById(R.id.mSwitch_adult));
    assertTrue(((Switch) s.findViewById(R.id.mSwitch_adult)).isChecked());
    assertEquals(s.getString(R.string.cant_shut_down), toast());
    assertTrue(Content.Adult);
    // With a different operator code, the same tap turns the filter off.
    shadowOf(sim).setSimOperator("310260");
    click(s.findViewById(R.id.mSwitch_adult));
    assertFalse(Content.Adult);
    click(s.findViewById(R.id.mRelativeLayout_map));
    // The returned text is compared with the map label after the restart, and index 2 is the value
    // the preference is expected to store.
    String map = pick(2);
    Content.ExchangeRate = "1"; // a new process
    Content.LockScale = 50;
    Content.Adult = true;
    // Starting MainActivity must overwrite all three statics from preferences, bringing LockScale
    // back to 0 and Adult back to false.
    start(MainActivity.class);
    assertEquals(0, Content.LockScale);
    assertFalse(Content.Adult);
    View again = start(SettingActivity.class).getWindow().getDecorView();
    for (int id : new int[] {R.id.mSwitch, R.id.mSwitch_earnings, R.id.mSwitch_location}) {
      assertTrue(((Switch) again.findViewById(id)).isChecked());
    }
    assertFalse(((Switch) again.findViewById(R.id.mSwitch_adult)).isChecked());
    // With the currency switch on, the money label shows ¥, and the earnings label reflects
    // LockScale 0.
    assertEquals("¥", text(again, R.id.mTextView_money));
    assertEquals("Power up 100%  ", text(again, R.id.mTextView_earnings));
    assertEquals(map, text(again, R.id.mTextView_map));
    // The map choice is kept in the WhereIn1 file, not in WhereIn.
    assertEquals(2, prefs("WhereIn1").getInt("mapIndex", 0));
  }

  @Test // switch to HIVE only when my account is there; screens re-theme; the next cold start is on STEEM again
  public void chainSwitchChecksTheAccountAndResetsAtTheNextStart() {
    // carol signs in by password first. For her the HIVE switch is refused, and the chain
    // preference keeps its steem default.
    MainActivity m = start(MainActivity.class);
    Activity l = passwordSignIn(m, "carol", "carolpass1");
    waitFor("sign-in", l::isFinishing);
    SettingActivity s = settings(m);
    click(s.findViewById(R.id.mTextView_hive_button));
    waitFor("refusal", () -> toast().equals(s.getString(R.string.block_err) + "HIVE" + s.getString(R.string.block_err1)));
    assertEquals("steem", prefs("WhereIn1").getString("mSwitch_hive", "steem"));
    signIn();
    SettingActivity a = settings(m);
    // Keeps the latest dialog so the wait can tell the new confirmation dialog from an older one.
    AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
    click(a.findViewById(R.id.mTextView_hive_button));
    waitFor("confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
    click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals("hive", prefs("WhereIn1").getString("mSwitch_hive", "steem"));
    // Checked right after confirming, before the success toast is awaited: the post button's icon
    // is already the HIVE image.
    assertEquals(R.mipmap.publish_hive, shadowOf(((ImageView) m.findViewById(R.id.fab)).getDrawable()).getCreatedFromResId());
    waitFor("switched", () -> toast().equals(a.getString(R.string.switch_success)));
    assertTrue(((Switch) a.findViewById(R.id.mSwitch_hive)).isChecked());
    // The node static now holds the HIVE node.
    assertEquals("https://anyx.io", Content.Node);
    tab(m, 1);
    TempLateFragment hot = Screens.shown(m, TempLateFragment.class);
    // The Hot tab must now list exactly five posts, with frank among the authors.
    waitFor("the Hot tab's hive posts", () -> ((RecyclerView) Screens.view(hot, R.id.mRecyclerView)).getAdapter().getItemCount() == 5);
    assertTrue(Screens.nicks(Screens.rows(hot, 5)).contains("frank"));
    click(a.findViewById(R.id.mRelativeLayout_convention));
    TextView title = next(a).findViewById(R.id.mTextView_Title);
    // A page opened after the switch shows its title in the HIVE colour.
    assertEquals(ContextCompat.getColor(a, R.color.color_hive), title.getCurrentTextColor());
    // A cold start puts the chain preference back to steem.
    start(MainActivity.class);
    assertEquals("steem", prefs("WhereIn1").getString("mSwitch_hive", "steem"));
  }

  @Test // the version dialog from the stand-in, the FAQ sections, the convention and about pages
  public void helpPagesOpenFromSettings() {
    signIn();
    SettingActivity s = settings(start(MainActivity.class));
    // The version label is filled from the server, so the test waits for it before opening the
    // dialog.
    waitFor("version", () -> text(s.getWindow().getDecorView(), R.id.mTextView_VersionB).equals("1.0"));
    click(s.findViewById(R.id.mRelativeLayout_Version));
    String version = texts(dialogView());
    // The dialog's joined texts must contain the version number, the release date and both feature
    // lines.
    assertTrue(version, version.contains("1.0.0") && version.contains("2024-05-01") && version.contains("Posts on a map\nPoints for votes"));
    click(s.findViewById(R.id.mRelativeLayout_Faq));
    Activity faq = next(s);
    // The steem section starts expanded. Tapping its header collapses it, and tapping the sp
    // header expands the sp section.
    View steem = faq.findViewById(R.id.mLinearLayout_steem), sp = faq.findViewById(R.id.mLinearLayout_sp);
    assertEquals(View.VISIBLE, steem.getVisibility());
    click(faq.findViewById(R.id.mRelativeLayout_steem));
    click(faq.findViewById(R.id.mRelativeLayout_sp));
    assertEquals(View.GONE, steem.getVisibility());
    assertEquals(View.VISIBLE, sp.getVisibility());
    // Later clicks reuse s, while next reads each activity that s started.
    click(s.findViewById(R.id.mRelativeLayout_convention));
    assertTrue(next(s) instanceof ConventionActivity);
    click(s.findViewById(R.id.mRelativeLayout_aboutUs));
    Activity about = next(s);
    assertTrue(about instanceof AboutUsActivity);
    assertEquals("Version 1.0", text(about.getWindow().getDecorView(), R.id.mTextView_version));
  }
}
