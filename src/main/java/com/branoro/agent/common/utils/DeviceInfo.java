package com.branoro.agent.common.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Pair;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 设备及本次运行的信息
 */
public class DeviceInfo {

    /**
     * One per process run.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString().replace("-", "");

    public static String getOS() {
        return "Android";
    }

    public static String getOsName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getDeviceId(Context context) {
        return ApmSpInfoUtil.getDid();
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    /**
     * A new id for each call, to tie together the records of one report.
     */
    public static String getTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Screen size in pixels as "width*height".
     */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * (region, language) of the current locale, e.g. ("CN", "zh").
     */
    public static Pair<String, String> getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return new Pair<>(locale.getCountry(), locale.getLanguage());
    }

    public static String getNetWorkOperatorName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : tm.getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * (country, province, city) of the device; null while no location source is available to the
     * agent.
     */
    public static String[] getLocalInfo() {
        return null;
    }

    /**
     * True when a su binary is found in one of the usual places.
     */
    public static boolean isDeviceRooted() {
        String[] paths = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        for (String path : paths) {
            if (new File(path + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
