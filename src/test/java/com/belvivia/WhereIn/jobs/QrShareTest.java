/*
 * Robolectric tests of QR codes: the My tab's own code dialog, scanning through CustomActivity,
 * and ShareActivity's share picture. Each code is checked by decoding the rendered bitmap with
 * ZXing's QRCodeReader and comparing its text. scan drives the scanner end to end and returns the
 * screen the app opens next, or null when the app only toasts. assertSavesPicture grants storage,
 * taps save and finds the one new file in Pictures by comparing directory listings before and
 * after.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.CustomActivity;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.belvivia.WhereIn.activity.ShareActivity;
import com.belvivia.WhereIn.activity.UserInfoActivity;
import com.belvivia.WhereIn.activity.WebActivity;
import com.belvivia.WhereIn.http.Http;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My QR code, scanning codes, and sharing a post as an image with its QR code. */
public class QrShareTest extends SignedInTest {
  /**
   * Prefix of a post-share link; username, and for a post also link, are appended as query
   * parameters.
   */
  private static final String SHARE = "http://203.0.113.10:7007/wherein/whereinApp/?username=";

  /** My QR code holds my name and can be saved; scanning a friend's code opens their profile once the chain knows them. */
  @Test
  public void myQrCodeIsSavedAndAFriendsCodeOpensTheirProfile() throws Exception {
    MainActivity a = home();
    View my = tabPage(a, 4);
    click(my.findViewById(R.id.mImageView_QRCode));
    Dialog d = ShadowDialog.getLatestDialog();
    // My own code encodes "Nick=" followed by my account name.
    assertEquals("Nick=alice", decode(d.findViewById(R.id.mImageView_QRCode)));
    assertSavesPicture(d.findViewById(R.id.mTextView_save));
    Intent profile = scan(a, my, "Nick=bob");
    // A known account opens its profile, with the name passed in the nick extra.
    assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
    assertEquals("bob", profile.getStringExtra("nick"));
  }

  /** A post-share code opens the post, other links the browser; unknown or own names, other text and unread codes only say so. */
  @Test
  public void scannedTextPicksTheScreen() {
    MainActivity a = home();
    View my = tabPage(a, 4);
    // A share link with a link parameter opens the post natively, split into username and link
    // extras.
    Intent post = scan(a, my, SHARE + "bob&link=wherein-2");
    assertEquals(PostPartActivity.class.getName(), post.getComponent().getClassName());
    assertEquals("bob", post.getStringExtra("username"));
    assertEquals("wherein-2", post.getStringExtra("link"));
    Intent web = scan(a, my, "https://example.org/page");
    assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
    assertEquals("https://example.org/page", web.getStringExtra("Url"));
    // A share link without a link parameter is treated as any other URL and opened in the web
    // screen.
    Intent noPost = scan(a, my, SHARE + "bob");
    assertEquals(WebActivity.class.getName(), noPost.getComponent().getClassName());
    assertEquals(SHARE + "bob", noPost.getStringExtra("Url"));
    // An unknown account, my own account, non-matching text and empty text each give only a toast
    // and no new screen.
    assertScanSays(a, my, "Nick=nobody", R.string.block_err3);
    assertScanSays(a, my, "Nick=alice", R.string.login_account);
    assertScanSays(a, my, "just words", R.string.not_supported_qc);
    assertScanSays(a, my, "", R.string.failed_to_parse_qc);
  }

