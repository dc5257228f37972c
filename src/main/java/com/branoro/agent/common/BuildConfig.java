package com.branoro.agent.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.branoro.agent.common";
  public static final String BUILD_TYPE = "release";
  public static final String SDK_NAME = "VendorAndroidAgent";
  public static final String BASE_URL = "http://localhost:8080/xops";
  public static final String SDK_ENV = "PRD";
  public static final String VERSION_NAME = "2.1.7.1746094216";
}
