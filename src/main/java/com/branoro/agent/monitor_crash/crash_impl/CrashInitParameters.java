package com.branoro.agent.monitor_crash.crash_impl;

import android.content.Context;

import java.io.File;

/**
 * 崩溃监控的初始化参数
 */
public final class CrashInitParameters {
    private boolean enableJavaCrashHandler = true;
    private boolean enableNativeCrashHandler = true;
    private boolean enableAnrHandler = true;
    private int placeholderCountMax = 0;
    private int placeholderSizeKb = 128;
    /**
     * Crash files go here; by default the app's files/tombstones.
     */
    private String logDir;

    CrashInitParameters(Context context) {
        logDir = new File(context.getFilesDir(), "tombstones").getAbsolutePath();
    }

    public void enableJavaCrashHandler() {
        enableJavaCrashHandler = true;
    }

    public void disableJavaCrashHandler() {
        enableJavaCrashHandler = false;
    }

    public void enableNativeCrashHandler() {
        enableNativeCrashHandler = true;
    }

    public void disableNativeCrashHandler() {
        enableNativeCrashHandler = false;
    }

    public void enableAnrCrashHandler() {
        enableAnrHandler = true;
    }

    public void disableAnrCrashHandler() {
        enableAnrHandler = false;
    }

    public boolean isEnableJavaCrashHandler() {
        return enableJavaCrashHandler;
    }

    public boolean isEnableNativeCrashHandler() {
        return enableNativeCrashHandler;
    }

    public boolean isEnableAnrHandler() {
        return enableAnrHandler;
    }

    /**
     * How many spare files to keep in the log dir for writing a crash when the disk is full, and
     * their size. No spare files are made in this build; the values are only kept.
     */
    public CrashInitParameters setPlaceholderCountMax(int count) {
        placeholderCountMax = Math.max(count, 0);
        return this;
    }

    public CrashInitParameters setPlaceholderSizeKb(int sizeKb) {
        placeholderSizeKb = Math.max(sizeKb, 0);
        return this;
    }

    public String getLogDir() {
        return logDir;
    }

    public void setLogDir(String logDir) {
        if (logDir != null && !logDir.isEmpty()) {
            this.logDir = logDir;
        }
    }
}
