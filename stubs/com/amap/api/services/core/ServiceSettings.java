// Stand-in for the AMap search SDK (com.amap.api.services), a vendor cloud service not served here.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    public static final String CHINESE = "zh-CN";
    public static final String ENGLISH = "en";
    private static final ServiceSettings INSTANCE = new ServiceSettings();
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private String language = CHINESE;
    private int connectionTimeOut = 20000;
    private int soTimeOut = 20000;

    public static ServiceSettings getInstance() { return INSTANCE; }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLanguage(String language) { this.language = language; }
    public String getLanguage() { return language; }
    public void setConnectionTimeOut(int timeout) { connectionTimeOut = timeout; }
    public void setSoTimeOut(int timeout) { soTimeOut = timeout; }
}
