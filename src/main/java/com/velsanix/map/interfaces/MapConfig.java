/*
 * Holds the map SDK's process-wide settings in a lazily created singleton and turns them into page
 * parameters. Static fields hold keys and the asset page URLs, and instance fields hold
 * per-session values set by the host app. buildPageBundle packs the settings into a Bundle of
 * string values. buildPageUrl resolves a page name to an asset or web URL, appends the settings as
 * query parameters and signs web URLs. Log level and network type are delegated to IndoorMapConfig
 * rather than stored here.
 */
package com.velsanix.map.interfaces;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;

import com.velsanix.foundation.utils.EncodeUtils;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.RequestSigner;

@SuppressLint("NewApi")
public class MapConfig {


    public static String apiBaseUrl = "";

    public static String apiKey = "";
    public static String sdkKey = "";

    public static String mapPageUrl = "file:///android_crypt_asset/EvvaVio.bundle/map/map.html";
    public static String indexPageUrl =
            "file:///android_crypt_asset/EvvaVio.bundle/map/index.html";



    /**
     * Chooses between the encrypted and plain asset paths, both in the constructor and in
     * buildPageUrl.
     */
    public static boolean useCryptAssets = true;
    public static boolean showShareButton = true;

    public static MapConfig instance;
    private String buildingId;
    private String themeColor;
    private String cityCode;
    private String accessToken;
    private boolean simulate;
    private boolean wbrsEnabled;
    private boolean autoLocate;
    private boolean dependent;
    private int pageMode;
    private int appVersionCode;
    private boolean canGoOut;

    private String userId;
    private String accountId;

    private String uplocType;

    private boolean hideBottomBar =
            false;


    /**
     * Package-private, so callers obtain the shared instance through getInstance.
     */
    MapConfig()
    {
        this.autoLocate = false;
        this.simulate = false;
        this.wbrsEnabled = true;
        this.hideBottomBar = false;this.dependent = true;
        this.canGoOut = false;
        this.buildingId = "";
        this.accessToken =
                "ACCESS_TOKEN_PLACEHOLDER";
        this.themeColor = "main_blue";
        this.pageMode = 1;
        this.appVersionCode = 1020;
        this.uplocType = "0";

        // Fall back to the plain asset pages when encrypted assets are disabled
        if (
                !useCryptAssets)
        {mapPageUrl = "file:///android_asset/EvvaVio.bundle/map/map.html";
            // The fallback runs only when the shared instance is first built, so useCryptAssets
            // must be set to false before the first getInstance call for the plain asset pages to
            // be used.
            indexPageUrl = "file:///android_asset/EvvaVio.bundle/map/index.html";
        }
    }

    public static MapConfig getInstance()
    {
        // Built on first use, which also fixes the page URLs chosen from useCryptAssets.
        if (instance == null) {
            instance = new MapConfig();
        }
        return instance;
    }
    public String getAccessToken() {
        return this.accessToken;
    }

    public int getAppVersionCode()
    {
        return this.appVersionCode;
    }

    /**
     * Boxed from a primitive field, so it is never null.
     */
    public Boolean getAutoLocate() {
        return this.autoLocate;
    }

    public String getBuildingId() {
        return this.buildingId;
    }

