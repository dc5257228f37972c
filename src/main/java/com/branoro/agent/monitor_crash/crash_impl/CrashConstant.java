/*
 * Static holder for crash settings shared across the crash module. MonitorCrash.init fills the APM
 * fields, appId, nativeLibDir and logDir, and the getters return whatever it stored.
 */
package com.branoro.agent.monitor_crash.crash_impl;

import android.content.Context;

public final class CrashConstant {
    public static final String TAG = "Apm.Crash_Logger";

    public static final String fullVersion = "mCrash 1.0.1";

    /**
     * 版本
     */
    static final String version = "1.0.0";

    public static String nativeLibDir;

    /**
     * Apm配置信息
     */
    public static String appKey;
    public static String appId;
    public static String appVersion;
    public static String deviceId;
    public static String sessionId;

    public static String logDir;

    /**
     * Static one-time flag set by MonitorCrash.init. Once it is true, a later init on any instance
     * only refreshes the APM fields and then returns.
     */
    public static boolean initialized = false;

    /**
     * 私有构造函数
     */
    private CrashConstant() {
    }

    public static String NATIVE_LIBRARY_DIR = "";

    /**
     * 获取apk so库路径
     */
    public static String getNativeLibDir(Context appContext) {
        // Overwrites the shared field on every call, so it holds the path from the most recent
        // context passed in.
        NATIVE_LIBRARY_DIR = appContext.getApplicationInfo().nativeLibraryDir;
        return NATIVE_LIBRARY_DIR;
    }

    /**
     * 获取appId
     */
    public static String getAppId() {
        return appId;
    }

    /**
     * 获取app版本号
     */
    public static String getAppVersion() {
        return appVersion;
    }

    /**
     * 获取log路径
     */
    public static String getLogDir() {
        return logDir;
    }
}
