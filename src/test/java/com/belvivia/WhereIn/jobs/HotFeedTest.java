/*
 * Checks the Hot tab's list and paging against the server. It covers the first page size and
 * newest post, and the toggle between the community tag and the steem tag held in the static
 * Content.TAG. It also covers the no-more-data footer, and the hiding of a post whose tag has a
 * row stored through SQLUtils. newestRow starts a new MainActivity on each call, so the screen
 * reads a preference or tag table changed before it. noMoreDataMark picks the mark out of the
 * footer by its position.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.db.SQLUtils;
import com.belvivia.WhereIn.entity.TAGBean;
import com.belvivia.WhereIn.fragment.HotFragment;
import com.belvivia.WhereIn.fragment.TempLateFragment;
import com.belvivia.WhereIn.view.ClassicsFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.Collections;
import org.junit.Test;

/** The app opens on the Hot tab, newest posts first, and a second page loads. */
public class HotFeedTest extends Screens {
  @Test
  public void hotTabListsNewestFirstAndLoadsMore() {
    MainActivity a = start(MainActivity.class);
    RecyclerView list = a.findViewById(R.id.mRecyclerView);
    // The adapter can still be null before the first load, hence the null check.
    waitFor("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    int first = list.getAdapter().getItemCount();
    // A limit of 1 returns only the newest post, whose author the first row must show.
    String newest = get("/api/get_discussions_by_created?query=%7B%22tag%22:%22hive-193186%22,%22limit%22:%221%22%7D");
    // Layout is forced so getChildAt(0) returns a bound row.
    list.measure(0, 0);
    list.layout(0, 0, 720, 4000);
    // The server answer is the failure message, so a mismatch shows what was expected.
    assertTrue(newest, newest.contains("\"author\":\"" + text(list.getChildAt(0), R.id.mTextView_Nick) + "\""));
    ((SmartRefreshLayout) a.findViewById(R.id.refreshLayou)).autoLoadMore();
    // The first page size is captured before loading more, so growth proves that a second page was
    // appended.
    waitFor("second page", () -> list.getAdapter().getItemCount() > first);
    // A first page holds exactly 20 posts.
    assertEquals(20, first);
  }

  /** The toggle switches the pages to the steem tag (EventBus 8 reloads them) and back to the community. */
  @Test
  public void toggleSwitchesBetweenCommunityAndSteemTag() {
    MainActivity a = start(MainActivity.class);
    TempLateFragment latest = shown(a, TempLateFragment.class);
    rows(latest, 20);
    View toggle = view(shown(a, HotFragment.class), R.id.mImageView_Open);
    click(toggle);
    // The toggle rewrites the shared Content.TAG, which later pages are read with.
    assertEquals("steem", Content.TAG);
    assertEquals(page("created", "steem", 20), nicks(rows(latest, page("created", "steem", 20).size())));
    click(toggle);
    assertEquals("hive-193186", Content.TAG);
    assertEquals(page("created", "hive-193186", 20), nicks(rows(latest, 20)));
  }

  /** Loading past the last post ends paging with the no-more-data mark. */
  @Test
  public void pagingPastTheLastPostStops() {
    MainActivity a = start(MainActivity.class);
    TempLateFragment latest = shown(a, TempLateFragment.class);
    SmartRefreshLayout refresh = view(latest, R.id.refreshLayou);
    rows(latest, 20);
    // A limit of 100 is taken as large enough to cover every community post, giving the final row
    // count.
    int all = page("created", "hive-193186", 100).size();
    // true means a load actually started.
    assertTrue(refresh.autoLoadMore());
    RecyclerView list = rows(latest, all);
    // autoLoadMore is polled until it is accepted again, which happens once the previous load has
    // finished. This last load then finds no more posts.
    waitFor("next load allowed", refresh::autoLoadMore);
    View end = noMoreDataMark(refresh);
    waitFor("no more data", () -> end.getVisibility() == View.VISIBLE);
    assertEquals(all, list.getAdapter().getItemCount());
    // After the no-more-data state, a further load is refused.
    assertFalse(refresh.autoLoadMore());
  }

  /** With the adult filter on (the default) a post tagged nsfw in the tag table is hidden; off, it shows. */
  @Test
  public void adultFilterHidesNsfwTaggedPosts() {
    signIn();
    broadcast("[\"comment\",{\"parent_author\":\"\",\"parent_permlink\":\"hive-193186\",\"author\":\"alice\",\"permlink\":\"wherein-x\","
        + "\"title\":\"Night swim\",\"body\":\"Night swim\",\"json_metadata\":\"{\\\"tags\\\":[\\\"hive-193186\\\",\\\"nsfw\\\"],"
        + "\\\"image\\\":[\\\"https://media-bucket.example/x.jpg\\\"],\\\"app\\\":\\\"wherein/1.0\\\",\\\"device\\\":\\\"Android\\\",\\\"text\\\":\\\"Night swim\\\"}\"}]");
    // The tag table row for nsfw is what marks the post as adult, not the post's own tags alone.
    TAGBean.DataBean nsfw = new TAGBean.DataBean();
    nsfw.setEnglish("nsfw");
    nsfw.setChinese("成人");
    nsfw.setId(99);
    nsfw.setVisual(1);
    SQLUtils.InsertSql(app(), Collections.singletonList(nsfw));
    // The adult preference is unset here, and the default filter hides the row.
    assertEquals(View.GONE, newestRow().getVisibility());
    // commit writes synchronously, so the next MainActivity started by newestRow reads false.
    prefs("WhereIn").edit().putBoolean("adult", false).commit();
    assertEquals(View.VISIBLE, newestRow().getVisibility());
  }

  private View newestRow() {
    // Each call starts a fresh activity, so it reflects the current preference and tag table.
    RecyclerView list = rows(shown(start(MainActivity.class), TempLateFragment.class), 20);
    assertEquals("alice", text(row(list, 0), R.id.mTextView_Nick));
    return row(list, 0);
  }

  private static View noMoreDataMark(SmartRefreshLayout refresh) {
    for (int i = 0; i < refresh.getChildCount(); i++) {
      // The mark is the footer's second child, and the test fails if no ClassicsFooter is among
      // the refresh layout's children.
      if (refresh.getChildAt(i) instanceof ClassicsFooter) return ((ViewGroup) refresh.getChildAt(i)).getChildAt(1);
    }
    throw new AssertionError("no footer");
  }
}
