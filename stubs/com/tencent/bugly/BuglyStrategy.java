/*
 * Stands in for BuglyStrategy of the Bugly crash-report SDK (com.tencent.bugly), a vendor service
 * that is not run here: the settings a report would carry (channel, version, package, whether this
 * process uploads) and the callback that adds the app's own data to a report.
 */
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyStrategy {
    private final Context context;
    private String appChannel;
    private String appVersion;
    private String appPackageName;
    private boolean uploadProcess = true;
    private CrashReport.CrashHandleCallback crashHandleCallback;

    public BuglyStrategy(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public BuglyStrategy setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public BuglyStrategy setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
        return this;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public BuglyStrategy setUploadProcess(boolean uploadProcess) {
        this.uploadProcess = uploadProcess;
        return this;
    }

    public boolean isUploadProcess() {
        return uploadProcess;
    }

    public BuglyStrategy setCrashHandleCallback(CrashReport.CrashHandleCallback callback) {
        this.crashHandleCallback = callback;
        return this;
    }

    public CrashReport.CrashHandleCallback getCrashHandleCallback() {
        return crashHandleCallback;
    }
}
