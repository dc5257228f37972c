package com.velsanix.buildconfig;

/**
 * Compile-time constants; code that reads them inlines their values, so changing one means
 * recompiling that code.
 */
public final class IndoorBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velsanix.indoormap";
  public static final String BUILD_TYPE = "release";
  /** POIs by department when the building config names no transferSearchUrl (this machine). */
  public static final String TRANSFER_SEARCH_URL = "http://localhost:8080/loctrack/device/queryPoiIds?";
}
