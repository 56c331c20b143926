/*
 * Drives the account flows through the real activities and checks their results in the WhereIn and
 * WhereIn1 preferences, the static Content and Http fields, and the backend that post, get and
 * account reach. Each test starts MainActivity and either passes the sign-in gate or calls signIn
 * before starting it. Key pages are driven in two steps: pageDone fires the WebViewClient's
 * page-finished callback, and answer calls the bridge's setResult. Several tests first try wrong
 * input, check that nothing was stored, and then retry on the same screen with the right input.
 */
package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.LoginRegActivity;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.SettingActivity;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.util.AESUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;

/** Signing in (password, private key) and the account's own settings: nodes, log out, key management, profile. */
public class AccountTest extends AccountSteps {
  /**
   * Alice's posting key, as opposed to the active key in AccountSteps; the key sign-in must refuse
   * it.
   */
  private static final String ALICE_POSTING_WIF = "5Jdhex2FmJYNUonCVrJLytnTMZbfm1Xme1KNnxwE8opwTaJChcs";

  @Test // sign-in by account and password: a wrong password shows the stand-in's error and stores nothing
  public void passwordSignInRefusesAWrongPasswordThenSignsIn() {
    MainActivity m = start(MainActivity.class);
    Activity l = passwordSignIn(m, "alice", "alicepass2");
    // The refusal comes back asynchronously, so the toast is polled for rather than read right
    // after the tap.
    waitFor("refusal", () -> toast().equals("wrong account name or password"));
    // An empty username and token prove the failed attempt left no partial sign-in behind.
    assertEquals("", prefs("WhereIn").getString("username", ""));
    assertEquals("", Content.ToKen);
    ((EditText) l.findViewById(R.id.mEditText_password)).setText("alicepass1");
    click(l.findViewById(R.id.mButton_login));
    waitFor("sign-in", l::isFinishing);
    assertEquals("alice", prefs("WhereIn").getString("username", ""));
    // loginType 0 marks a password sign-in; the key sign-in test expects 1.
    assertEquals(0, prefs("WhereIn").getInt("loginType", -1));
    // The token saved by sign-in must be accepted by the backend: a broadcast sent with it answers
    // with a result field.
    assertTrue(post("/api/broadcast", "{\"operations\":[]}", Content.ToKen).contains("\"result\""));
    tab(m, 4);
    waitFor("my page", () -> text(me(m), R.id.mTextView_username).equals("alice"));
  }

  @Test // sign in with username and private key; a key that is not the active key is refused
  public void keySignInRefusesAnotherKeyThenStoresTheActiveKey() throws Exception {
    MainActivity m = start(MainActivity.class);
    Activity a = keyScreen(m, "alice", ALICE_POSTING_WIF);
    // The page reports alice's posting public key. That is a real key of hers, but not the active
    // one, so the app must still refuse it.
    answer(pageDone(field(a, "webView"), "verificationSteemPrivateKey.html"), publicKey("alice", "posting"));
    waitFor("refusal", () -> toast().equals(a.getString(R.string.incorrect_user_name_or_private_key)));
    assertEquals("", prefs("WhereIn").getString("username", ""));
    ((EditText) a.findViewById(R.id.mEditText_privateKey)).setText(ALICE_ACTIVE_WIF);
    click(a.findViewById(R.id.mButton_login));
    WebView page = pageDone(field(a, "webView"), "verificationSteemPrivateKey.html");
    // After the page finishes, the app's next load is the verification call carrying the name and
    // key. This shows the key is handed to the page only once the page is ready.
    assertEquals("javascript:verification(\"alice\",\"" + ALICE_ACTIVE_WIF + "\")", loaded(page));
    answer(page, ALICE_ACTIVE_PUB);
    waitFor("key sign-in", a::isFinishing);
    assertEquals("alice", prefs("WhereIn").getString("username", ""));
    assertEquals(1, prefs("WhereIn").getInt("loginType", 0));
    // The key is stored encrypted: the saved userKey must decrypt back to exactly the active WIF.
    assertEquals(ALICE_ACTIVE_WIF, AESUtil.decrypt(prefs("WhereIn").getString("userKey", ""), "AES_KEY_16_BYTES"));
    // The progress bar on MainActivity turning visible shows that the main screen picked up the
    // new user.
    waitFor("the tabs take the user (event 1)", () -> ((View) field(m, "mProgressBar_RC")).getVisibility() == View.VISIBLE);
  }

