package com.drarezo.muc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.drarezo.muc";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "0.0.7-SNAPSHOT";
  public static final int VERSION_CODE = -1;
}
