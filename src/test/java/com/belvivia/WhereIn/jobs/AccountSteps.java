package com.belvivia.WhereIn.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.belvivia.WhereIn.AppTest;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.MainActivity;
import com.belvivia.WhereIn.activity.SettingActivity;
import com.belvivia.WhereIn.fragment.MyFragment;
import com.belvivia.WhereIn.http.Http;
import com.tencent.smtt.sdk.WebView;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Steps the account, settings and registration tests share: the sign-in gate, Settings, pickers, SMS codes, signing pages. */
abstract class AccountSteps extends AppTest {
  static final String ALICE_ACTIVE_WIF = "5KkaCqACJYtZpUi43bDBV2m4LYsewaEkPaCCjog14P8DLKFUzbV";
  static final String ALICE_ACTIVE_PUB = "STM6M4s8RyyZsBzQ5YjuoNUofrsXztXMXg66fjXzjLYmBYiSvRAud";

  @After
  public void resetSettings() {
    Content.ExchangeRate = "1";
    Content.LockScale = 50;
    Http.PostUrl = "https://steem.buzz";
  }

  /** The "me" tab without a user opens the sign-in gate: terms ticked, {@code button}, then the dialog's {@code choice}. */
  protected Activity gate(MainActivity m, int button, int choice) {
    tab(m, 4);
    Activity gate = next(m);
    click(gate.findViewById(R.id.mImageView_clause));
    click(gate.findViewById(button));
    ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, choice, choice);
    idle();
    return next(gate);
  }

  /** Sign-in by account and password through the gate; returns LoginActivity after the tap. */
  protected Activity passwordSignIn(MainActivity m, String name, String password) {
    Activity a = gate(m, R.id.mButton_select_login, 1);
    ((EditText) a.findViewById(R.id.mEditText_Nick)).setText(name);
    ((EditText) a.findViewById(R.id.mEditText_password)).setText(password);
    click(a.findViewById(R.id.mButton_login));
    return a;
  }

  /** Sign-in by private key through the gate; returns WhereInLoginActivity after the tap. */
  protected Activity keyScreen(MainActivity m, String name, String wif) {
    Activity a = gate(m, R.id.mButton_select_login, 0);
    ((EditText) a.findViewById(R.id.mEditText_Nick)).setText(name);
    ((EditText) a.findViewById(R.id.mEditText_privateKey)).setText(wif);
    click(a.findViewById(R.id.mButton_login));
    return a;
  }

  /** Signs alice in with her active key: the page answers with the key's public key. */
  protected void keySignIn(MainActivity m) {
    Activity a = keyScreen(m, "alice", ALICE_ACTIVE_WIF);
    answer(pageDone(field(a, "webView"), "verificationSteemPrivateKey.html"), ALICE_ACTIVE_PUB);
    waitFor("key sign-in", a::isFinishing);
  }

  /** The page of the "me" tab. */
  protected static View me(MainActivity m) {
    for (Fragment f : m.getSupportFragmentManager().getFragments()) {
      if (f instanceof MyFragment) return f.getView();
    }
    throw new AssertionError("no MyFragment");
  }

  /** The "me" tab's settings button. */
  protected SettingActivity settings(MainActivity m) {
    tab(m, 4);
    click(me(m).findViewById(R.id.mImageView_Setting));
    return (SettingActivity) next(m);
  }

  /** Taps row {@code index} of the open option picker and submits; returns the row's text. */
  protected static String pick(int index) {
    waitFor("picker", () -> ShadowDialog.getLatestDialog().isShowing() && find(dialogView(), ListView.class, null) != null);
    View root = dialogView();
    ListView list = find(root, ListView.class, null);
    list.performItemClick(null, index, index);
    click(find(root, TextView.class, root.getContext().getString(android.R.string.ok)));
    return String.valueOf(list.getAdapter().getItem(index));
  }

  /** The first view of the class under {@code v} (with that text, when given). */
  protected static <V extends View> V find(View v, Class<V> cls, String text) {
    if (cls.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return cls.cast(v);
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      V f = find(((ViewGroup) v).getChildAt(i), cls, text);
      if (f != null) return f;
    }
    return null;
  }

  protected static View dialogView() {
    return ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  /** Runs {@code send} and returns the SMS code the stand-in printed for {@code to}. */
  protected static String smsCode(String to, Runnable send) {
    PrintStream out = System.out;
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    System.setOut(new PrintStream(new OutputStream() {
      @Override
      public void write(int c) {
        b.write(c);
        out.write(c);
      }
    }, true));
    try {
      send.run();
      Pattern p = Pattern.compile("SMS code for " + Pattern.quote(to) + ": (\\d{6})");
      waitFor("SMS code", () -> p.matcher(b.toString()).find());
      Matcher m = p.matcher(b.toString());
      m.find();
      return m.group(1);
    } finally {
      System.setOut(out);
    }
  }

  @SuppressWarnings("unchecked")
  protected static <T> T field(Object o, String name) {
    try {
      Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return (T) f.get(o);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** What the X5 view last loaded (the system WebView inside it records it). */
  protected static String loaded(WebView x5) {
    return shadowOf((android.webkit.WebView) x5.getView()).getLastLoadedUrl();
  }

  /** Checks the view loaded the asset page and tells the app's WebViewClient it finished; returns the view. */
  protected static WebView pageDone(WebView x5, String page) {
    assertEquals("file:///android_asset/" + page, loaded(x5));
    x5.getWebViewClient().onPageFinished(x5, loaded(x5));
    idle();
    return x5;
  }

  /** The page's answer: setResult on the bridge the app registered as "androidResult". */
  protected static void answer(WebView x5, String... args) {
    Object bridge = shadowOf((android.webkit.WebView) x5.getView()).getJavascriptInterface("androidResult");
    try {
      for (Method m : bridge.getClass().getDeclaredMethods()) {
        if (m.getName().equals("setResult") && m.getParameterCount() == args.length) {
          m.setAccessible(true);
          m.invoke(bridge, (Object[]) args);
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    idle();
  }
}