  @Test // a key-signed user picks the API node and the post-view node from the stand-in's lists
  public void nodesArePickedSavedAndReadBackAtTheNextStart() {
    MainActivity m = start(MainActivity.class);
    keySignIn(m);
    SettingActivity s = settings(m);
    click(s.findViewById(R.id.mRelativeLayout_node));
    // pick(1) taps the second row of each picker. The returned row text is the node the app should
    // adopt.
    assertEquals("https://api.steemit.com", pick(1));
    click(s.findViewById(R.id.mRelativeLayout_post_node));
    assertEquals("https://steemit.com", pick(1));
    assertEquals("https://api.steemit.com", text(s.getWindow().getDecorView(), R.id.mTextView_node));
    assertEquals("https://steemit.com", text(s.getWindow().getDecorView(), R.id.mTextView_post_node));
    assertEquals("https://api.steemit.com", Content.Node);
    assertEquals("https://steemit.com", Http.PostUrl);
    // These two static fields are reset to other values as a fresh process would have them.
    // Starting MainActivity again must then restore the picks from the preferences.
    Content.Node = "https://api.steemyy.com"; // a new process
    Http.PostUrl = "https://steem.buzz";
    start(MainActivity.class);
    assertEquals("https://api.steemit.com", Content.Node);
    assertEquals("https://steemit.com", Http.PostUrl);
    // The picks are saved as list positions in WhereIn1, not as URLs: index 1 for both pickers.
    assertEquals(1, prefs("WhereIn1").getInt("nodeIndex", 0));
    assertEquals(1, prefs("WhereIn1").getInt("postNodeIndex", 0));
  }

  @Test // log out clears the user; MainActivity and MyFragment reset (nodes and key management stay hidden for alice)
  public void logOutClearsTheUserAndResetsTheScreens() {
    signIn();
    MainActivity m = start(MainActivity.class);
    SettingActivity s = settings(m);
    // Waits until the profile has filled memoKey. Otherwise an empty preference file after log out
    // would prove nothing.
    waitFor("the profile, before it is cleared", () -> !prefs("WhereIn").getString("memoKey", "").isEmpty());
    assertEquals(View.GONE, s.findViewById(R.id.mRelativeLayout_node).getVisibility());
    click(s.findViewById(R.id.mRelativeLayout_out));
    // Confirms the log-out dialog with its positive button.
    click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    assertTrue(s.isFinishing());
    // Log out empties the whole WhereIn preference file, not just the username.
    assertTrue(prefs("WhereIn").getAll().isEmpty());
    assertEquals(View.GONE, s.findViewById(R.id.mRelativeLayout_key_management).getVisibility());
    // MainActivity returns to page 1 of its pager and hides the progress bar that signing in
    // showed.
    assertEquals(1, ((androidx.viewpager.widget.ViewPager) m.findViewById(R.id.ViewPager)).getCurrentItem());
    assertEquals(View.GONE, ((View) field(m, "mProgressBar_RC")).getVisibility());
    ImageView head = me(m).findViewById(R.id.mImageView_Head);
    // The avatar falls back to the error_head image resource.
    assertEquals(R.mipmap.error_head, shadowOf(head.getDrawable()).getCreatedFromResId());
    tab(m, 4);
    // With no user left, the "me" tab leads to the sign-in gate again.
    assertTrue(next(m) instanceof LoginRegActivity);
  }

  @Test // a phone-registered user gets the keys by SMS code, validates them and unbinds
  public void keyManagementShowsTheKeysAndUnbinds() throws Exception {
    MainActivity m = start(MainActivity.class);
    Activity l = passwordSignIn(m, "bob", "bobpass1");
    waitFor("sign-in", l::isFinishing);
    waitFor("memo key", () -> !prefs("WhereIn").getString("memoKey", "").isEmpty());
    SettingActivity s = settings(m);
    View row = s.findViewById(R.id.mRelativeLayout_key_management);
    waitFor("key management", () -> row.getVisibility() == View.VISIBLE);
    click(row);
    View warning = dialogView();
    // Runs every main-thread task due within the next ten seconds, so that delayed work posted by
    // the warning dialog has run before its confirm button is tapped.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    click(warning.findViewById(R.id.mTextView_true));
    View auth = dialogView();
    String code = smsCode("bob", () -> click(auth.findViewById(R.id.mButton_get_code)));
    EditText field = auth.findViewById(R.id.mEditText_password);
    // Picks a wrong code that can never equal the real one: 000000 unless the real code is 000000,
    // in which case 111111.
    field.setText(code.equals("000000") ? "111111" : "000000");
    click(auth.findViewById(R.id.mTextView_true));
    // A wrong code must be refused with a toast and must not open the key screen.
    waitFor("wrong code", () -> ShadowToast.showedToast("wrong or used code"));
    field.setText(code);
    click(auth.findViewById(R.id.mTextView_true));
    waitFor("keys", () -> shadowOf(s).peekNextStartedActivity() != null);
    Activity k = next(s);
    View keys = k.getWindow().getDecorView();
    assertEquals("bobpass1", text(keys, R.id.mTextView_Master));
    for (int id : new int[] {R.id.mTextView_Owner, R.id.mTextView_Active, R.id.mTextView_Posting, R.id.mTextView_Memo}) {
      // Each derived key must look like a 51-character base58 string starting with 5, the form of
      // a private key in WIF.
      assertTrue(text(keys, id), text(keys, id).matches("5[1-9A-HJ-NP-Za-km-z]{50}"));
    }
    File backup = new File(Environment.getExternalStorageDirectory(), "WhereIn/bob-key.txt");
    // The backup file on external storage must end with the memo key, and the dialog shows the
    // file's path.
    assertTrue(new String(Files.readAllBytes(backup.toPath())).endsWith(text(keys, R.id.mTextView_Memo)));
    assertEquals(backup.getPath(), text(dialogView(), R.id.mTextView_path));
    click(k.findViewById(R.id.mTextView_validation));
    WebView v = pageDone(field(k, "mWebView_validation"), "steemValidation.html");
    assertEquals("javascript:validationJS(\"bob\",\"bobpass1\")", loaded(v));
    // The page answers with bob's on-chain memo key, which the app takes as proof that the keys
    // match.
    answer(v, account("bob").get("memo_key").getAsString());
    waitFor("validated", () -> toast().equals(k.getString(R.string.authentication_successful)));
    k.onBackPressed();
    click(dialogView().findViewById(R.id.mTextView_true));
    // Unbinding after back-press closes both the key screen and Settings, clears the preferences,
    // and the backend stops reporting bob as phone-bound.
    waitFor("unbound", () -> k.isFinishing() && s.isFinishing());
    assertTrue(prefs("WhereIn").getAll().isEmpty());
    assertEquals("NO", post("/key/is_phone", "{\"Steem\":\"bob\"}", ""));
  }

