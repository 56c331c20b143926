/*
 * Drives the notices tab (tab 3 of MainActivity) and the chat screens. The reply and vote lists
 * are checked against counts taken from the bridge and account-history answers. The search,
 * profile and chat path is followed through next(). fromBubble opens the "+" bubble and clicks one
 * row of its dialog, returning the activity that row starts. The class's own rows waits for an
 * exact item count on a page's RecyclerView and lays it out so rows can be read.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.ChatActivity;
import com.belvivia.WhereIn.activity.ChatSearchActivity;
import com.belvivia.WhereIn.activity.CreatorGroupActivity;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.belvivia.WhereIn.activity.UserInfoActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The notices tab: replies and votes on my posts, and the chat shell reached from it. */
public class NoticeTest extends SignedInTest {
  /** The notices tab lists the replies to me (newest first, opening the post replied to) and the votes on my posts. */
  @Test
  public void noticesListRepliesAndVotesOnMyPosts() {
    MainActivity a = home();
    View notices = tabPage(a, 3);
    ViewPager pages = notices.findViewById(R.id.mViewPager);
    // The bridge call with sort replies and limit 100 gives the replies to the signed-in account,
    // newest first, and their number is the expected row count.
    JsonArray replies = JsonParser.parseString(post("/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"bridge.get_account_posts\","
        + "\"params\":{\"sort\":\"replies\",\"account\":\"alice\",\"limit\":100}}", "")).getAsJsonObject().getAsJsonArray("result");
    RecyclerView replyList = rows(page(pages, 0), replies.size());
    JsonObject newest = replies.get(0).getAsJsonObject();
    assertEquals(newest.get("author").getAsString(), text(replyList.getChildAt(0), R.id.mTextView_Nick));
    click(replyList.getChildAt(0).findViewById(R.id.mTextView_to));
    // peekNextStartedActivity only looks, so the next line can still take the intent with
    // getNextStartedActivity.
    waitFor("parent post", () -> shadowOf(a).peekNextStartedActivity() != null);
    Intent parent = shadowOf(a).getNextStartedActivity();
    assertEquals(PostPartActivity.class.getName(), parent.getComponent().getClassName());
    // The link extra carries the replied-to post's permlink, not the reply's own.
    assertEquals(newest.get("parent_permlink").getAsString(), parent.getStringExtra("link"));
    // The click goes to the parent of the tab's custom view, which is the tab view that handles
    // selection.
    click((View) ((TabLayout) notices.findViewById(R.id.mTabLayout)).getTabAt(1).getCustomView().getParent());
    int votes = 0;
    // Each history entry is an index and an object, and the op array inside it is a name followed
    // by its body.
    for (JsonElement e : JsonParser.parseString(get("/api/get_account_history?account=alice&from=-1&limit=100")).getAsJsonArray()) {
      JsonArray op = e.getAsJsonArray().get(1).getAsJsonObject().getAsJsonArray("op");
      JsonObject v = op.get(1).getAsJsonObject();
      // Only votes on the account's own posts with nonzero weight count, since weight 0 removes a
      // vote. For example, a vote with weight 10000 adds 1 and one with weight 0 adds nothing.
      votes += op.get(0).getAsString().equals("vote") && v.get("author").getAsString().equals("alice") && v.get("weight").getAsInt() != 0 ? 1 : 0;
    }
    // A positive count guarantees the vote page is checked with something to list.
    assertTrue(votes > 0);
    rows(page(pages, 1), votes);
  }

  /** Find a person from the notices "+" bubble, open a chat with them and send; the bubble also opens group creation. */
  @Test
  public void findPersonChatAndCreateGroup() {
    MainActivity a = home();
    View notices = tabPage(a, 3);
    ChatSearchActivity search = (ChatSearchActivity) fromBubble(a, notices, R.id.mRelativeLayout_text_search);
    View people = page(search.findViewById(R.id.mViewPager), 0);
    ((EditText) people.findViewById(R.id.mEditText_nickName)).setText("bob");
    click(people.findViewById(R.id.mImageView_search));
    // The search must find exactly one person.
    RecyclerView found = rows(people, 1);
    click(found.getChildAt(0));
    UserInfoActivity profile = (UserInfoActivity) next(search);
    assertEquals("bob", profile.getIntent().getStringExtra("nick"));
    click(profile.findViewById(R.id.mImageView_chat));
    ChatActivity chat = (ChatActivity) next(profile);
    EditText message = chat.findViewById(R.id.mEditText_content);
    message.setText("Hi Bob");
    click(chat.findViewById(R.id.mLottieAnimationView_send));
    // An emptied field after sending shows the message was taken.
    assertEquals("", message.getText().toString());
    // The same bubble's creator row must start group creation.
    assertTrue(fromBubble(a, notices, R.id.mRelativeLayout_img_creator) instanceof CreatorGroupActivity);
  }

  /** An unknown name finds nobody, and an empty message is not sent. */
  @Test
  public void unknownPersonAndEmptyMessageAreRefused() {
    ChatSearchActivity search = start(ChatSearchActivity.class);
    View people = page(search.findViewById(R.id.mViewPager), 0);
    ((EditText) people.findViewById(R.id.mEditText_nickName)).setText("nobody");
    click(people.findViewById(R.id.mImageView_search));
    // The toast is polled because the not-found answer arrives after the search request.
    waitFor("answer", () -> toast().equals(search.getString(R.string.username_does_not_exist)));
    assertEquals(0, ((RecyclerView) people.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    ChatActivity chat = start(ChatActivity.class);
    click(chat.findViewById(R.id.mLottieAnimationView_send));
    // Pressing send with nothing typed gives this toast text.
    assertEquals("发送的消息不能为空", toast());
  }

  /**
   * row is the view id of the bubble dialog row to click, and the returned activity is whichever
   * one MainActivity started next.
   */
  private Activity fromBubble(MainActivity a, View notices, int row) {
    click(notices.findViewById(R.id.mImageView_add));
    click(ShadowDialog.getLatestDialog().findViewById(row));
    return next(a);
  }

  /** Waits for {@code n} rows in the page's list and lays them out. */
  private static RecyclerView rows(View page, int n) {
    RecyclerView list = page.findViewById(R.id.mRecyclerView);
    // This is an exact count, so a list still growing past n or stuck below it keeps the wait from
    // succeeding.
    waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
    list.measure(0, 0);
    // The layout is made 4000 pixels tall so enough child views are created for the rows the tests
    // read.
    list.layout(0, 0, 720, 4000);
    return list;
  }
}
