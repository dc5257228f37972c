package com.drarezo.plugin.cordova;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.drarezo.plugin.cordova";
  public static final String BUILD_TYPE = "debug";
  // Field from build type: debug
  public static final int VERSION_CODE = -1;
  // Field from build type: debug
  public static final String VERSION_NAME = "";
}
