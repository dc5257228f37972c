package com.velsanix.navigation.navigationsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velsanix.navigation.navigationsdk";
  public static final String BUILD_TYPE = "release";
  /** The config server of the SDK on this machine; the token (config name) is appended. */
  public static final String APP_CONFIG_URL = "http://localhost:8080/configServer/appConfig?type=zip&token=";
}
