/*
 * Robolectric tests of the profile screens: each test opens a profile, either another user's from
 * the home feed or the signed-in user's My tab, and compares the shown texts, post grid size and
 * avatars with JSON read through the inherited json and account helpers. The shows helper reads
 * TextView texts by id through shown and retries until the whole list matches, grid waits until
 * the post list has items before returning it, and amount drops the unit from a balance string.
 * myTab first broadcasts extra posts so that loading more has another page to fetch, and
 * claimRewards checks both the screen and the account after claiming.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.fragment.MyFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.math.BigDecimal;
import java.util.List;
import org.junit.Test;

public class ProfileTest extends UserSteps {
  /** Another user's profile from their avatar on a feed card: profile, balances, counters, posts. */
  @Test
  public void otherUsersProfile() {
    // The decor view spans the whole window, so every id below is looked up across the entire
    // profile activity.
    View v = profile(home(), "bob").getWindow().getDecorView();
    // Follower and following counts come from the API rather than literals, so the check holds for
    // whatever the server data is.
    JsonObject follows = json("/api/get_follow_count?account=bob").getAsJsonObject(), bob = account("bob");
    // Expected strings are matched in order against the ids that follow; the first four are
    // literal values of bob's profile, the balances come from his account JSON.
    shows(v, List.of("bob", "Streets and markets", "Shanghai", "https://bob.example", amount(bob, "balance"), amount(bob, "sbd_balance"),
            follows.get("follower_count").getAsString(), follows.get("following_count").getAsString()),
        R.id.mTextView_Nick, R.id.mTextView_Remark, R.id.mTextView_Address, R.id.mTextView_Url, R.id.mTextView_STEEM, R.id.mTextView_SBD,
        R.id.mTextView_Fans, R.id.mTextView_Attention);
    // The grid's first page must hold exactly as many posts as the blog query with limit 24
    // returns.
    assertEquals(blogSize("bob"), grid(v).getAdapter().getItemCount());
    // The avatar loads asynchronously, so it is polled rather than asserted once.
    waitFor("avatar", () -> showsAvatar(v.findViewById(R.id.mImageView_Head)));
  }

  /** My tab shows my profile, avatar, balances, pending rewards, posts and points; paging on announces every new post. */
  @Test
  public void myTab() {
    signIn();
    // 26 more root posts by alice, on top of her existing blog, leave more than one 24-post page,
    // so load-more has something to append.
    for (int i = 0; i < 26; i++) {
      // An empty parent_author marks a root post; parent_permlink places it in the hive-193186
      // community.
      broadcast("[\"comment\",{\"parent_author\":\"\",\"parent_permlink\":\"hive-193186\",\"author\":\"alice\",\"permlink\":\"wherein-page-" + i
          + "\",\"title\":\"Page\",\"body\":\"b\",\"json_metadata\":\"{\\\"tags\\\":[\\\"wherein\\\"],\\\"app\\\":\\\"wherein/1.0\\\"}\"}]");
    }
    MainActivity a = start(MainActivity.class);
    View v = tab(a, 4, MyFragment.class).getView();
    JsonObject me = account("alice");
    // whereinPower is cut to three decimals with ROUND_DOWN to match the label, e.g. 12.3456
    // becomes 12.345.
    BigDecimal points = json("/integral/user?userName=alice").getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user")
        .get("whereinPower").getAsBigDecimal().setScale(3, BigDecimal.ROUND_DOWN);
    // Pending rewards are shown with a leading "+", and the collect button carries its collect
    // label because alice has rewards waiting.
    shows(v, List.of("alice", "Travel and food", "Hangzhou", amount(me, "balance"), amount(me, "sbd_balance"), "+" + amount(me, "reward_steem_balance"),
            "+" + amount(me, "reward_sbd_balance"), "+" + amount(me, "reward_vesting_steem"), str(R.string.collect_reward), points.toString(), "STEEM", "SP"),
        R.id.mTextView_Nick, R.id.mTextView_Remark, R.id.mTextView_Address, R.id.mTextView_STEEM, R.id.mTextView_SBD, R.id.mTextView_ResSteem,
        R.id.mTextView_ResSBD, R.id.mTextView_ResSP, R.id.mButton_getmoney, R.id.mTextView_integral, R.id.mTextView_STEEMText, R.id.mTextView_SPText);
    assertEquals(blogSize("alice"), grid(v).getAdapter().getItemCount());
    // Tab 4's custom view in the bottom bar carries its own avatar, which must load as well as the
    // one on the page.
    View bar = ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(4).getCustomView();
    waitFor("avatars", () -> showsAvatar(v.findViewById(R.id.mImageView_Head)) && showsAvatar(bar.findViewById(R.id.mCircleImageView_head)));
    RecyclerView.Adapter<?> posts = grid(v).getAdapter();
    int shown = posts.getItemCount();
    // A one-element array lets the anonymous observer add to a count that the lambda-captured
    // local could not change.
    int[] announced = {0};
    // The observer is registered only after the first page is shown, so it counts just the items
    // appended by load-more.
    posts.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onItemRangeInserted(int start, int count) {
        announced[0] += count;
      }
    });
    ((SmartRefreshLayout) v.findViewById(R.id.refreshLayou)).autoLoadMore();
    waitFor("next page", () -> posts.getItemCount() > shown);
    // Every new item must have been announced by onItemRangeInserted, e.g. growing from 24 to 48
    // items needs announced to be 24; a full data-set refresh would leave it at 0 and fail.
    assertEquals(posts.getItemCount() - shown, announced[0]);
  }

  /** Claim rewards after the first-time confirmation; balances move and the button turns to "no reward". */
  @Test
  public void claimRewards() {
    View v = tab(home(), 4, MyFragment.class).getView();
    JsonObject before = account("alice");
    // Expected balance after claiming is balance plus pending STEEM reward; BigDecimal keeps three
    // decimals, e.g. 1.000 + 0.500 gives "1.500".
    String steem = new BigDecimal(amount(before, "balance")).add(new BigDecimal(amount(before, "reward_steem_balance"))).toString();
    // the claim's answer adds the rewards to the labels shown: wait for them all, STEEM Power comes in a later answer
    waitFor("rewards", () -> text(v, R.id.mButton_getmoney).equals(str(R.string.collect_reward)) && !text(v, R.id.mTextView_POWER).isEmpty());
    // The first claim asks for confirmation in a dialog, and mTextView_true confirms it.
    click(v.findViewById(R.id.mButton_getmoney));
    click(dialog().findViewById(R.id.mTextView_true));
    waitFor("claimed", () -> text(v, R.id.mButton_getmoney).equals(str(R.string.no_reward)));
    assertEquals(str(R.string.for_successful), toast());
    assertEquals(steem, text(v, R.id.mTextView_STEEM));
    JsonObject me = account("alice");
    // On the account side every pending reward is zeroed, with VESTS written to six decimals.
    assertEquals(List.of(steem + " STEEM", "0.000 STEEM", "0.000 SBD", "0.000000 VESTS"), List.of(me.get("balance").getAsString(),
        me.get("reward_steem_balance").getAsString(), me.get("reward_sbd_balance").getAsString(), me.get("reward_vesting_balance").getAsString()));
    // With nothing left to claim, the tap only toasts; no dialog is confirmed here.
    click(v.findViewById(R.id.mButton_getmoney));
    assertEquals(str(R.string.no_reward_text), toast());
  }

  /** Checks the texts of {@code ids}, once the screen's answers are in. */
  private static void shows(View v, List<String> expected, int... ids) {
    // waitFor ends with an AssertionError on timeout; catching it and asserting again gives a
    // failure that lists expected and actual texts side by side.
    try {
      waitFor("screen", () -> shown(v, ids).equals(expected));
    } catch (AssertionError timedOut) {
      assertEquals(expected, shown(v, ids));
    }
  }

  /**
   * Reads the text of each id in the order given, so the list compares position by position with
   * the expected one.
   */
  private static List<String> shown(View v, int... ids) {
    String[] out = new String[ids.length];
    for (int i = 0; i < ids.length; i++) out[i] = text(v, ids[i]);
    return List.of(out);
  }

  /**
   * Balances read as value then unit, e.g. "12.345 STEEM" gives "12.345".
   */
  private static String amount(JsonObject account, String field) {
    return account.get(field).getAsString().split(" ")[0];
  }

  /**
   * Returns only once the adapter has at least one item, so callers compare counts after the first
   * page has arrived.
   */
  private static RecyclerView grid(View v) {
    RecyclerView g = v.findViewById(R.id.mRecyclerView);
    waitFor("posts", () -> g.getAdapter().getItemCount() > 0);
    return g;
  }

  private static int blogSize(String user) {
    // The URL-encoded query is {"tag":user,"limit":"24"}, so the size is at most one 24-post page.
    return json("/api/get_discussions_by_blog?query=%7B%22tag%22:%22" + user + "%22,%22limit%22:%2224%22%7D").getAsJsonArray().size();
  }
}