    public boolean getCanGoOut()
    {
        return this.canGoOut;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getAccountId()
    {
        return this.accountId;
    }

    public boolean getDependent()
    {
        return this.dependent;
    }

    /**
     * Log level is stored in IndoorMapConfig, not in this object, so both classes see the same
     * value.
     */
    public int getLogLevel() {
        return IndoorMapConfig.getInstance().getLogLevel();
    }

    /**
     * Network type maps to IndoorMapConfig's data mode.
     */
    public int getNetworkType() {
        return IndoorMapConfig.getInstance().getDataMode();
    }

    public int getPageMode()
    {
        return this.pageMode;
    }

    public Boolean getSimulate() {
        return this.simulate;
    }

    public String getThemeColor() {
        return this.themeColor;
    }

    public Boolean getWbrsEnabled() {
        return this.wbrsEnabled;
    }


    public String getUplocType() {
        return this.uplocType;
    }

    public void setBuildingId(String bdid) {
        this.buildingId = bdid;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public void setAccessToken(String token)
    {
        this.accessToken = token;
    }

    public void setUplocType(String type) {
        this.uplocType = type;
    }

    public Bundle buildPageBundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("page", url);
        bundle.putString("maincss", this.themeColor);
        bundle.putString("bdid", this.buildingId);
        // Each flag is sent as the string true or false, except showShare, which uses 1 or 0.
        bundle.putString("simulate", this.simulate ? "true" : "false");
        bundle.putString("wbrs", this.wbrsEnabled ? "true" : "false");
        bundle.putString("token", this.accessToken);
        bundle.putString("auto", autoLocate ? "true" : "false");
        bundle.putString("logLevel", String.valueOf(IndoorMapConfig.getInstance().getLogLevel()));
        bundle.putString("depend", this.dependent ? "true" : "false");
        bundle.putString("noMapBottomBar", this.hideBottomBar ? "true" : "false");
        bundle.putString("showShare", this.showShareButton?"1":"0");
        // showBuildingChange is added only for the main_red theme, and otherwise the key is
        // absent.
        if ("main_red".equalsIgnoreCase(this.themeColor)) {
            bundle.putString("showBuildingChange", "true");
        }

        bundle.putString("userId", this.userId);
        bundle.putString("uplocType", this.uplocType);

        // String concatenation yields true or false.
        bundle.putString("canGoOut", ""+this.canGoOut);

        return bundle;
    }

    /**
     * Auto-unboxing means that passing null throws a NullPointerException, and the same holds for
     * the other Boolean setters.
     */
    public void setSimulate(Boolean flag) {
        this.simulate = flag;
    }

    public void setWbrsEnabled(Boolean enabled) {
        this.wbrsEnabled = enabled;
    }

    public void setLogLevel(int logLevel) {
        IndoorMapConfig.getInstance().setLogLevel2(logLevel);
    }

    public void setThemeColor(String color) {
        // Only main_red, ignoring case, is accepted, and any other color keeps the current theme.
        if ("main_red".equalsIgnoreCase(color)) {
            this.themeColor = color;
        }
    }

    public void setAppVersionCode(int versionCode)
    {
        this.appVersionCode = versionCode;
    }

    public void setNetworkType(int dataMode) {
        IndoorMapConfig.getInstance().setDataMode(dataMode);
    }

    public void setCanGoOut(boolean canGoOut)
    {
        this.canGoOut = canGoOut;
    }

    public void setAutoLocate(Boolean autoLocate) {
        this.autoLocate = autoLocate;
    }

    public void setDependent(boolean dependent)
    {
        this.dependent = dependent;
    }

    public void setPageMode(int mode)
    {
        this.pageMode = mode;
    }


    /**
     * Page names that are not web URLs are resolved under the bundle asset folder, encrypted or
     * plain according to useCryptAssets, while web URLs are used as given.
     */
    public String buildPageUrl(String page, BridgeCommand params) {
        String url = page;
        if (!Patterns.WEB_URL.matcher(url).matches())
        {
            if (
                    useCryptAssets) {
                url = "file:///android_crypt_asset/EvvaVio.bundle/" + url;
            }
            else
            {
                url = "file:///android_asset/EvvaVio.bundle/" + url;
            }

        }

        // Prepares the URL for more parameters: for example page.html becomes page.html?, a?x=1
        // becomes a?x=1&, and a URL already ending in ? or & is left unchanged.
        if (url.contains("?")) {
            if ((!url.endsWith("?")) && (!url.endsWith("&"))) url += "&";

        }
        else {
            url += "?";
        }

        // A params object passed in is modified in place, so the caller's command also gains these
        // entries.
        if (params == null) {
            params = new BridgeCommand();
        }
        // buildingId must be non-null here because toString is called on it, and the constructor
        // sets it to an empty string.
        params.putParam("bdid", this.buildingId.toString());


        params.putParam("platform", "android");
        params.putParam("depend", (this.dependent ? "true" : "false"));
        params.putParam("token", this.accessToken);
        params.putParam("logLevel", String.valueOf(IndoorMapConfig.getInstance().getLogLevel()));
        params.putParam("deviceId", Build.SERIAL);
        params.putParam("simulate", (this.simulate ? "true" : "false"));
        params.putParam("wbrs", (this.wbrsEnabled ? "true" : "false"));
        params.putParam("auto", (this.autoLocate ? "true" : "false"));
        params.putParam("showToOutDoorBtn", (this.canGoOut ? "true" : "false"));
        // The device name is URL-encoded before it is added.
        params.putParam("dm", EncodeUtils.urlEncode(Build.DEVICE));


        String result = params.toUrl(url);
        // Remote pages get a signed request URL
        if (Patterns.WEB_URL.matcher(page).matches())
        {
            // The test uses the original page, so only pages given as web URLs are signed, with
            // the current time in milliseconds as the signing timestamp.
            long time = System.currentTimeMillis();
            result = RequestSigner.signUrl(result, "get", "",
                    InOutDoorConfig.getInstance().provider,
                    InOutDoorConfig.getInstance().version, time);
        }
        return result;
    }
}
