package com.belvivia.WhereIn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * The host's part of starting the app: starts the server stand-in (stubs/, server.StubServer) on
 * 127.0.0.1, points the app's setting `wherein.server` at it, then, as a user would, asks the package manager for the launcher intent of the
 * package in the manifest, starts that activity, lets it run for a moment, prints the text of
 * every visible TextView and, under native graphics, saves a PNG of the window (target/screen.png).
 * Not part of the normal test run:  mvn -q test -Dtest=LaunchApp
 * (Linux on Arm has no native graphics library: there use  mvn -q test -Dtest=LaunchAppText)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

  @Test
  public void launch() throws Exception {
    if (System.getProperty("wherein.server") == null) {
      int port = server.StubServer.start(Integer.getInteger("wherein.port", 0));
      System.setProperty("wherein.server", "http://127.0.0.1:" + port);
    }
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
    Class<? extends Activity> cls =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();

    // let background threads (network, ...) finish and the main looper run what they post
    long waitMs = Long.getLong("launch.waitMs", 2000);
    for (long t = 0; t < waitMs; t += 50) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    View decor = activity.getWindow().getDecorView();
    System.out.println("== " + context.getPackageName() + " launched " + cls.getName()
        + " (" + decor.getWidth() + "x" + decor.getHeight() + " px)");
    dump(decor);

    if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) return;
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File png = new File(System.getProperty("launch.png", "target/screen.png")).getAbsoluteFile();
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== screenshot: " + png + " (" + png.length() + " bytes)");
  }

  private static void dump(View v) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      CharSequence text = ((TextView) v).getText();
      Rect r = new Rect();
      if (text.length() > 0 && v.getGlobalVisibleRect(r)) {
        String id = "-";
        try {
          if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) { // an id made at run time has no name
          id = Integer.toHexString(v.getId());
        }
        System.out.println(String.format("  [%4d,%4d] %-12s %s", r.left, r.top, id, text));
      }
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
    }
  }
}
