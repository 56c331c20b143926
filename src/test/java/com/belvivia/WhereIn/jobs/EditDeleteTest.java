/*
 * Covers editing and deleting the signed-in user's own posts from the post screen's menu. Results
 * are checked against the chain through get_content rather than only against the screen. Editing
 * must keep the post's images, title and votes. Deletion is allowed for a freshly broadcast post
 * with no activity and refused for the seeded post wherein-1.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.AmendCommentActivity;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Editing and deleting my own post from its menu. */
public class EditDeleteTest extends SignedInTest {
  /** Edit my post's text; the same permlink is broadcast again and the chain holds the new text. */
  @Test
  public void editMyPostRebroadcastsItWithTheNewText() {
    // wherein-1 is the newest post in the seeded data and holds one vote.
    PostPartActivity p = openMyNewestPost(home());
    click(menu(p).findViewById(R.id.mButton_Amend));
    AmendCommentActivity e = (AmendCommentActivity) next(p);
    EditText body = e.findViewById(R.id.mEditText_Content);
    waitFor("post loaded", () -> body.getText().toString().equals("Morning at West Lake."));
    body.setText("Morning at West Lake, mist on the water.");
    click(e.findViewById(R.id.mTextView_post));
    waitFor("saved", e::isFinishing);
    JsonObject post = content("wherein-1");
    assertEquals(e.getString(R.string.modified_successfully), toast());
    // The image URL stays at the top of the body, followed by a blank line, ahead of the edited
    // text.
    assertTrue(post.get("body").getAsString(), post.get("body").getAsString().startsWith("https://media-bucket.example/a1.jpg\n\n"));
    assertTrue(post.get("body").getAsString().contains("Morning at West Lake, mist on the water."));
    assertEquals("Morning at West Lake", post.get("title").getAsString());
    // The text is also written into json_metadata's text field.
    assertTrue(post.get("json_metadata").getAsString().contains("\"text\":\"Morning at West Lake, mist on the water.\""));
    // The single vote survives the edit, which shows the same permlink was updated rather than a
    // new post created.
    assertEquals(1, post.get("active_votes").getAsJsonArray().size());
  }

  /** A new post with no likes, replies or payout is deleted from its menu, and the My tab reloads without it. */
  @Test
  public void deleteMyNewPostAndMyTabReloads() {
    MainActivity a = home();
    // Broadcasts a brand-new post with no votes, replies or payout, so it becomes the newest post
    // and can be deleted. json_metadata is a JSON string nested inside JSON, hence the double
    // escaping.
    broadcast("comment", "{\"parent_author\":\"\",\"parent_permlink\":\"hive-193186\",\"author\":\"alice\",\"permlink\":\"wherein-fresh\","
        + "\"title\":\"Fresh\",\"body\":\"b\",\"json_metadata\":"
        + "\"{\\\"tags\\\":[\\\"wherein\\\"],\\\"image\\\":[],\\\"app\\\":\\\"wherein/1.0\\\",\\\"device\\\":\\\"Android\\\",\\\"text\\\":\\\"Fresh\\\"}\"}");
    PostPartActivity p = openMyNewestPost(a);
    RecyclerView grid = tabPage(a, 4).findViewById(R.id.mRecyclerView);
    // Counts the My tab's grid before deleting. The reload check below expects exactly one item
    // fewer.
    int shown = grid.getAdapter().getItemCount();
    click(menu(p).findViewById(R.id.mButton_Delete));
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor("deleted", p::isFinishing);
    assertEquals(p.getString(R.string.delete_success), toast());
    // The chain answers an empty author for a deleted permlink.
    assertEquals("", content("wherein-fresh").get("author").getAsString());
    waitFor("My tab reloaded", () -> grid.getAdapter().getItemCount() == shown - 1);
  }

  /** A post with likes and replies offers no delete, and the chain keeps it. */
  @Test
  public void deleteRefusedWhilePostHasLikesAndReplies() {
    PostPartActivity p = openMyNewestPost(home());
    // Records the latest alert dialog so the test can check that no confirmation dialog opened.
    AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
    click(menu(p).findViewById(R.id.mButton_Delete));
    assertEquals(p.getString(R.string.over_seven_days), toast());
    // No new dialog opened; the same post author below confirms the chain kept the post.
    assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
    assertEquals("alice", content("wherein-1").get("author").getAsString());
  }

  private static JsonObject content(String permlink) {
    return JsonParser.parseString(get("/api/get_content?author=alice&permlink=" + permlink)).getAsJsonObject();
  }
}
