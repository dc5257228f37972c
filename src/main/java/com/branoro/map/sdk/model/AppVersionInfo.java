/*
 * Plain holder for an app's publishing platform code, key and version string, with one getter and
 * setter per field and no checks; platform defaults to 0 and the strings to null until set.
 */
package com.branoro.map.sdk.model;

/**
 * 获取版本信息类
 *
 */

public class AppVersionInfo {
    private int platform;  //应用发布平台
    private String appKey;  //应用唯一标识
    private String appVersion;  //应用版本号

    public String getAppKey() {
        return appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getPlatform() {
        return platform;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
