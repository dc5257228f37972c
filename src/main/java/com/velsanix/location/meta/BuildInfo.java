/*
 * Build constants; callers inline them, so edits need callers recompiled.
 */
package com.velsanix.location.meta;

/**
 * SDK 构建信息.
 */
public final class BuildInfo {

    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "5.6";
    public static final boolean DEBUG = false;

}
