/*
 * Drives the Home tab through its fragments and checks each list against the server pages returned
 * by page(), comparing nicknames row by row and in order. syncTags confirms the sync dialog and
 * waits until the drawer's ExpandableListView has groups. groups reads each group's English name
 * from that adapter, and clickGroup clicks a group by its index in that list, so both need a
 * synced drawer. The two tests that call signIn and broadcast do so before
 * start(MainActivity.class), so the screen is built after those operations are sent.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.KillActivity;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.belvivia.WhereIn.db.SQLUtils;
import com.belvivia.WhereIn.entity.ExpandableListViewBean;
import com.belvivia.WhereIn.fragment.HomeFragment;
import com.belvivia.WhereIn.fragment.Home_item_Fragment;
import com.belvivia.WhereIn.fragment.TempLateFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Home feed, the tag library in its drawer, and the steemkillers screen. */
public class HomeFeedTest extends Screens {
  /** Home opens on the follow feed; in a drawer group the sort bubble re-sorts the posts. */
  @Test
  public void homeShowsTheFollowFeedAndSortsAGroup() {
    MainActivity a = home();
    List<String> feed = page("feed", "alice", 20);
    // The list is compared in order with the follow feed page, so a missing, extra or reordered
    // row fails.
    assertEquals(feed, nicks(rows(shown(a, Home_item_Fragment.class, app().getString(R.string.all)), feed.size())));
    // The drawer is synced first because clickGroup finds a group by its index in the synced
    // adapter.
    HomeFragment h = syncTags(a);
    clickGroup(h, "travel");
    Home_item_Fragment travel = shown(a, Home_item_Fragment.class, app().getString(R.string.all));
    assertEquals(page("created", "travel", 20), nicks(rows(travel, page("created", "travel", 20).size())));
    // The rank bubble opens a dialog, and the next step picks its popular entry from the dialog's
    // decor view.
    click(view(h, R.id.mRelativeLayout_HomeRank));
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app().getString(R.string.popular));
    assertEquals(app().getString(R.string.popular), text(h.requireView(), R.id.mTextView_Rank));
    List<String> trending = page("trending", "travel", 20);
    // This is polled rather than asserted at once, because the same fragment's list changes from
    // the created order to the trending order only after the new page arrives.
    waitFor("trending order", () -> nicks(rows(travel, trending.size())).equals(trending));
  }

  /** A follow feed with no posts falls back to the community's 10 hottest. */
  @Test
  public void emptyFollowFeedFallsBackToHotPosts() {
    signIn();
    for (String f : new String[]{"bob", "carol", "dave"}) {
      // Each custom_json is a follow operation with an empty what list, which on this chain clears
      // the follow, so the account ends up following none of the three.
      broadcast("[\"custom_json\",{\"required_auths\":[],\"required_posting_auths\":[\"alice\"],\"id\":\"follow\",\"json\":"
          + "\"[\\\"follow\\\",{\\\"follower\\\":\\\"alice\\\",\\\"following\\\":\\\"" + f + "\\\",\\\"what\\\":[]}]\"}]");
    }
    // This precondition makes the fallback path the one under test.
    assertTrue(page("feed", "alice", 20).isEmpty());
    MainActivity a = start(MainActivity.class);
    tab(a, 0);
    // The fallback shows exactly 10 rows, and they must be the community's 10 hot posts in order.
    assertEquals(page("hot", "hive-193186", 10), nicks(rows(shown(a, Home_item_Fragment.class, app().getString(R.string.all)), 10)));
  }

  /** Sync the tag library, add a tag (a malformed name is refused), hide a child tag, filter by a child. */
  @Test
  public void tagLibrarySyncAddHideAndFilter() {
    MainActivity a = home();
    HomeFragment h = syncTags(a);
    // This is the group order the synced library must produce.
    assertEquals(Arrays.asList("travel", "food", "photography", "life"), groups(h));
    click(view(h, R.id.mLinearLayout_Add));
    Dialog add = ShadowDialog.getLatestDialog();
    ((EditText) add.findViewById(R.id.mEditText_Chine)).setText("运动");
    ((EditText) add.findViewById(R.id.mEditText_eng)).setText("Sports2");
    // The name with a digit is refused with the tag_format toast, and the dialog stays open, so
    // the same dialog is edited and confirmed again.
    click(add.findViewById(R.id.mTextView_true));
    assertEquals(app().getString(R.string.tag_format), toast());
    ((EditText) add.findViewById(R.id.mEditText_eng)).setText("Sports");
    click(add.findViewById(R.id.mTextView_true));
    assertFalse(add.isShowing());
    // The new group is appended last, stored in lower case although it was typed as Sports.
    assertEquals(Arrays.asList("travel", "food", "photography", "life", "sports"), groups(h));
    // The query argument carries its own quotes, and the stored row keeps the Chinese name typed
    // in the first field.
    assertEquals("运动", SQLUtils.QuerySQL(app(), "'sports'").get(0).getChinese());
    ExpandableListView drawer = view(h, R.id.mExpandableListView);
    int photo = groups(h).indexOf("photography");
    drawer.getExpandableListAdapter().getGroupView(photo, true, null, drawer);
    click(drawer.getExpandableListAdapter().getChildView(photo, 0, false, null, drawer).findViewById(R.id.mImageView_delete));
    // Confirming the delete removes the first child of the photography group.
    click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    // One child is left, so the group had two, and the next line checks that the survivor is city.
    assertEquals(1, drawer.getExpandableListAdapter().getChildrenCount(photo));
    assertEquals("city", ((ExpandableListViewBean.ListBean) drawer.getExpandableListAdapter().getChild(photo, 0)).getEnglish());
    // A child row has a flat list position only while its group is expanded, so the group is
    // expanded before performItemClick.
    drawer.expandGroup(photo);
    drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(photo, 0)), 0);
    // Filtering by a child sets the title to the parent group's name, while the list fragment is
    // looked up by the child's name.
    assertEquals("photography", text(h.requireView(), R.id.mTextView_Title));
    assertEquals(page("created", "city", 20), nicks(rows(shown(a, Home_item_Fragment.class, "city"), page("created", "city", 20).size())));
  }

  /** The steemkillers button lists only posts made by that device, each as one still image, opened as such. */
  @Test
  public void killersScreenListsOnlySteemkillersPosts() {
    MainActivity a = home();
    ImageView kill = view(shown(a, HomeFragment.class), R.id.mImageView_kill);
    assertNotNull("the button shows an image", kill.getDrawable());
    click(kill);
    KillActivity k = (KillActivity) next(a);
    RecyclerView list = rows(shown(k, TempLateFragment.class), 1);
    String newest = get("/api/get_discussions_by_created?query=%7B%22tag%22:%22hive-193186%22,%22limit%22:%2220%22%7D");
    // The expected row count is the number of times steemkillers occurs in the newest 20 community
    // posts. The -1 limit keeps a trailing empty piece, so xsteemkillers splits into two pieces
    // and gives 1.
    assertEquals(newest.split("steemkillers", -1).length - 1, list.getAdapter().getItemCount());
    assertEquals("erin", text(row(list, 0), R.id.mTextView_Nick));
    // A post with a still image shows the kill icon and hides the banner.
    assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.mImageView_kill).getVisibility());
    assertEquals(View.GONE, row(list, 0).findViewById(R.id.mRelativeLayout_banner).getVisibility());
    click(row(list, 0).findViewById(R.id.mRelativeLayout));
    PostPartActivity p = (PostPartActivity) next(k);
    RecyclerView part = p.findViewById(R.id.mRecyclerView);
    waitFor("post", () -> part.getAdapter().getItemCount() == 1);
    // Measuring and laying out the list creates its child views; without this, row(part, 0) has
    // nothing to read.
    part.measure(0, 0);
    part.layout(0, 0, 720, 4000);
    assertEquals(View.VISIBLE, row(part, 0).findViewById(R.id.mImageView_kill).getVisibility());
  }

  /** A steemkillers post without images is listed on the steemkillers screen and opens, with no image shown. */
  @Test
  public void killersPostWithoutImagesIsListedAndOpens() {
    signIn();
    // The post carries the steemkillers device and an empty image array, so it is a killers post
    // with no picture.
    broadcast("[\"comment\",{\"parent_author\":\"\",\"parent_permlink\":\"hive-193186\",\"author\":\"alice\",\"permlink\":\"wherein-k\","
        + "\"title\":\"No shot\",\"body\":\"No shot\",\"json_metadata\":\"{\\\"tags\\\":[\\\"hive-193186\\\"],\\\"image\\\":[],"
        + "\\\"app\\\":\\\"wherein/1.0\\\",\\\"device\\\":\\\"steemkillers\\\",\\\"text\\\":\\\"No shot\\\"}\"}]");
    MainActivity a = start(MainActivity.class);
    tab(a, 0);
    click(view(shown(a, HomeFragment.class), R.id.mImageView_kill));
    KillActivity k = (KillActivity) next(a);
    RecyclerView list = rows(shown(k, TempLateFragment.class), 1);
    // Item count must equal child count, so binding the imageless post did not drop its row.
    assertEquals("every post has a row", list.getAdapter().getItemCount(), list.getChildCount());
    assertEquals("alice", text(row(list, 0), R.id.mTextView_Nick));
    // Without an image the kill icon is hidden.
    assertEquals(View.GONE, row(list, 0).findViewById(R.id.mImageView_kill).getVisibility());
    click(row(list, 0).findViewById(R.id.mRelativeLayout));
    PostPartActivity p = (PostPartActivity) next(k);
    RecyclerView part = p.findViewById(R.id.mRecyclerView);
    waitFor("post", () -> part.getAdapter().getItemCount() == 1);
    part.measure(0, 0);
    part.layout(0, 0, 720, 4000);
    assertEquals("the post has its row", 1, part.getChildCount());
    assertEquals(View.GONE, row(part, 0).findViewById(R.id.mRelativeLayout_banner).getVisibility());
  }

  /**
   * Opens the drawer, starts a sync, confirms the AlertDialog's positive button, then waits until
   * the adapter has at least one group.
   */
  private static HomeFragment syncTags(MainActivity a) {
    HomeFragment h = shown(a, HomeFragment.class);
    click(view(h, R.id.mImageView_OpenMoer));
    click(view(h, R.id.mLinearLayout_Syns));
    click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    ExpandableListView drawer = view(h, R.id.mExpandableListView);
    waitFor("synced tags", () -> drawer.getExpandableListAdapter().getGroupCount() > 0);
    return h;
  }

  /**
   * The names come out in adapter order, so indexOf on this list gives positions usable with
   * getGroupView.
   */
  private static List<String> groups(HomeFragment h) {
    ExpandableListAdapter adapter = ((ExpandableListView) view(h, R.id.mExpandableListView)).getExpandableListAdapter();
    List<String> l = new ArrayList<>();
    for (int i = 0; i < adapter.getGroupCount(); i++) l.add(((ExpandableListViewBean) adapter.getGroup(i)).getEnglish());
    return l;
  }

  /**
   * The name must be one of groups(h); otherwise indexOf yields -1 and no group position.
   */
  private static void clickGroup(HomeFragment h, String english) {
    ExpandableListView drawer = view(h, R.id.mExpandableListView);
    click(drawer.getExpandableListAdapter().getGroupView(groups(h).indexOf(english), false, null, drawer)
        .findViewById(R.id.mTextView_item));
  }
}
