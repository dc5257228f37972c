/*
 * Static accessors over one private SharedPreferences file for agent settings and counters. The
 * file is opened lazily from the application held by ApmEnv. The Android id and did are looked up
 * in memory first, then in the file, and are generated and saved only when still empty, so later
 * launches reuse the stored value. Authority, domain and signature keys end with
 * ApmEnv.getBaseUrl(), keeping separate values per server URL. A per-day stutter counter and OOM
 * analysis data are also kept, and every write uses apply, which commits to disk asynchronously.
 */
package com.branoro.agent.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.logger.ApmLog;

/**
 * 保存一些信息
 */
public class ApmSpInfoUtil {
    private static final String TAG = "Apm.common.ApmSpInfoUtil";
    private static SharedPreferences sp;
    private static final String SP_NAME = "MIDEA_APM_SP";

    /**
     * Reads the count, defaulting to 0, and stores one more; the read and the write are separate
     * calls.
     */
    public static void OOMIncreaseAnalysisTimes() {
        int times = getOOMAnalysisTimes();
        getSp().edit().putInt("OOMAnalysisTimes", times + 1).apply();
    }

    private static String ANDROID_ID;

    public static String getAndroidId() {
        if (!TextUtils.isEmpty(ANDROID_ID)) {
            return ANDROID_ID;
        }
        ANDROID_ID = getSp().getString("androidId", null);
        if (TextUtils.isEmpty(ANDROID_ID)) {
            // An empty generated id is still saved, but because empty counts as missing, the next
            // call generates it again.
            ANDROID_ID = DeviceIdUtils.getAndroidId(ApmEnv.getApplication());
            saveAndroidId(ANDROID_ID);
        } else {
            ApmLog.i(TAG, "get device ID from SharedPreferences!!");
        }
        return ANDROID_ID;
    }

    public static int getAuthority() {
        // Without a stored value for the current base URL, 0xFF is returned.
        return getSp().getInt("authority" + ApmEnv.getBaseUrl(), 0xFF);
    }

    private static String DID;

    public static String getDid() {
        if (!TextUtils.isEmpty(DID)) {
            return DID;
        }
        DID = getSp().getString("did", null);
        if (TextUtils.isEmpty(DID)) {
            DID = DeviceIdUtils.getDeviceId(ApmEnv.getApplication());
            saveDid(DID);
        } else {
            ApmLog.i(TAG, "get session ID from SharedPreferences!!");
        }
        return DID;

    }


    public static String getDiskVersionInfo() {
        return getSp().getString("disk_version", "");
    }

    public static String getDomain() {
        return getSp().getString("domain" + ApmEnv.getBaseUrl(), "");
    }

    public static int getOOMAnalysisTimes() {
        return getSp().getInt("OOMAnalysisTimes", 0);
    }

    /**
     * On the first call the current time becomes the launch time and is stored. The stored value
     * is fixed, because setFirstLaunchTime does nothing once the key exists.
     */
    public static Long getOOMFirstLaunchTime() {
        long time = getSp().getLong("OOMFirstLaunchTime", 0);

        if(time == 0) {
            time = System.currentTimeMillis();
            setFirstLaunchTime(time);
        }

        return time;
    }

    public static int getReportStutterCount(){
        // Day index is epoch milliseconds divided by 86,400,000, so days change at UTC midnight;
        // e.g. 172,800,000 ms is day 2. A count saved on an earlier day reads as 0.
        long day = System.currentTimeMillis()/(86400000L);
        long saveDay = getSp().getLong("report_stutter_day", 0);
        int count = getSp().getInt("report_stutter_count", 0);
        if(saveDay!=day){
            return 0;
        }
        return count;
    }

    /**
     * These constants must match the literal keys read above and in reportStutterOnce.
     */
    private static final String reportStutterDay="report_stutter_day";
    private static final String reportStutterCount="report_stutter_count";

    private static Boolean sdkEnable;

    /**
     * Read once and then cached; saveSdkEnable writes only the file, so a saved change is seen
     * after the process restarts.
     */
    public static boolean getSdkEnable() {
        if (sdkEnable == null) {
            sdkEnable = getSp().getBoolean("SdkEnable", true);
            Log.d("Apm", "agent is enable :" + sdkEnable);
        }
        return sdkEnable;
    }

    private static String signature;

    public static String getSignature() {
        // The cached value is not keyed by base URL; once non-empty it is returned whatever
        // getBaseUrl now gives.
        if (!TextUtils.isEmpty(signature)) {
            return signature;
        }
        signature = getSp().getString("signature" + ApmEnv.getBaseUrl(), "");
        return signature;
    }

    /**
     * Synchronized so that concurrent first calls open a single instance. The application must be
     * set in ApmEnv before any accessor runs.
     */
    private synchronized static SharedPreferences getSp() {
        if (sp == null) {
            sp = ApmEnv.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    public static void reportStutterOnce(){
        long day = System.currentTimeMillis()/(86400000L);
        long saveDay = getSp().getLong("report_stutter_day", 0);
        int count = getSp().getInt("report_stutter_count", 0);
        SharedPreferences.Editor editor =getSp().edit();
        // A new day stamps that day and restarts the count at 1; the same day adds one to the
        // stored count.
        if(saveDay!=day){
            editor.putLong(reportStutterDay,day);
            editor.putInt(reportStutterCount,1);
        }else {
            editor.putInt(reportStutterCount,count+1);
        }
        editor.apply();
    }

    private static void saveAndroidId(String androidId) {
        getSp().edit().putString("androidId", androidId).apply();
    }

    public static void setAuthority(int authority) {
        getSp().edit().putInt("authority" + ApmEnv.getBaseUrl(), authority).apply();
    }

    private static void saveDid(String did) {
        getSp().edit().putString("did", did).apply();
    }

    public static void setDiskVersionInfo(String versionInfo) {
        getSp().edit().putString("disk_version", versionInfo).apply();
    }

    public static void saveDomain(String domain) {
        getSp().edit().putString("domain" + ApmEnv.getBaseUrl(), domain).apply();
    }


    public static void setFirstLaunchTime(long time) {
        // Write-once: an existing launch time is never overwritten.
        if(getSp().contains("OOMFirstLaunchTime")) {
            return;
        }
        getSp().edit().putLong("OOMFirstLaunchTime", time).apply();
    }

    public static void saveSdkEnable(boolean enable) {
        getSp().edit().putBoolean("SdkEnable", enable).apply();
    }

    public static void saveSignature(String signature) {
        // Updates the memory cache as well as the file, so getSignature sees the new value at once
        // unless it is empty.
        ApmSpInfoUtil.signature = signature;
        getSp().edit().putString("signature" + ApmEnv.getBaseUrl(), signature).apply();
    }
}
