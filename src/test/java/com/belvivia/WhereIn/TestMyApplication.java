package com.belvivia.WhereIn;

import android.graphics.BitmapFactory;
import com.facebook.soloader.SoLoader;

/**
 * Robolectric's host takes this in place of MyApplication: Fresco's native loader has no libraries on
 * the JVM. Robolectric's native graphics set up their shared JNI references on the first decode; when
 * that first decode runs on one of Glide's threads, it uses a JNIEnv of another thread (-Xcheck:jni:
 * "Using JNIEnv in the wrong thread") and at random aborts the JVM ("Class not found:
 * java/nio/FloatBuffer"). One decode on the main thread, before the app starts, sets them up there.
 */
public class TestMyApplication extends MyApplication {
  @Override
  public void onCreate() {
    SoLoader.setInTestMode();
    BitmapFactory.decodeFile("stubs/data/avatar.png");
    super.onCreate();
  }
}
