/*
 * Holds process-wide SDK settings in static fields: init copies an AgentConfig into them, and the
 * getters serve them to the rest of the SDK. Package name and version data are read lazily on
 * first use and cached, with fallbacks when the lookup fails. The request domain is resolved in
 * order: the build default, then the config URI if it starts with "http", then a domain stored by
 * ApmSpInfoUtil.
 */
package com.branoro.agent.common;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.utils.ApmSpInfoUtil;
import com.branoro.agent.common.utils.AppUtils;
import com.branoro.agent.common.utils.DeviceInfo;

/**
 * 记录部分运行信息
 */
public class ApmEnv {
    static final String TAG = "Apm.ApmEnv";

    public static final String SDK_PACKAGE = "com.branoro.agent";
    public static final String SDK_NAME = BuildConfig.SDK_NAME;
    public static final String SDK_VERSION = BuildConfig.VERSION_NAME;

    public static final String Build_ENV = BuildConfig.SDK_ENV;
    public static final boolean Build_IS_DEBUG = BuildConfig.DEBUG;

    private static boolean IS_DEBUG;

    /**
     * Uptime in milliseconds of the first eggBroken call; 0 means no mark has been recorded yet.
     */
    private static long eggBrokenTime;

    /**
     * Apm App Key
     */
    private static String APP_KEY = "";

    /**
     * 发布渠道
     */
    private static String CHANNEL = "";

    /**
     * 服务名
     */
    private static String SERVICE_NAME = "";

    /**
     * Apm Secret
     */
    private static String SECRET = "";

    /**
     * 用户ID
     */
    private static String USER_ID = "";

    private static Application application;


    /**
     * 当前应用包名
     */
    private static String APP_PACKAGE;

    /**
     * 当前应用版本名
     */
    private static String APP_VERSION_NAME;

    /**
     * 当前应用版本号
     */
    private static int APP_VERSION_CODE = -1;

    /**
     * 运行环境
     */
    private static String ENV = Build_ENV;

    private static boolean isInstalled;

    private static String REQUEST_DOMAIN = BuildConfig.BASE_URL;
    private static String BASE_URL = BuildConfig.BASE_URL;
    private static boolean LOCATION_ENABLE;

    private static boolean IS_FLUTTER_ENV;

    /**
     * Only the first call records the uptime, and init also calls this, so later calls keep the
     * earliest mark.
     */
    public static void eggBroken(){
        if (eggBrokenTime == 0){
            eggBrokenTime = SystemClock.uptimeMillis();
            Log.d(TAG,"EggBroken, time is "+eggBrokenTime);
        }
    }

    public static long getEggBrokenTime(){
        if (eggBrokenTime == 0){
            Log.e(TAG,"getEggBrokenTime ,but value is 0 .");
            // A read before any mark records the current uptime, so later reads return that same
            // mark.
            eggBroken();
        }
        return eggBrokenTime;
    }

    public static String getAppKey() {
        return APP_KEY;
    }

    public static String getAppPackage() {
        // A null or empty value triggers a lookup through getApplication. An empty package name is
        // cached as "unknown", so the lookup is not repeated.
        if (TextUtils.isEmpty(APP_PACKAGE)) {
            APP_PACKAGE = getApplication().getPackageName();

            if (TextUtils.isEmpty(APP_PACKAGE)) {
                APP_PACKAGE = "unknown";
            }
        }

        return APP_PACKAGE;
    }

    public static int getAppVersionCode() {
        // -1 means not yet read. Both branches fill the code and the name together, so one lookup
        // serves both version getters.
        if (APP_VERSION_CODE == -1) {
            try {
                PackageInfo packageInfo = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
                APP_VERSION_CODE = packageInfo.versionCode;
                APP_VERSION_NAME = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                APP_VERSION_NAME = "unknown";
                APP_VERSION_CODE = 0;
            }
        }

        return APP_VERSION_CODE;
    }

