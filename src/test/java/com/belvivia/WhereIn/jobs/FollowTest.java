/*
 * Covers following, unfollowing and reblogging, reached from posts, profiles, the Home feed and
 * the follow lists on the "me" tab. Each action is checked twice: by the toast or button text on
 * screen, and by reading the follow lists or the blog back from the backend through follows and
 * get. The list tests also page past the end with SmartRefreshLayout and check that no rows are
 * added.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.FansActivity;
import com.belvivia.WhereIn.activity.FollowActivity;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.belvivia.WhereIn.activity.UserInfoActivity;
import com.belvivia.WhereIn.adapter.TempLateAdapter;
import com.belvivia.WhereIn.fragment.Home_item_Fragment;
import com.belvivia.WhereIn.fragment.MyFragment;
import com.belvivia.WhereIn.view.ClassicsFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Every test starts from home() as alice. The follows and blogs it compares against are alice's.
 */
public class FollowTest extends UserSteps {
  /** Follow a post's author from the post's action sheet. */
  @Test
  public void followFromPostSheet() {
    PostPartActivity p = post(home(), "erin");
    click(p.findViewById(R.id.mImageView_Menu));
    TextView follow = dialog().findViewById(R.id.mButton_Follow);
    // The menu's follow label is filled in after a lookup, so the test waits for it before
    // tapping.
    waitFor("follow state", () -> follow.getText().toString().equals(str(R.string.immediate_attention)));
    click(follow);
    waitFor("followed", () -> toast().equals(str(R.string.focus_on_success)));
    assertTrue(following("alice").contains("erin"));
  }

  /** On a followed user's profile the button unfollows, and the chain drops the follow. */
  @Test
  public void unfollowFromProfile() {
    UserInfoActivity u = profile(home(), "bob");
    TextView button = u.findViewById(R.id.mButton_Attention);
    // bob is already followed in the seeded data, so the button starts as "cancel the attention".
    waitFor("follow state", () -> button.getText().toString().equals(str(R.string.cancel_the_attention)));
    click(button);
    waitFor("unfollowed", () -> button.getText().toString().equals(str(R.string.immediate_attention)));
    assertEquals(str(R.string.unfollow_success), toast());
    assertFalse(following("alice").contains("bob"));
  }

  /** The follow button in my fans list follows that fan back. */
  @Test
  public void followBackFromFansList() {
    FansActivity f = (FansActivity) myList(home(), R.id.mLinearLayout_Fans);
    click(row(f.findViewById(R.id.mRecyclerView), R.id.mTextView_Nick, "erin").findViewById(R.id.mButton_Follow));
    waitFor("followed", () -> toast().equals(str(R.string.focus_on_success)));
    assertTrue(following("alice").contains("erin"));
  }

  /** My fans and the users I follow, as on the chain; paging past the end adds nobody. */
  @Test
  public void fansAndFollowingLists() {
    MainActivity a = home();
    FansActivity f = (FansActivity) myList(a, R.id.mLinearLayout_Fans);
    RecyclerView fans = f.findViewById(R.id.mRecyclerView);
    // Finds bob's row first, so the comparison runs only once the list holds him.
    row(fans, R.id.mTextView_Nick, "bob");
    // The list must match the chain's followers of alice in the same order, not just the same
    // names.
    assertEquals(follows("followers?following=alice&startFollower=null", "follower"), names(fans));
    int shown = fans.getAdapter().getItemCount();
    SmartRefreshLayout pages = f.findViewById(R.id.refreshLayou);
    pages.autoLoadMore();
    // The footer is the refresh layout's last child. Its second child becoming visible is taken as
    // the end-of-list marker.
    ClassicsFooter footer = (ClassicsFooter) pages.getChildAt(pages.getChildCount() - 1);
    waitFor("end of list", () -> footer.getChildAt(1).getVisibility() == View.VISIBLE);
    assertEquals(shown, fans.getAdapter().getItemCount());
    FollowActivity g = (FollowActivity) myList(a, R.id.mLinearLayout_Attention);
    RecyclerView follows = g.findViewById(R.id.mRecyclerView);
    row(follows, R.id.mTextView_Nick, "bob");
    assertEquals(following("alice"), names(follows));
  }

  /** Paging past a last row I no longer follow adds nobody and keeps the list shown. */
  @Test
  public void loadMoreAfterUnfollowingTheLastRow() {
    FollowActivity g = (FollowActivity) myList(home(), R.id.mLinearLayout_Attention);
    RecyclerView follows = g.findViewById(R.id.mRecyclerView);
    // Read from the chain before unfollowing, so it still includes the user about to be
    // unfollowed.
    List<String> shown = following("alice");
    // Opens the profile of the last listed user by tapping that row.
    click(row(follows, R.id.mTextView_Nick, shown.get(shown.size() - 1)).findViewById(R.id.mLinearLayout));
    TextView button = next(g).findViewById(R.id.mButton_Attention);
    waitFor("follow state", () -> button.getText().toString().equals(str(R.string.cancel_the_attention)));
    click(button);
    waitFor("unfollowed", () -> button.getText().toString().equals(str(R.string.immediate_attention)));
    SmartRefreshLayout pages = g.findViewById(R.id.refreshLayou);
    pages.autoLoadMore();
    ClassicsFooter footer = (ClassicsFooter) pages.getChildAt(pages.getChildCount() - 1);
    waitFor("end of list", () -> footer.getChildAt(1).getVisibility() == View.VISIBLE);
    // After the unfollow and a further page load, the list still shows the same names as before,
    // including the unfollowed last row.
    assertEquals(shown, names(follows));
  }

  /** Reblog a post from its card menu on the Home feed; it joins my blog. */
  @Test
  public void reblogFromHomeFeedMenu() {
    MainActivity a = home();
    Home_item_Fragment h = tab(a, 0, Home_item_Fragment.class);
    click(row(list(h.getView(), TempLateAdapter.class), R.id.mTextView_Nick, "carol").findViewById(R.id.mImageView_Menu));
    // The menu entry's label is checked before tapping it.
    assertEquals("Reblog on STEEM", ((TextView) dialog().findViewById(R.id.mButton_zz)).getText().toString());
    click(dialog().findViewById(R.id.mButton_zz));
    click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    waitFor("reblogged", () -> toast().equals(str(R.string.forward_success)));
    // alice's blog, read back from the backend, must now hold carol's post.
    assertTrue(get("/api/get_discussions_by_blog?query=%7B%22tag%22:%22alice%22,%22limit%22:%2250%22%7D").contains("\"author\":\"carol\""));
  }

  /** Opens a list from the counters on my tab. */
  private Activity myList(MainActivity a, int counter) {
    click(tab(a, 4, MyFragment.class).getView().findViewById(counter));
    return next(a);
  }

  private static List<String> names(RecyclerView list) {
    List<String> out = new ArrayList<>();
    // getChildCount counts only the rows laid out on screen, not every adapter item.
    for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.mTextView_Nick));
    return out;
  }

  private static List<String> following(String user) {
    return follows("following?follower=" + user + "&startFollowing=null", "following");
  }

  /** The names in {@code field} of a follow list from the stand-in. */
  private static List<String> follows(String query, String field) {
    List<String> out = new ArrayList<>();
    // The query is expected to return a JSON array of follow entries; field selects which side of
    // each follow to keep.
    json("/api/get_" + query + "&limit=100").getAsJsonArray().forEach(f -> out.add(f.getAsJsonObject().get(field).getAsString()));
    return out;
  }
}
