/*
 * Holds compile-time constants: a false debug flag, the application id and the release build type.
 */
package com.velsanix.foundation;

public final class FoundationBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velsanix.foundation";
  public static final String BUILD_TYPE = "release";
}
