package com.belvivia.WhereIn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.LoginActivity;
import com.belvivia.WhereIn.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belvivia.WhereIn.http.OkHttpClient;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import okhttp3.Dispatcher;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Runs the app against the server stand-in, started once per JVM on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  private final List<ActivityController<?>> started = new ArrayList<>();

  private static int port;

  /** Each test gets the stand-in fresh from its seed, on the same port, and the app's defaults. */
  @Before
  public void startServer() throws IOException {
    server.StubServer.stop();
    port = server.StubServer.start(port);
    System.setProperty("wherein.server", "http://127.0.0.1:" + port);
    EventBus.getDefault().removeAllStickyEvents();
    Content.ToKen = "";
    Content.TAG = "hive-193186";
    Content.Adult = true;
    Content.Node = "https://api.steemyy.com";
  }

  /** Lets the test's network calls finish, so that no answer reaches the next test, then closes its screens. */
  @After
  public void closeActivities() throws Exception {
    Field client = OkHttpClient.class.getDeclaredField("client");
    client.setAccessible(true);
    Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
    for (long end = System.currentTimeMillis() + 5000; calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      idle();
    }
    idle();
    for (ActivityController<?> c : started) {
      try {
        c.pause().stop().destroy();
      } catch (RuntimeException ignored) { // already finished
      }
    }
    idle();
  }

  /** Signs alice in through LoginActivity and the stand-in's sign-in service. */
  protected void signIn() {
    LoginActivity l = start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("type", "login"));
    ((EditText) l.findViewById(R.id.mEditText_Nick)).setText("alice");
    ((EditText) l.findViewById(R.id.mEditText_password)).setText("alicepass1");
    click(l.findViewById(R.id.mButton_login));
    waitFor("sign-in", l::isFinishing);
  }

  /** Signs alice in and opens the app. */
  protected MainActivity home() {
    signIn();
    return start(MainActivity.class);
  }

  /** Taps tab {@code i} of the bottom bar. */
  protected static void tab(MainActivity a, int i) {
    click(((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(i).view);
  }

  /** The stand-in's account record. */
  protected static JsonObject account(String name) {
    return JsonParser.parseString(get("/api/get_accounts?names=%5B%22" + name + "%22%5D")).getAsJsonArray().get(0).getAsJsonObject();
  }

  /** Broadcasts one operation ({@code ["name",{...}]}) as the signed-in user through the signing service. */
  protected static void broadcast(String operation) {
    String r = post("/api/broadcast", "{\"operations\":[" + operation + "]}", Content.ToKen);
    if (!r.contains("signatures")) throw new AssertionError(r);
  }

  protected static Context app() {
    return RuntimeEnvironment.getApplication();
  }

  protected static SharedPreferences prefs(String file) {
    return app().getSharedPreferences(file, Context.MODE_PRIVATE);
  }

  protected <A extends Activity> A start(Class<A> cls, Intent intent) {
    ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
    started.add(c);
    idle();
    return c.get();
  }

  protected <A extends Activity> A start(Class<A> cls) {
    return start(cls, new Intent(app(), cls));
  }

  /** Starts the Activity that {@code from} asked to start last. */
  protected Activity next(Activity from) {
    Intent i = shadowOf(from).getNextStartedActivity();
    if (i == null) throw new AssertionError("nothing was started");
    try {
      return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
  }

  /** Lets network threads answer and the main looper run what they post, until {@code done}. */
  protected static void waitFor(String what, BooleanSupplier done) {
    long end = System.currentTimeMillis() + 8000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      idle();
    }
  }

  protected static void click(View v) {
    v.performClick();
    idle();
    try {
      Thread.sleep(5);
    } catch (InterruptedException ignored) {
    }
    idle(); // ButterKnife's debouncer turns clicks back on in a posted runnable
  }

  protected static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** The image shows the stand-in's default avatar (stubs/data/avatar.png: a circle of #5C7FA3). */
  protected static boolean showsAvatar(View v) {
    Drawable d = ((ImageView) v).getDrawable();
    if (!(d instanceof BitmapDrawable)) return false;
    Bitmap b = ((BitmapDrawable) d).getBitmap();
    return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == 0xFF5C7FA3;
  }

  protected static String toast() {
    return String.valueOf(ShadowToast.getTextOfLatestToast());
  }

  /** Every text shown under {@code v}, joined by newlines. */
  protected static String texts(View v) {
    StringBuilder b = new StringBuilder();
    if (v.getVisibility() != View.VISIBLE) return "";
    if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
    }
    return b.toString();
  }

  /** Asks the stand-in directly, to check its state. */
  protected static String get(String pathAndQuery) {
    return call(pathAndQuery, null, "");
  }

  /** POSTs JSON to the stand-in, to set up its state, as a client with this Authorization and extra header pairs. */
  protected static String post(String path, String json, String authorization, String... header) {
    return call(path, json, authorization, header);
  }

  private static String call(String path, String json, String authorization, String... header) {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("wherein.server") + path).openConnection();
      c.setRequestProperty("X-Chain", "steem");
      if (authorization != null && !authorization.isEmpty()) c.setRequestProperty("Authorization", authorization);
      for (int i = 0; i + 1 < header.length; i += 2) c.setRequestProperty(header[i], header[i + 1]);
      if (json != null) {
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
          o.write(json.getBytes(StandardCharsets.UTF_8));
        }
      }
      try (Scanner s = new Scanner(c.getInputStream(), StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
        return s.hasNext() ? s.next() : "";
      }
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }
}