  @Test // edit the profile; account_update goes to steemBroadcast.html and its answer reaches the screen
  public void profileEditSignsAccountUpdateInThePage() {
    signIn();
    MainActivity m = start(MainActivity.class);
    SettingActivity s = settings(m);
    click(s.findViewById(R.id.mRelativeLayout_information));
    Activity p = next(s);
    EditText about = p.findViewById(R.id.mEditText_NickSig);
    waitFor("profile", () -> about.getText().toString().equals("Travel and food"));
    about.setText("Noodles and maps");
    click(p.findViewById(R.id.mTextView_Text));
    View key = dialogView();
    ((EditText) key.findViewById(R.id.mEditText_password)).setText(ALICE_ACTIVE_WIF);
    click(key.findViewById(R.id.mTextView_true));
    WebView w = pageDone(field(p, "mWebView"), "steemBroadcast.html");
    // The broadcast call is split around its JSON: head carries the active key, and tail carries
    // the account and the current node.
    String call = loaded(w), head = "javascript:steemJS(\"" + ALICE_ACTIVE_WIF + "\",", tail = ",'alice','" + Content.Node + "')";
    assertTrue(call, call.startsWith(head) && call.endsWith(tail));
    // Takes the transaction between head and tail. Its first operation is a [name, body] pair, and
    // element 1 is the account_update body.
    JsonObject op = JsonParser.parseString(call.substring(head.length(), call.length() - tail.length())).getAsJsonObject()
        .getAsJsonArray("operations").get(0).getAsJsonArray().get(1).getAsJsonObject();
    // The edit must keep the account's existing memo key while changing only the profile fields.
    assertEquals(account("alice").get("memo_key"), op.get("memo_key"));
    JsonObject profile = JsonParser.parseString(op.get("json_metadata").getAsString()).getAsJsonObject().getAsJsonObject("profile");
    assertEquals("Noodles and maps", profile.get("about").getAsString());
    assertEquals("Hangzhou", profile.get("location").getAsString());
    // Two arguments mean an error text and an empty result. The error must show the active-key
    // toast and keep the screen open for another try.
    answer(w, "missing required active authority: alice", "");
    waitFor("refusal", () -> toast().equals(p.getString(R.string.active_key_error)));
    assertFalse(p.isFinishing());
    click(key.findViewById(R.id.mTextView_true));
    // Confirming again reloads steemBroadcast.html. The answer "null" with an empty result is
    // taken as success, which closes the screen.
    answer(pageDone(w, "steemBroadcast.html"), "null", "{}");
    assertTrue(p.isFinishing());
    // The success also posts a sticky EventMessageBean with tag 5.
    assertEquals(5, EventBus.getDefault().getStickyEvent(EventMessageBean.class).getTag());
  }

  /**
   * Reads the first key_auths entry of the given authority. Each entry is a [key, weight] pair, so
   * element 0 is the public key.
   */
  private static String publicKey(String name, String role) {
    return account(name).getAsJsonObject(role).getAsJsonArray("key_auths").get(0).getAsJsonArray().get(0).getAsString();
  }
}
