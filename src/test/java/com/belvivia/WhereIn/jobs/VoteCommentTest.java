/*
 * Drives the app's vote and comment screens under Robolectric as the signed-in user, then checks
 * three things: the on-screen counter, the toast, and what the server returns for the same post
 * through json(). Each test opens a post from the Hot tab with post(), acts through the dialog it
 * raises, and uses waitFor wherever the screen changes only after a network answer. The two
 * private helpers at the end read alice's entry back from the server's reply list or vote list.
 * They return null when she has none, which is how the refused and blank cases prove that nothing
 * was sent.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.CommentPartActivity;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.MoerCommentActivity;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.belvivia.WhereIn.adapter.CommentAdapter;
import com.belvivia.WhereIn.adapter.NoticeCommentAdapter;
import com.belvivia.WhereIn.fragment.NoticeFragment;
import com.belvivia.WhereIn.fragment.VoterCommentFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class VoteCommentTest extends UserSteps {
  /** Upvote a post at 50% from its page; the vote reaches the chain and earns points. */
  @Test
  public void upvoteFromPostPage() {
    PostPartActivity p = post(home(), "bob");
    // The label is read before voting so the wait below can look for exactly one more; parseInt
    // throws if the label is not a plain number.
    int likes = Integer.parseInt(text(p, R.id.mTextView_Like));
    click(p.findViewById(R.id.mLottieAnimationView_like));
    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
    ((SeekBar) d.findViewById(R.id.mSeekBar)).setProgress(50);
    click(d.findViewById(R.id.mTextView_T));
    // The label updates only after the server answers, so this polls until it reads the old count
    // plus one, e.g. "12" becomes "13".
    waitFor("vote", () -> text(p, R.id.mTextView_Like).equals("" + (likes + 1)));
    assertEquals(str(R.string.thumb_up_success), toast());
    // The bar was at 50, and the test expects the chain to store it in hundredths of a percent: 50
    // × 100 = 5000.
    assertEquals(5000, vote("bob", "wherein-2").get("percent").getAsInt());
    // Points are awarded after the vote, so this polls alice's points record until it names this
    // post.
    waitFor("points", () -> get("/integral/user?userName=alice").contains("\"postId\":\"wherein-2\""));
  }

  /** Removing a vote sends weight 0; the chain keeps it at percent 0 and the count drops. */
  @Test
  public void weightZeroRemovesAVote() {
    PostPartActivity p = post(home(), "carol");
    String likes = text(p, R.id.mTextView_Like);
    click(p.findViewById(R.id.mLottieAnimationView_like));
    // For a post already voted on, the like button brings up a confirm dialog instead of the seek
    // bar, and its positive button removes the vote.
    click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    waitFor("removed", () -> toast().equals(str(R.string.cancel_vote_successful)));
    assertEquals(Integer.parseInt(likes) - 1, Integer.parseInt(text(p, R.id.mTextView_Like)));
    // A removed vote stays in active_votes with percent 0, so vote() finds an entry here, unlike
    // the refused case below, where it returns null.
    assertEquals(0, vote("carol", "wherein-3").get("percent").getAsInt());
  }

  /** A vote the signing service refuses shows its reason and changes nothing. */
  @Test
  public void refusedVoteShowsTheReason() {
    PostPartActivity p = post(home(), "bob");
    String likes = text(p, R.id.mTextView_Like);
    // The token is spoiled only after the post is open, so the post page loads normally and only
    // the vote request is refused.
    Content.ToKen = "expired";
    click(p.findViewById(R.id.mLottieAnimationView_like));
    click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mTextView_T));
    waitFor("refusal", () -> toast().startsWith("please sign in again"));
    assertEquals(likes, text(p, R.id.mTextView_Like));
    assertNull(vote("bob", "wherein-2"));
  }

  /** Comment on a post from its page; the comment is on the chain with the app's tag line. */
  @Test
  public void commentOnPost() {
    PostPartActivity p = post(home(), "bob");
    String count = text(p, R.id.mTextView_Comment);
    send(p.findViewById(R.id.mLottieAnimationView_comment), "Which night market is this?");
    // This waits for any change to the count and then asserts exactly one more, so a wrong jump
    // fails the assert instead of hanging.
    waitFor("comment", () -> !text(p, R.id.mTextView_Comment).equals(count));
    assertEquals(Integer.parseInt(count) + 1, Integer.parseInt(text(p, R.id.mTextView_Comment)));
    assertEquals(str(R.string.comment_success), toast());
    // The stored body is the typed text with Content.WhereINTAG appended, while the app shows only
    // what was typed.
    assertEquals("Which night market is this?" + Content.WhereINTAG, aliceReply("bob", "wherein-2"));
    // a draft typed after that, and closed without sending, is there when the box opens again
    click(p.findViewById(R.id.mLottieAnimationView_comment));
    ((EditText) dialog().findViewById(R.id.mEditText_Comment)).setText("And the street?");
    dialog().cancel();
    // idle() runs the pending main-thread work from the cancel before the box is opened again.
    idle();
    click(p.findViewById(R.id.mLottieAnimationView_comment));
    // dialog() returns the latest dialog, which is now the reopened box, so this reads the
    // restored draft.
    assertEquals("And the street?", ((EditText) dialog().findViewById(R.id.mEditText_Comment)).getText().toString());
  }

  /** A blank comment is refused on the screen and nothing is sent. */
  @Test
  public void blankCommentIsNotSent() {
    PostPartActivity p = post(home(), "bob");
    send(p.findViewById(R.id.mLottieAnimationView_comment), "   ");
    // The whitespace-only text is rejected locally, so the toast is there at once without waitFor,
    // and the box stays open.
    assertEquals(str(R.string.comments_cannot_be_empty), toast());
    assertTrue(dialog().isShowing());
    assertNull(aliceReply("bob", "wherein-2"));
  }

  /** Reply to a comment from the post's comment sheet. */
  @Test
  public void replyToCommentFromSheet() {
    PostPartActivity p = post(home(), "alice");
    click(p.findViewById(R.id.mTextView_Comment));
    RecyclerView list = list(fragment(p, VoterCommentFragment.class).getView(), CommentAdapter.class);
    // Tapping the comment area of carol's row in the sheet opens a reply box for her comment
    // rather than for the post.
    send(row(list, R.id.mTextView_Nick, "carol").findViewById(R.id.mRelativeLayout_comment), "Spring must be lovely there");
    waitFor("reply", () -> toast().equals(str(R.string.comment_success)));
    assertEquals("Spring must be lovely there" + Content.WhereINTAG, aliceReply("carol", "re-wherein-1-carol"));
  }

  /** From a post's comment sheet, "more" opens the whole thread under a comment. */
  @Test
  public void moreOpensTheThread() {
    PostPartActivity p = post(home(), "alice");
    click(p.findViewById(R.id.mTextView_Comment));
    View bob = row(list(fragment(p, VoterCommentFragment.class).getView(), CommentAdapter.class), R.id.mTextView_Nick, "bob");
    // The "more" link becomes visible only once the comment's replies are known, so it is polled
    // before the tap.
    waitFor("more", () -> bob.findViewById(R.id.mTextView_more).getVisibility() == View.VISIBLE);
    click(bob.findViewById(R.id.mTextView_more));
    MoerCommentActivity m = (MoerCommentActivity) next(p);
    RecyclerView thread = m.findViewById(R.id.mRecyclerView);
    assertTrue(text(row(thread, R.id.mTextView_Nick, "alice"), R.id.mTextView_Text).startsWith("Thanks, it was early morning."));
    assertTrue(text(row(thread, R.id.mTextView_Nick, "bob"), R.id.mTextView_Text).startsWith("Great light in this one!"));
    // The thread holds exactly the two comments matched above, bob's comment and alice's reply,
    // and nothing else.
    assertEquals(2, thread.getAdapter().getItemCount());
  }

  /** A reply to my comment, opened from the notices, shows my comment with its replies. */
  @Test
  public void replyNoticeOpensTheComment() {
    // Signs in as bob straight through the token endpoint and broadcasts his reply to alice's
    // comment before home() opens, so the reply is already waiting among alice's notices.
    String token = JsonParser.parseString(post("/oauth/token", "{\"username\":\"bob\",\"password\":\"bobpass1\"}", ""))
        .getAsJsonObject().get("access_token").getAsString();
    post("/api/broadcast", "{\"operations\":[[\"comment\",{\"parent_author\":\"alice\",\"parent_permlink\":\"re-wherein-3-alice\","
        + "\"author\":\"bob\",\"permlink\":\"re-bob-1\",\"title\":\"\",\"body\":\"Me too!\",\"json_metadata\":\"\"}]]}", token);
    MainActivity a = home();
    // Index 3 of the bottom bar is the notices page.
    NoticeFragment n = tab(a, 3, NoticeFragment.class);
    click(row(list(n.getView(), NoticeCommentAdapter.class), R.id.mTextView_Body, "Me too!").findViewById(R.id.mTextView_to));
    // The tap starts the next screen only after a load, so this polls until Robolectric has a
    // started activity queued before next() takes it.
    waitFor("the parent's screen", () -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
    CommentPartActivity c = (CommentPartActivity) next(a);
    RecyclerView replies = c.findViewById(R.id.mRecyclerView);
    waitFor("comment", () -> text(c, R.id.mTextView_Body).startsWith("Love these alleys."));
    assertEquals("alice", text(c, R.id.mTextView_Nick));
    assertEquals("Me too!", text(row(replies, R.id.mTextView_Nick, "bob"), R.id.mTextView_Comment));
    // its vote bar stops at 1%, and dragged to 0 it shows the value of a 1% vote
    click(c.findViewById(R.id.mLinearLayout_Like));
    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
    TextView value = d.findViewById(R.id.mTextView_thumb_value);
    waitFor("vote value", () -> value.getText().length() > 0);
    SeekBar bar = d.findViewById(R.id.mSeekBar);
    bar.setProgress(0);
    // The bar does not go below 1, so setting it to 0 leaves it at 1.
    assertEquals(1, bar.getProgress());
    // The expected text is a 1% share of alice's full vote value, rounded half-up to 3 places:
    // 2.3456 × 0.01 = 0.023456, shown as "$ 0.023".
    assertEquals("$ " + json("/app/votes_value?username=alice").getAsJsonObject().get("full_vote_value").getAsBigDecimal()
        .multiply(new BigDecimal("0.01")).setScale(3, BigDecimal.ROUND_HALF_UP), value.getText().toString());
  }

  /** Types {@code words} into the comment box that {@code opener} brings up and taps send. */
  private static void send(View opener, String words) {
    click(opener);
    ((EditText) dialog().findViewById(R.id.mEditText_Comment)).setText(words);
    // Send is mTextView_T in the comment dialog; dialog() is read again after setText, so both
    // calls reach the box opened by the click.
    click(dialog().findViewById(R.id.mTextView_T));
  }

  private static String aliceReply(String author, String permlink) {
    // The first reply by alice under the given comment is returned, or null when she has not
    // replied.
    for (JsonElement r : json("/api/get_content_replies?author=" + author + "&permlink=" + permlink).getAsJsonArray()) {
      if (r.getAsJsonObject().get("author").getAsString().equals("alice")) return r.getAsJsonObject().get("body").getAsString();
    }
    return null;
  }

  private static JsonObject vote(String author, String permlink) {
    // alice's entry in the post's active_votes is returned, or null when she is not among the
    // voters.
    for (JsonElement v : json("/api/get_content?author=" + author + "&permlink=" + permlink).getAsJsonObject().getAsJsonArray("active_votes")) {
      if (v.getAsJsonObject().get("voter").getAsString().equals("alice")) return v.getAsJsonObject();
    }
    return null;
  }
}
