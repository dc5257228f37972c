package com.evvavio;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evvavio";
  public static final String BUILD_TYPE = "release";
}