  /** From my post's menu, copy its link and share it as a picture whose QR code opens the post in the app. */
  @Test
  public void sharePostAsPictureWithQrCodeAndCopyLink() throws Exception {
    MainActivity a = home();
    PostPartActivity p = openMyNewestPost(a);
    click(menu(p).findViewById(R.id.mButton_shareURL));
    String url = JsonParser.parseString(get("/api/get_content?author=alice&permlink=wherein-1")).getAsJsonObject().get("url").getAsString();
    // The copied link is Http.PostUrl followed by the post's url path from get_content.
    assertEquals(Http.PostUrl + url, ((ClipboardManager) p.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    assertEquals(p.getString(R.string.copy_link), toast());
    click(menu(p).findViewById(R.id.mTextView_share));
    ShareActivity s = (ShareActivity) next(p);
    ImageView qr = s.findViewById(R.id.mImageView_QRCode);
    // Title and QR code are filled asynchronously, so both are awaited before decoding.
    waitFor("title", () -> text(s.getWindow().getDecorView(), R.id.mTextView_title).equals("Morning at West Lake"));
    waitFor("QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
    assertEquals(SHARE + "alice&link=wherein-1", decode(qr));
    assertTrue(showsAvatar(s.findViewById(R.id.mImageView_head)));
    // The friends share button only shows the install prompt toast here.
    click(s.findViewById(R.id.mImageView_friend));
    assertEquals(s.getString(R.string.install_the_latest_wechat), toast());
    // The saved picture itself must contain a readable QR code with the same post link.
    assertEquals(SHARE + "alice&link=wherein-1", decode(BitmapFactory.decodeFile(assertSavesPicture(s.findViewById(R.id.mImageView_save)).getPath())));
  }

  /** A post not written in the app gets a QR code of its web page. */
  @Test
  public void shareQrOfOtherPostLinksItsWebPage() throws Exception {
    // bob's post is not from the app, so its code points at the post's web page, not at the in-app
    // share link.
    ShareActivity s = start(ShareActivity.class, new Intent(app(), ShareActivity.class).putExtra("nick", "bob").putExtra("link", "steem-diary-1"));
    ImageView qr = s.findViewById(R.id.mImageView_QRCode);
    waitFor("QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
    assertEquals(Http.PostUrl + "/@bob/steem-diary-1", decode(BitmapFactory.decodeFile(assertSavesPicture(s.findViewById(R.id.mImageView_save)).getPath())));
  }

  /** A post whose metadata lists no images still gets its share picture: title and QR code. */
  @Test
  public void shareOfPostWithoutImagesShowsTitleAndQrCode() throws Exception {
    signIn();
    // image is an empty array, the case where the share picture has no post image to show.
    broadcast("comment", "{\"parent_author\":\"\",\"parent_permlink\":\"hive-193186\",\"author\":\"alice\",\"permlink\":\"wherein-plain\","
        + "\"title\":\"Plain words\",\"body\":\"b\",\"json_metadata\":"
        + "\"{\\\"tags\\\":[\\\"hive-193186\\\"],\\\"image\\\":[],\\\"app\\\":\\\"wherein/1.0\\\",\\\"device\\\":\\\"Android\\\",\\\"text\\\":\\\"Plain words\\\"}\"}");
    ShareActivity s = start(ShareActivity.class, new Intent(app(), ShareActivity.class).putExtra("nick", "alice").putExtra("link", "wherein-plain"));
    ImageView qr = s.findViewById(R.id.mImageView_QRCode);
    waitFor("title", () -> text(s.getWindow().getDecorView(), R.id.mTextView_title).equals("Plain words"));
    waitFor("QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
    assertEquals(SHARE + "alice&link=wherein-plain", decode(qr));
  }

  /** Scans {@code text} from the My tab through the scanner screen; returns the screen the app then opens. */
  private Intent scan(MainActivity a, View my, String text) {
    // With the camera granted, the scan button starts the scanner directly instead of asking for
    // permission.
    shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    click(my.findViewById(R.id.mImageView_scan));
    ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
    // The scanner start is also queued among plain started activities; draining it here keeps the
    // final getNextStartedActivity from returning the scanner itself.
    shadowOf(a).getNextStartedActivity();
    CustomActivity c = start(CustomActivity.class, r.intent);
    // Old toasts are cleared so the wait below reacts only to a toast from this scan.
    ShadowToast.reset();
    // The scanner's success callback is called directly with the text a camera would have read.
    c.onScanQRCodeSuccess(text);
    // Robolectric does not pass the scanner's result back on its own, so it is delivered by hand.
    shadowOf(a).receiveResult(r.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    waitFor("a screen or a message", () -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
    // Null when the app answered the scan with a toast only.
    return shadowOf(a).getNextStartedActivity();
  }

  private void assertScanSays(MainActivity a, View my, String text, int message) {
    assertEquals(null, scan(a, my, text));
    assertEquals(a.getString(message), toast());
  }

  private static String decode(View v) throws Exception {
    return decode(((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap());
  }

  /**
   * Pixels are copied as ARGB ints, turned into luminance and binarized; TRY_HARDER helps find the
   * code inside a larger picture, and an unreadable code throws and fails the test.
   */
  private static String decode(Bitmap b) throws Exception {
    int[] px = new int[b.getWidth() * b.getHeight()];
    b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
    return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
        Map.of(DecodeHintType.TRY_HARDER, true)).getText();
  }

  /** With storage allowed, the save button writes one picture into Pictures and says so; returns it. */
  private static File assertSavesPicture(View save) {
    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    // Listing before saving lets the new file be found by name difference, whatever name the app
    // gives it.
    List<String> before = dir.exists() ? List.of(dir.list()) : List.of();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    click(save);
    assertEquals(app().getString(R.string.save_success), toast());
    List<String> added = new ArrayList<>(List.of(dir.list()));
    added.removeAll(before);
    // Exactly one new file must appear, so a second write or no write fails here.
    assertEquals(1, added.size());
    return new File(dir, added.get(0));
  }
}
