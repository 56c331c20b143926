package com.belvivia.WhereIn;

import com.facebook.soloader.SoLoader;

/** Robolectric's host takes this in place of MyApplication: Fresco's native loader has no libraries on the JVM. */
public class TestMyApplication extends MyApplication {
  @Override
  public void onCreate() {
    SoLoader.setInTestMode();
    super.onCreate();
  }
}
