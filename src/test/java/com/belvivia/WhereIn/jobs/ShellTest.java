/*
 * Covers the main tab shell: what a signed-out user can reach, the deep link into a post, the
 * start-up work on preferences and statics, and the RC and VP sheet opened by a long press on the
 * post button. Start-up is checked by seeding the WhereIn and WhereIn1 preferences before
 * MainActivity starts, then reading them and the Content and Http statics afterwards. The sheet
 * test works out the expected percentages from the node's and the server's answers. It also pins
 * the default time zone for its run and restores it in a finally block.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.LoginRegActivity;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.belvivia.WhereIn.fragment.Home_item_Fragment;
import com.belvivia.WhereIn.http.Http;
import com.google.android.material.tabs.TabLayout;
import java.util.TimeZone;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The tab shell, its start-up settings, the deep link, and the RC/VP sheet. */
public class ShellTest extends Screens {
  /** Signed out, the Home, Notice and My tabs and the post button open the sign-in gate; Home loads nothing. */
  @Test
  public void signedOutTabsAndPostButtonOpenTheSignInGate() {
    shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    MainActivity a = start(MainActivity.class);
    // Signed out, the shell opens on tab 1, not on Home.
    assertEquals(1, ((TabLayout) a.findViewById(R.id.tabLayout)).getSelectedTabPosition());
    // Start-up loads the post-node version and the vests ratio from the server; both are awaited
    // before any tab is touched.
    waitFor("post node taken silently", () -> prefs("WhereIn1").getString("postNodeVersion", "").equals("1"));
    waitFor("vests ratio", () -> Content.Vests.equals("1780.000000"));
    // Tabs 3, 4 and 0 each start the sign-in gate. next consumes each started activity, so every
    // pass checks a start of its own.
    for (int t : new int[]{3, 4, 0}) {
      tab(a, t);
      assertEquals(LoginRegActivity.class, next(a).getClass());
    }
    // Idles so the Home fragment has done any loading; its list must still be empty.
    idle();
    assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) view(shown(a, Home_item_Fragment.class), R.id.mRecyclerView))
        .getAdapter().getItemCount());
    // The post button is guarded the same way as those tabs.
    click(a.findViewById(R.id.mFrameLayout_fab));
    assertEquals(LoginRegActivity.class, next(a).getClass());
  }

  /** A shared post link opens the post; a link without the post part is ignored. */
  @Test
  public void deepLinkOpensThePost() {
    // The view intent carries username and link as query parameters. With both present,
    // MainActivity starts the post screen for bob's wherein-2.
    Activity a = start(MainActivity.class, new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://203.0.113.10:7007/wherein/whereinApp/?username=bob&link=wherein-2")));
    PostPartActivity p = (PostPartActivity) next(a);
    waitFor("post", () -> text(p.getWindow().getDecorView(), R.id.mTextView_Body_T).equals("Street food night"));
    // Without the link parameter, no activity is started.
    Activity b = start(MainActivity.class, new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://203.0.113.10:7007/wherein/whereinApp/?username=bob")));
    assertNull(shadowOf(b).getNextStartedActivity());
  }

  /** The chain starts on steem, the adult setting is restored, and a new post node version asks to switch. */
  @Test
  public void startUpResetsTheChainAndOffersANewPostNode() {
    // Seeds an earlier run: chain hive, post-node version 0 with a custom node, and the adult
    // filter off. commit writes synchronously, so the start below sees these values.
    prefs("WhereIn1").edit().putString("mSwitch_hive", "hive").putString("postNodeVersion", "0")
        .putString("postNode", "https://old.example").commit();
    prefs("WhereIn").edit().putBoolean("adult", false).commit();
    start(MainActivity.class);
    // Start-up resets the chain to steem and copies the saved adult flag into Content.Adult.
    assertEquals("steem", prefs("WhereIn1").getString("mSwitch_hive", ""));
    assertFalse(Content.Adult);
    // The saved node stays in use until the offer is accepted.
    assertEquals("https://old.example", Http.PostUrl);
    waitFor("switch dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    // Tapping mTextView_true in the offer dialog replaces the node in Http.PostUrl and in
    // preferences, and records version 1.
    click(ShadowDialog.getLatestDialog().findViewById(R.id.mTextView_true));
    assertEquals("https://steem.buzz", Http.PostUrl);
    assertEquals("https://steem.buzz", prefs("WhereIn1").getString("postNode", ""));
    assertEquals("1", prefs("WhereIn1").getString("postNodeVersion", ""));
    assertEquals(app().getString(R.string.switch_success), toast());
  }

  /** A long press on the post button shows my RC and VP as the chain has them, with the time back to full. */
  @Test
  public void longPressShowsResourceCreditsAndVotingPower() {
    // The default zone is changed for this test and restored in finally, so later tests keep the
    // original zone.
    TimeZone zone = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    try {
      signIn();
      MainActivity a = start(MainActivity.class);
      a.findViewById(R.id.mFrameLayout_fab).performLongClick();
      Dialog d = ShadowDialog.getLatestDialog();
      TextView rc = d.findViewById(R.id.mTextView_RC_percentage);
      TextView vp = d.findViewById(R.id.mTextView_VP_percentage);
      waitFor("RC and VP", () -> rc.getText().toString().endsWith("%") && vp.getText().toString().endsWith("%"));
      // Asks the node directly with a find_rc_accounts call for alice, to get the mana figures the
      // sheet should show.
      String node = post("/", "{\"id\":5,\"jsonrpc\":\"2.0\",\"method\":\"call\",\"params\":[\"rc_api\",\"find_rc_accounts\","
          + "{\"accounts\":[\"alice\"]}]}", null);
      // The regexes pull the numbers after current_mana and max_rc; max_rc is quoted in the answer
      // and current_mana is not. The expected RC is the floor of mana*100/max, so 750 of 1000
      // gives 75%.
      long mana = Long.parseLong(node.replaceAll(".*\"current_mana\":(\\d+).*", "$1"));
      long max = Long.parseLong(node.replaceAll(".*\"max_rc\":\"(\\d+)\".*", "$1"));
      assertEquals((int) (mana * 100.0 / max) + "%", rc.getText().toString());
      // VP comes from the server's voting_power fraction. The shown whole percent may differ from
      // its floor by one and must be below 100; for example, 0.8734 allows 86 to 88.
      double power = Double.parseDouble(get("/app/votes_value?username=alice").replaceAll(".*\"voting_power\":([0-9.]+).*", "$1"));
      int shown = Integer.parseInt(vp.getText().toString().replace("%", ""));
      assertTrue(shown + " vs " + power, Math.abs(shown - (int) (power * 100)) <= 1 && shown < 100);
      String back = app().getString(R.string.minutes_back_to_full);
      // Both time lines must end with the minutes-back-to-full string.
      assertTrue(text(d.getWindow().getDecorView(), R.id.mTextView_VP_time).endsWith(back));
      assertTrue(text(d.getWindow().getDecorView(), R.id.mTextView_RC_time).endsWith(back));
      // The VP progress bar on the main screen is visible as well.
      assertEquals(View.VISIBLE, a.findViewById(R.id.mProgressBar_VP).getVisibility());
    } finally {
      TimeZone.setDefault(zone);
    }
  }
}
