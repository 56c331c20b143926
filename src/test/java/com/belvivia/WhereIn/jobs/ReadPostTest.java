/*
 * Robolectric tests of reading posts: a WhereIn post opens natively in PostPartActivity, a post
 * from another app opens in WebActivity, and the like count opens a sheet of likers and comments.
 * Expected values are computed from get_content JSON with the helpers at the end: money picks the
 * pending payout or, when that is zero, the total payout, voters keeps votes with nonzero percent,
 * and names pulls one field per entry. open starts PostPartActivity directly from an author and
 * permlink.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.belvivia.WhereIn.activity.WebActivity;
import com.belvivia.WhereIn.fragment.TempLateFragment;
import com.belvivia.WhereIn.fragment.VoterCommentFragment;
import com.belvivia.WhereIn.fragment.VoterCommentItemFragment;
import com.belvivia.WhereIn.http.Http;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;

/** Reading a post natively or as a web page, and its likers and comments. */
public class ReadPostTest extends Screens {
  /** A WhereIn post tapped in the Hot feed opens natively with its text, tags, place, payout and counts. */
  @Test
  public void wherInPostOpensNatively() {
    // A saved place for alice@wherein-1 is what the first part row must show as West Lake.
    post("/app/location/save", "{\"postUrl\":\"alice@wherein-1\",\"buildingName\":\"West Lake\",\"latitude\":\"30.2431\","
        + "\"longitude\":\"120.1503\"}", null);
    MainActivity a = start(MainActivity.class);
    // The first card of the Hot feed is tapped; the title awaited next shows it is alice's
    // wherein-1.
    click(row(rows(shown(a, TempLateFragment.class), 20), 0).findViewById(R.id.mRelativeLayout));
    PostPartActivity p = (PostPartActivity) next(a);
    View v = p.getWindow().getDecorView();
    waitFor("post", () -> text(v, R.id.mTextView_Body_T).equals("Morning at West Lake"));
    JsonObject post = content("alice", "wherein-1");
    assertEquals("Morning at West Lake.", text(v, R.id.mTextView_Text_body));
    // Likes count only votes with nonzero percent, as voters filters them.
    assertEquals(voters(post).size() + "", text(v, R.id.mTextView_Like));
    assertEquals(post.get("children").getAsString(), text(v, R.id.mTextView_Comment));
    // Payout is rounded half-up to three decimals, e.g. 1.2345 shows as 1.235.
    assertEquals(money(post).setScale(3, BigDecimal.ROUND_HALF_UP).toString(), text(v, R.id.mTextView_Money));
    // Tags read top to bottom with newlines, the community tag first.
    assertEquals("hive-193186\ntravel\nnature\nwherein\n", texts(p.findViewById(R.id.TagFlowLayout)));
    RecyclerView part = p.findViewById(R.id.mRecyclerView);
    // A tall explicit layout makes the RecyclerView create its first row, which Robolectric would
    // not lay out otherwise.
    part.measure(0, 0);
    part.layout(0, 0, 720, 4000);
    waitFor("place", () -> text(row(part, 0), R.id.mTextView_Address).equals("West Lake"));
    assertEquals(View.VISIBLE, row(part, 0).findViewById(R.id.mLinearLayout_Address).getVisibility());
  }