    public static String getAppVersionName() {
        // This queries again while the cached name is null or empty, for instance when the package
        // declares no versionName. A failed lookup stores "unknown", which stops further queries.
        if (TextUtils.isEmpty(APP_VERSION_NAME)) {
            try {
                PackageInfo packageInfo = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
                APP_VERSION_CODE = packageInfo.versionCode;
                APP_VERSION_NAME = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                APP_VERSION_NAME = "unknown";
                APP_VERSION_CODE = 0;
            }
        }
        return APP_VERSION_NAME;
    }

    public static Application getApplication() {
        // Falls back to AppUtils.getApplicationByReflect when init has not yet supplied the
        // Application, and caches the result.
        if (application == null) {
            application = AppUtils.getApplicationByReflect();
        }
        return application;
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    public static String getChannel() {
        return CHANNEL;
    }

    public static String getDeviceId() {
        return DeviceInfo.getDeviceId(getApplication());
    }

    public static String getENV() {
        return ENV;
    }

    public static String getRequestDomain() {
        return REQUEST_DOMAIN;
    }

    public static String getSecret() {
        return SECRET;
    }

    public static String getServiceName() {
        return SERVICE_NAME;
    }

    public static String getSessionId() {
        return DeviceInfo.getSessionId();
    }

    public static String getUserId() {
        return USER_ID;
    }

    public static void init(Application application, AgentConfig config) {
        ApmEnv.eggBroken();
        ApmEnv.application = application;
        isInstalled = true;

        LOCATION_ENABLE = config.getLocationEnable();
        APP_KEY = config.getAppKey();
        SERVICE_NAME = config.getServiceName();
        SECRET = config.getSecret();
        // Going through setUserId turns a null user ID into an empty string.
        setUserId(config.getUserId());
        CHANNEL = config.getChannel();
        String uri = config.getUriConfig();

        if (!TextUtils.isEmpty(uri) && uri.startsWith("http")) {
            BASE_URL = uri;
            ApmLog.d(TAG,"The default value of REQUEST_DOMAIN is: " + uri);
            setRequestDomain(uri);
        }

        // a domain stored from the server overrides the configured one
        String domain = ApmSpInfoUtil.getDomain();
        // Only REQUEST_DOMAIN changes here; BASE_URL keeps the configured or build value.
        if (!TextUtils.isEmpty(domain)) {
            ApmLog.d(TAG,"The REQUEST_DOMAIN value of the server is: " + domain);
            setRequestDomain(domain);
        }
        ApmLog.d(TAG,"ApmEnv init");
    }

    public static boolean isDebug() {
        return IS_DEBUG;
    }

    public static boolean isFlutterEnv() {
        return IS_FLUTTER_ENV;
    }

    public static boolean isInstalled() {
        return isInstalled;
    }

    public static boolean isLocationEnable() {
        return LOCATION_ENABLE;
    }

    public static void setENV(String envStr) {
        // Matching ignores case and stores the upper-case form, so "sit" becomes "SIT". Any other
        // string, including null, leaves ENV unchanged.
        if ("SIT".equalsIgnoreCase(envStr)) {
            ENV = "SIT";
        } else if ("PRD".equalsIgnoreCase(envStr)) {
            ENV = "PRD";
        } else if ("DEV".equalsIgnoreCase(envStr)) {
            ENV = "DEV";
        } else if ("UAT".equalsIgnoreCase(envStr)) {
            ENV = "UAT";
        }
    }

    public static void setIsFlutterEnv(boolean isFlutterEnv) {
        // The flag is ignored once init has marked the SDK installed.
        if (!isInstalled) {
            IS_FLUTTER_ENV = isFlutterEnv;
        }
    }

    public static void setRequestDomain(String requestDomain) {
        // Null or empty values are ignored, so REQUEST_DOMAIN keeps its previous value.
        if (!TextUtils.isEmpty(requestDomain)) {
            ApmEnv.REQUEST_DOMAIN = requestDomain;
        }
    }

    public static void setUserDebug(boolean isUserDebug) {
        ApmEnv.IS_DEBUG = isUserDebug;
    }

    public static void setUserId(String userId) {
        ApmEnv.USER_ID = userId == null ? "" : userId;
    }

}
