package com.velsanix.foundation.utils;

import java.io.File;

/**
 * System-wide settings of the indoor SDK: message codes of the data loaders, the app-config
 * source, track-server values and the debug flag. Values are set by EvvaVio.setParam.
 */
public class SystemConfig {

    // Data loader message codes (the same values EvvaVio publishes to the map page).
    public static final int DATA_NOT_EXIST = -1;
    public static final int DATA_LOAD_FROM_LOCAL = 0;
    public static final int DATA_UPDATE_FROM_SERVER = 1;
    public static final int DATA_UPDATING = 2;
    public static final int DATA_UPDATE_INIT_FINISHED = 3;
    public static final int DATA_UPDATE_PROGRESS_CHANGED = 4;
    public static final int NETWORK_CONNECTING_ERROR = 5;
    public static final int DATA_DOWNLOAD_OK = 6;
    public static final int OTHRER_ERROR = 7;
    public static final int APP_CONFIG_LOAD_FROM_LOCAL = 10;
    public static final int APP_CONFIG_NOT_EXIST = 11;
    public static final int APP_CONFIG_UPDATE_ERROR = 12;

    public static final String SEPARATOR = File.separator;

    /** Track upload: at most one UDP packet per interval (ms) unless the buffer passes the size. */
    public static final long UDP_INTERVAL = 5000;
    public static final int UDP_MAX_SIZE = 1024;
    /** Local UDP port and socket timeout (ms) of the track upload. */
    public static int port = 0;
    public static int time_out = 3000;

    public static boolean mIsDebug = false;

    private static SystemConfig sInstance;

    /** Header line the track server hands out after login; empty until fetched. */
    public String location_header = "";

    private String appConfig = "";
    private String configSource = "0";
    private String qrCodeScanActivity = "";
    private boolean huaweiLoc = false;
    private String ivasUrl = "";
    private String ivasIp = "";
    private String ivasKey = "";
    private String ivasSecret = "";
    private String locApi = "";

    public static synchronized SystemConfig getInstance() {
        if (sInstance == null) {
            sInstance = new SystemConfig();
        }
        return sInstance;
    }

    /** URL of the app config zip; the token (config name) is appended by the loaders. */
    public String getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(String appConfig) {
        this.appConfig = appConfig == null ? "" : appConfig;
    }

    /**
     * Base of the unpacked config files on the config server: the app config URL up to its path
     * directory ("https://host/configServer/appConfig?..." gives "https://host/configServer/").
     */
    public String getAppConfigStatic() {
        String url = appConfig;
        int query = url.indexOf('?');
        if (query >= 0) {
            url = url.substring(0, query);
        }
        int slash = url.lastIndexOf('/');
        return slash >= 0 ? url.substring(0, slash + 1) : url;
    }

    /** "0" loads the config from the app's files, "1"/"2" from the server. */
    public String getConfigSource() {
        return configSource;
    }

    public void setConfigSource(String configSource) {
        this.configSource = configSource;
    }

    public boolean getIsDebug() {
        return mIsDebug;
    }

    public void setIsDebug(boolean isDebug) {
        mIsDebug = isDebug;
    }

    public String getQRCodeScanActivity() {
        return qrCodeScanActivity;
    }

    public void setQRCodeScanActivity(String name) {
        this.qrCodeScanActivity = name;
    }

    public boolean isHuaweiLoc() {
        return huaweiLoc;
    }

    public void setHuaweiLoc(boolean huaweiLoc) {
        this.huaweiLoc = huaweiLoc;
    }

    public void setIVAS_URL_VALUE(String value) {
        this.ivasUrl = value;
    }

    public void setIVAS_IP_VALUE(String value) {
        this.ivasIp = value;
    }

    public void setIVAS_KEY_VALUE(String value) {
        this.ivasKey = value;
    }

    public void setIVAS_SECRET_VALUE(String value) {
        this.ivasSecret = value;
    }

    public void setLOC_API_VALUE(String value) {
        this.locApi = value;
    }
}