  /** A post from another app opens as the web page at Http.PostUrl + its url, with its counts in the bottom bar. */
  @Test
  public void otherAppPostOpensAsWebPage() {
    signIn();
    // One broadcast holds three operations: a root post whose app is not WhereIn, one vote on it
    // and one reply, so both counts below are expected to be 1.
    broadcast("[\"comment\",{\"parent_author\":\"\",\"parent_permlink\":\"hive-193186\",\"author\":\"alice\",\"permlink\":\"other-1\","
        + "\"title\":\"Lake notes\",\"body\":\"Notes\",\"json_metadata\":\"{\\\"tags\\\":[\\\"hive-193186\\\"],\\\"app\\\":\\\"other/0.2\\\"}\"}],"
        + "[\"vote\",{\"voter\":\"alice\",\"author\":\"alice\",\"permlink\":\"other-1\",\"weight\":10000}],"
        + "[\"comment\",{\"parent_author\":\"alice\",\"parent_permlink\":\"other-1\",\"author\":\"alice\",\"permlink\":\"re-other-1\","
        + "\"title\":\"\",\"body\":\"More soon\",\"json_metadata\":\"{}\"}]");
    MainActivity a = start(MainActivity.class);
    View card = row(rows(shown(a, TempLateFragment.class), 20), 0);
    assertEquals("Lake notes", text(card, R.id.mTextView_Titles));
    click(card.findViewById(R.id.mRelativeLayout));
    WebActivity w = (WebActivity) next(a);
    View v = w.getWindow().getDecorView();
    JsonObject post = content("alice", "other-1");
    // The layout's WebView is a wrapper whose getView is an android.webkit.WebView, whose shadow
    // records the last loaded URL.
    assertEquals(Http.PostUrl + post.get("url").getAsString(),
        shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) w.findViewById(R.id.WebView)).getView()).getLastLoadedUrl());
    assertEquals(app().getString(R.string.dynamic_details), text(v, R.id.mTextView_Title));
    waitFor("counts", () -> text(v, R.id.mTextView_Like).equals("1") && text(v, R.id.mTextView_Comment).equals("1"));
    assertEquals(money(post).setScale(3, BigDecimal.ROUND_HALF_UP).toString(), text(v, R.id.mTextView_Money));
    assertEquals("unselect", w.findViewById(R.id.mLottieAnimationView_like).getTag());
  }

  /** The like count opens the likers by value (with each one's share) or by time; the other tab lists the comments. */
  @Test
  public void likersAndCommentsSheet() {
    PostPartActivity p = open("dave", "wherein-4");
    JsonObject post = content("dave", "wherein-4");
    List<JsonObject> votes = voters(post);
    waitFor("post", () -> text(p.getWindow().getDecorView(), R.id.mTextView_Like).equals(votes.size() + ""));
    click(p.findViewById(R.id.mTextView_Like));
    VoterCommentItemFragment likes = shown(p, VoterCommentItemFragment.class, app().getString(R.string.give_a_like_1));
    // Sorted by rshares, largest first, through the negated value, matching the sheet's order by
    // value.
    votes.sort(Comparator.comparing((JsonObject o) -> -Double.parseDouble(o.get("rshares").getAsString())));
    assertEquals(names(votes, "voter"), nicks(rows(likes, votes.size())));
    double all = votes.stream().mapToDouble(o -> Double.parseDouble(o.get("rshares").getAsString())).sum();
    // The top voter's share is payout × their rshares ÷ all rshares, cut to three decimals, e.g.
    // 2.000 × 300 ÷ 400 gives 1.500.
    assertEquals(money(post).multiply(new BigDecimal(votes.get(0).get("rshares").getAsString()))
        .divide(new BigDecimal(all), 3, BigDecimal.ROUND_DOWN).toString(), text(row(rows(likes, 1), 0), R.id.mTextView_m));
    click(view(likes, R.id.mTextView_button_time));
    // By time, newest first, comparing the time strings as text.
    votes.sort(Comparator.comparing((JsonObject o) -> o.get("time").getAsString()).reversed());
    assertEquals(names(votes, "voter"), nicks(rows(likes, votes.size())));
    TabLayout tabs = view(shown(p, VoterCommentFragment.class), R.id.mTabLayout_cv);
    // Clicking the custom view's parent, the tab itself, switches tabs; tab 0 holds the comments.
    click((View) tabs.getTabAt(0).getCustomView().getParent());
    VoterCommentItemFragment comments = shown(p, VoterCommentItemFragment.class, app().getString(R.string.comments1));
    List<JsonObject> replies = new ArrayList<>();
    // Replies are expected in the order the server returns them.
    for (JsonElement e : JsonParser.parseString(get("/api/get_content_replies?author=dave&permlink=%22wherein-4%22")).getAsJsonArray()) {
      replies.add(e.getAsJsonObject());
    }
    assertEquals(names(replies, "author"), nicks(rows(comments, replies.size())));
  }

  /** A post without likes or comments shows the empty notes in both tabs. */
  @Test
  public void sheetOfAPostWithoutLikesOrComments() {
    PostPartActivity p = open("erin", "wherein-27");
    waitFor("post", () -> text(p.getWindow().getDecorView(), R.id.mTextView_Like).equals("0"));
    click(p.findViewById(R.id.mTextView_Like));
    VoterCommentItemFragment likes = shown(p, VoterCommentItemFragment.class, app().getString(R.string.give_a_like_1));
    // With no likes, the list shows the no-data note instead of rows.
    waitFor("no likes", () -> text(likes.requireView(), R.id.mTextView_NoData).equals(app().getString(R.string.like_null)));
    click((View) ((TabLayout) view(shown(p, VoterCommentFragment.class), R.id.mTabLayout_cv)).getTabAt(0).getCustomView().getParent());
    VoterCommentItemFragment comments = shown(p, VoterCommentItemFragment.class, app().getString(R.string.comments1));
    waitFor("no comments", () -> text(comments.requireView(), R.id.mTextView_NoData).equals(app().getString(R.string.comment_null)));
  }

  /** A comment without metadata, opened on the post screen, still shows its author, like count and payout. */
  @Test
  public void commentWithoutMetadataShowsItsCounts() {
    PostPartActivity p = open("alice", "re-re-wherein-1-bob-alice");
    View v = p.getWindow().getDecorView();
    // The like row becomes visible once the comment has loaded, even without metadata.
    waitFor("comment", () -> v.findViewById(R.id.mLinearLayout_Like).getVisibility() == View.VISIBLE);
    JsonObject comment = content("alice", "re-re-wherein-1-bob-alice");
    assertEquals("alice", text(v, R.id.mTextView_Nick));
    assertEquals(voters(comment).size() + "", text(v, R.id.mTextView_Like));
    assertEquals(money(comment).setScale(3, BigDecimal.ROUND_HALF_UP).toString(), text(v, R.id.mTextView_Money));
  }

  private PostPartActivity open(String author, String permlink) {
    // Starts the post screen directly with the same extras a feed card passes.
    return start(PostPartActivity.class, new Intent(app(), PostPartActivity.class).putExtra("username", author).putExtra("link", permlink));
  }

  private static JsonObject content(String author, String permlink) {
    // The permlink is wrapped in URL-encoded double quotes in the query.
    return JsonParser.parseString(get("/api/get_content?author=" + author + "&permlink=%22" + permlink + "%22")).getAsJsonObject();
  }

  /**
   * A paid-out post reports "0.000" pending, so the total payout is used instead, e.g. pending
   * "0.000 SBD" with total "3.210 SBD" gives 3.210.
   */
  private static BigDecimal money(JsonObject post) {
    String pending = post.get("pending_payout_value").getAsString().split(" ")[0];
    return new BigDecimal(pending.equals("0.000") ? post.get("total_payout_value").getAsString().split(" ")[0] : pending);
  }

  /**
   * Entries with percent 0 are dropped, so only counted likes remain.
   */
  private static List<JsonObject> voters(JsonObject post) {
    List<JsonObject> l = new ArrayList<>();
    for (JsonElement e : post.getAsJsonArray("active_votes")) {
      if (e.getAsJsonObject().get("percent").getAsInt() != 0) l.add(e.getAsJsonObject());
    }
    return l;
  }

  /**
   * Collects one string field per object, in list order, for comparing with the names on screen.
   */
  private static List<String> names(List<JsonObject> l, String key) {
    List<String> names = new ArrayList<>();
    for (JsonObject o : l) names.add(o.get(key).getAsString());
    return names;
  }
}
