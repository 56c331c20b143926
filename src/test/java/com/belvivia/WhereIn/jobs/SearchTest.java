/*
 * Drives the search screens against the test server: the tag tab's hot and remembered tags, the
 * user tab, the place tab, and tag chips inside a post. Expected values come from the same server
 * the app reads, such as hot tags built from alice's own posts and the author order of a tag page.
 * The assertions therefore compare the screen with live server data, not fixed lists. search types
 * into the box and taps search. waitForStart polls until some activity has been started, for
 * searches whose screen does not open during the click itself.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.MapActivity;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.belvivia.WhereIn.activity.SearchActivity;
import com.belvivia.WhereIn.activity.SearchDataActivity;
import com.belvivia.WhereIn.activity.UserInfoActivity;
import com.belvivia.WhereIn.fragment.HotFragment;
import com.belvivia.WhereIn.fragment.SearchFragment;
import com.belvivia.WhereIn.fragment.TempLateFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.LinkedHashSet;
import java.util.Set;
import org.junit.Test;

/** Searching tags, users and places, and opening a tag's posts. */
public class SearchTest extends Screens {
  /** From the Hot tab, my hot tags show; a typed tag opens its newest posts and is remembered; a tag chip searches again. */
  @Test
  public void tagSearchOpensItsPostsAndIsRemembered() {
    signIn();
    MainActivity a = start(MainActivity.class);
    click(view(shown(a, HotFragment.class), R.id.mLinearLayout_search));
    SearchActivity s = (SearchActivity) next(a);
    SearchFragment tags = shown(s, SearchFragment.class);
    // Builds the expected hot-tag text from the posts of alice's blog query, limited to ten. Each
    // post's json_metadata is itself a JSON string holding a tags array. The LinkedHashSet drops
    // repeated tags but keeps first-seen order, and each tag gets a trailing newline to match how
    // texts joins labels.
    Set<String> mine = new LinkedHashSet<>();
    for (JsonElement p : JsonParser.parseString(get("/api/get_discussions_by_blog?query=%7B%22tag%22:%22alice%22,%22limit%22:%2210%22%7D"))
        .getAsJsonArray()) {
      for (JsonElement t : JsonParser.parseString(p.getAsJsonObject().get("json_metadata").getAsString()).getAsJsonObject()
          .getAsJsonArray("tags")) {
        mine.add(t.getAsString() + "\n");
      }
    }
    // Compares the whole chip text, so the order and count must match the set exactly.
    waitFor("my hot tags", () -> texts(view(tags, R.id.TagFlowLayout_Hot)).equals(String.join("", mine)));
    search(s, "travel");
    SearchDataActivity d = (SearchDataActivity) next(s);
    assertEquals("#travel", text(d.getWindow().getDecorView(), R.id.mTextView_Title));
    // Fetches the server's travel page twice: once for the expected nicks and once for the row
    // count to wait for. The list has to show exactly those authors, in that order.
    assertEquals(page("created", "travel", 20), nicks(rows(shown(d, TempLateFragment.class), page("created", "travel", 20).size())));
    clickText(view(tags, R.id.TagFlowLayout_Hot), "nature");
    // The chip starts a new search screen; only its text extra is checked here.
    assertEquals("nature", shadowOf(s).getNextStartedActivity().getStringExtra("text"));
    // Searched tags are kept in one comma-joined preference with the newest first: nature was
    // searched after travel.
    assertEquals("nature,travel", prefs("WhereIn").getString("searchtag", ""));
    SearchActivity again = start(SearchActivity.class);
    // A fresh SearchActivity reads that preference back into its history chips in the same order.
    assertEquals("nature\ntravel\n", texts(view(shown(again, SearchFragment.class), R.id.TagFlowLayout)));
  }

  /** A user search opens a known profile and refuses an unknown name or nothing; a place search opens the map. */
  @Test
  public void userAndPlaceSearches() {
    // Tab 1 of the search tabs leads to user lookups and tab 2 to place lookups.
    SearchActivity s = start(SearchActivity.class);
    click(((TabLayout) s.findViewById(R.id.mTabLayout)).getTabAt(1).view);
    // An empty query is refused during the click, so its toast is read at once. The unknown-name
    // toast comes later and is waited for.
    search(s, "");
    assertEquals(app().getString(R.string.input_cannot_be_empty), toast());
    search(s, "nobody");
    waitFor("unknown user", () -> toast().equals(app().getString(R.string.username_does_not_exist)));
    search(s, "bob");
    Intent user = waitForStart(s);
    assertEquals(UserInfoActivity.class.getName(), user.getComponent().getClassName());
    assertEquals("bob", user.getStringExtra("nick"));
    // The unknown name was remembered as well, which is why it follows bob in the history.
    assertEquals("bob,nobody", prefs("WhereIn").getString("searchuser", ""));
    click(((TabLayout) s.findViewById(R.id.mTabLayout)).getTabAt(2).view);
    search(s, "西湖");
    Intent map = waitForStart(s);
    assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
    // The coordinates come from the place lookup and are compared to within 1e-6.
    assertEquals(30.2431, map.getDoubleExtra("Latitude", 0), 1e-6);
    assertEquals(120.1503, map.getDoubleExtra("Longitude", 0), 1e-6);
  }

  /** A tag chip in a post opens that tag's posts, but not a second time in a row. */
  @Test
  public void postTagChipOpensTheTagOnce() {
    // Opens alice's post wherein-1 directly, without going through a feed.
    PostPartActivity p = start(PostPartActivity.class,
        new Intent(app(), PostPartActivity.class).putExtra("username", "alice").putExtra("link", "wherein-1"));
    waitFor("tags", () -> texts(p.findViewById(R.id.TagFlowLayout)).contains("travel"));
    clickText(p.findViewById(R.id.TagFlowLayout), "travel");
    Intent i = shadowOf(p).getNextStartedActivity();
    assertEquals(SearchDataActivity.class.getName(), i.getComponent().getClassName());
    assertEquals("travel", i.getStringExtra("text"));
    assertEquals("0", i.getStringExtra("type"));
    // getNextStartedActivity consumed the first intent, so a null here means the second tap
    // started nothing.
    clickText(p.findViewById(R.id.TagFlowLayout), "travel");
    assertNull(shadowOf(p).getNextStartedActivity());
  }

  /**
   * Sets the box text and taps the search label. A blank string exercises the empty-input check.
   */
  private static void search(SearchActivity s, String text) {
    ((EditText) s.findViewById(R.id.mEditText_Search)).setText(text);
    click(s.findViewById(R.id.mTextView_search));
  }

  /**
   * The one-element array lets the lambda keep the intent it saw. getNextStartedActivity removes
   * the intent from the queue, so a second call would return null.
   */
  private static Intent waitForStart(SearchActivity s) {
    Intent[] i = new Intent[1];
    waitFor("a screen opened", () -> (i[0] = shadowOf(s).getNextStartedActivity()) != null);
    return i[0];
  }
}
