/*
 * Robolectric tests of composing a post in PostActivity: a test opens the composer from home, adds
 * a picture through the Gallery provider registered under the MediaStore authority, picks tags and
 * possibly a place, taps post, and then reads the community's newest post through NEWEST to check
 * what was broadcast. Gallery answers every query with one row holding its static path, so
 * addPicture sets that path and registers the provider before tapping the add cell. chip finds a
 * tag view by its text, and publish waits for the composer to finish before reading back. The
 * @After method puts the static payout split back after every test.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.PostActivity;
import com.belvivia.WhereIn.activity.TagActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Writing and publishing a post with a picture, tags and a place. */
public class PublishPostTest extends SignedInTest {
  /**
   * URL-encoded query {"tag":"hive-193186","limit":"1"}: the single newest post created in the
   * community.
   */
  private static final String NEWEST = "/api/get_discussions_by_created?query=%7B%22tag%22:%22hive-193186%22,%22limit%22:%221%22%7D";
  /**
   * Bytes written as the gallery's picture file and later compared byte-for-byte with the uploaded
   * image.
   */
  private static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};

  /** A post with a picture from the gallery, a hot tag and a place is uploaded, broadcast with its options, earns points and keeps its place. */
  @Test
  public void publishPostWithPictureTagAndPlace() throws Exception {
    // With the earnings switch on in WhereIn1, the broadcast post is expected to carry
    // percent_steem_dollars 0, checked below.
    prefs("WhereIn1").edit().putBoolean("mSwitch_earnings", true).commit();
    PostActivity post = compose(home());
    addPicture(post);
    tapHotTag(post, "travel");
    choosePlace(post, 1);
    // The expected title "Tea time" shows the title is taken from the text before the full-width
    // "。".
    JsonObject p = publish(post, "Tea time。\nA slow afternoon by the river.");
    JsonObject meta = JsonParser.parseString(p.get("json_metadata").getAsString()).getAsJsonObject();
    String image = meta.getAsJsonArray("image").get(0).getAsString(), link = p.get("permlink").getAsString();
    assertEquals("alice", p.get("author").getAsString());
    assertEquals("Tea time", p.get("title").getAsString());
    // The default wherein tag comes first, followed by the tapped hot tag.
    assertEquals("[\"wherein\",\"travel\"]", meta.get("tags").toString());
    // The body opens with the uploaded image URL and a blank line before the text.
    assertTrue(p.get("body").getAsString().startsWith(image + "\n\n"));
    // The uploaded image is fetched back from its URL and must match the picked file exactly.
    try (InputStream in = new URL(image).openStream()) {
      assertArrayEquals(PICTURE, in.readAllBytes());
    }
    assertEquals(0, p.get("percent_steem_dollars").getAsInt());
    // Publishing earns points, recorded with the new post's permlink as postId.
    assertTrue(get("/integral/user?userName=alice&page=1").contains("\"postId\":\"" + link + "\""));
    // The place is saved under author@permlink, and place index 1 is expected to be the one named
    // below.
    JsonObject place = JsonParser.parseString(get("/app/location?postUrl=alice@" + link)).getAsJsonObject().getAsJsonObject("data");
    assertEquals("上海市·外滩", place.get("buildingName").getAsString());
    assertEquals(31.24, place.get("latitude").getAsDouble(), 1e-9);
    // The default "x" tells an absent key from a stored empty draft; after publishing the draft
    // must be present and empty.
    assertEquals("", prefs("WhereIn").getString("posttext", "x"));
  }

  @After
  public void defaultPayoutSplit() {
    // Content.LockScale is static and outlives a test, so it is set back to 50 after every test to
    // keep tests independent.
    Content.LockScale = 50;
  }

  /** No post without text or picture, the default tag stays, and leaving keeps the draft for next time. */
  @Test
  public void postNeedsTextAndPictureKeepsDefaultTagAndDraft() throws Exception {
    PostActivity post = compose(home());
    EditText text = post.findViewById(R.id.mEditText_Content);
    // Checks run in order: empty text is rejected first, then a missing picture.
    click(post.findViewById(R.id.mTextView_post));
    assertEquals(post.getString(R.string.content_not_null), toast());
    text.setText("Just words");
    click(post.findViewById(R.id.mTextView_post));
    assertEquals(post.getString(R.string.please_select_picture), toast());
    // Tapping the default wherein tag does not remove it; it only toasts that it is the default
    // label.
    chip(post.findViewById(R.id.TagFlowLayout), "wherein").performClick();
    assertEquals(post.getString(R.string.wherein_default_label), toast());
    // Leaving with unsent text asks about the draft; the positive button keeps it.
    post.onBackPressed();
    click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    assertTrue(post.isFinishing());
    // A fresh composer restores the kept draft text.
    PostActivity again = start(PostActivity.class);
    assertEquals("Just words", ((EditText) again.findViewById(R.id.mEditText_Content)).getText().toString());
    // The kept draft must not have been broadcast.
    assertFalse(get(NEWEST).contains("Just words"));
  }

  /** Tag editor: tags typed in the editor are added, a tapped one is dropped, and the chosen ones go with the post. */
  @Test
  public void tagEditorChoosesThePostsTags() throws Exception {
    PostActivity post = compose(home());
    ViewGroup chosen = post.findViewById(R.id.TagFlowLayout);
    // The add-tags chip starts TagActivity for a result; the test then starts that activity itself
    // from the recorded intent.
    click(chip(chosen, post.getString(R.string.add_tags)));
    ShadowActivity.IntentForResult r = shadowOf(post).getNextStartedActivityForResult();
    TagActivity tags = start(TagActivity.class, r.intent);
    addTypedTag(tags, "sunset");
    addTypedTag(tags, "night");
    chip(tags.findViewById(R.id.TagFlowLayout), "sunset").performClick();
    click(tags.findViewById(R.id.mTextView_post));
    // Robolectric does not pass results between activities, so TagActivity's result is handed to
    // the composer by hand.
    shadowOf(post).receiveResult(r.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
    // Tags read top to bottom with newlines: sunset was dropped by its tap, night stays, and the
    // add-tags chip stays last.
    assertEquals("wherein\nnight\n" + post.getString(R.string.add_tags) + "\n", texts(chosen));
    addPicture(post);
    JsonObject p = publish(post, "Night walk.");
    assertEquals("[\"wherein\",\"night\"]",
        JsonParser.parseString(p.get("json_metadata").getAsString()).getAsJsonObject().get("tags").toString());
  }

  /**
   * Typing a tag fills the suggestion list, whose first row is tapped to add it.
   */
  private static void addTypedTag(TagActivity tags, String tag) {
    ((EditText) tags.findViewById(R.id.mEditText_Search)).setText(tag);
    RecyclerView rows = tags.findViewById(R.id.mRecyclerView);
    // Without an explicit measure and layout the RecyclerView creates no child views in
    // Robolectric, and getChildAt(0) would be null.
    rows.measure(0, 0);
    rows.layout(0, 0, 720, 1280);
    click(rows.getChildAt(0).findViewById(R.id.mLinearLayout_Tag));
  }

  /** Writes {@code text}, taps post and returns the newest post on the stand-in. */
  private static JsonObject publish(PostActivity post, String text) {
    ((EditText) post.findViewById(R.id.mEditText_Content)).setText(text);
    click(post.findViewById(R.id.mTextView_post));
    // The composer finishes only after broadcasting, so reading NEWEST before then could return an
    // older post.
    waitFor("published", post::isFinishing);
    return JsonParser.parseString(get(NEWEST)).getAsJsonArray().get(0).getAsJsonObject();
  }

  /** The gallery holds one picture; tapping the add cell picks it. */
  private static void addPicture(PostActivity post) throws Exception {
    // The file goes in the app's cache dir, and its path is what Gallery hands back to the app.
    File f = new File(post.getCacheDir(), "lake.jpg");
    Files.write(f.toPath(), PICTURE);
    Gallery.path = f.getPath();
    // Registering Gallery under MediaStore.AUTHORITY routes the app's media queries to it; path
    // must be set first.
    Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    RecyclerView grid = post.findViewById(R.id.mRecyclerView);
    grid.measure(0, 0);
    grid.layout(0, 0, 720, 720);
    click(grid.getChildAt(0));
    // After picking, the grid holds two cells: the added picture and the add cell.
    assertEquals(2, grid.getAdapter().getItemCount());
  }

  private static void tapHotTag(PostActivity post, String tag) {
    ViewGroup hot = post.findViewById(R.id.TagFlowLayout_Hot);
    // Hot tags load asynchronously, so the layout is polled until it has children.
    waitFor("hot tags", () -> hot.getChildCount() > 0);
    chip(hot, tag).performClick();
  }

  /**
   * Every child is cast to TextView; a missing tag fails the test with an AssertionError naming
   * it.
   */
  private static View chip(ViewGroup tags, String text) {
    for (int i = 0; i < tags.getChildCount(); i++) {
      if (((TextView) tags.getChildAt(i)).getText().toString().equals(text)) return tags.getChildAt(i);
    }
    throw new AssertionError("no tag " + text);
  }

  /** The device's media store, holding one picture. */
  public static class Gallery extends ContentProvider {
    /**
     * Static so the test can set it before Robolectric creates the provider instance that reads
     * it.
     */
    static String path;

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
      // The cursor's columns are the caller's projection, and addRow needs exactly one value per
      // column, so a single-column projection is expected.
      MatrixCursor c = new MatrixCursor(projection);
      c.addRow(new Object[] {path});
      return c;
    }

    @Override
    public String getType(Uri uri) {
      // Every URI is reported as JPEG, matching the picked file.
      return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      // Writes are not supported: nothing is inserted, deleted or updated.
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }
}
