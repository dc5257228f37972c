/*
 * Holds the indoor SDK's process-wide config as a lazily created singleton. init stores the token
 * and user id, derives dataDir from the map data root, and asks RemoteDataLoader to fetch the
 * config package, which reports status codes to a main-looper handler. On any of four codes the
 * handler calls loadConfig and passes its result to the listener. loadConfig parses appConfig.json
 * into the URL, TTS, track and replay fields and a new building list, then keeps bdlist.json as
 * raw text. The getters and building lookups read that state, so they return defaults until a load
 * succeeds.
 */
package com.velsanix.foundation.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.building.BuildingInfo;
import com.velsanix.foundation.storage.StorageManager2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app config of the indoor SDK: the service URLs, the TTS and track settings and the list of
 * buildings, read from appConfig/appConfig.json of the config package that
 * RemoteDataLoader.startLoadByConfigSource fetches for a token
 * (&lt;cache&gt;/indoor_navi/map_data/&lt;token&gt;/appConfig/). bdlist.json beside it is kept as
 * buildingListJson for the building list and metro pages.
 */
public class IndoorMapConfig {

    /**
     * Runs on the main thread, because init's handler is bound to the main looper; success is
     * exactly what loadConfig returned.
     */
    public interface DataLoadListener {
        void onDataLoaded(boolean success);
    }

    private static IndoorMapConfig sInstance;

    /** &lt;cache&gt;/indoor_navi/map_data/&lt;token&gt;/, with the trailing separator. */
    public String dataDir = "";
    /**
     * Swapped for a new list on each successful parse, never edited in place; a failed parse
     * leaves the previous list.
     */
    public List<BuildingInfo> buildings = new ArrayList<>();
    /**
     * Read only after appConfig.json parses, and kept unparsed here.
     */
    public String buildingListJson = "";
    public String routeUrl = "";
    public String stationQueryUrl = "";
    /** Replays sensorLogFile (under dataDir) through the simulator provider instead of sensors. */
    public boolean replaySensorLog = false;
    public String sensorLogFile = "";

    private File cacheDir;
    private String mapId = "";
    private String userId = "";
    /**
     * Set only by a successful loadConfig and cleared only by resetConfigLoaded; a failed load
     * leaves it unchanged.
     */
    private boolean configLoaded = false;
    /**
     * Changed only through setRequestCount and incrementRequestCount; nothing in this class reads
     * it.
     */
    private int requestCount = 0;
    private int logLevel = 0;
    /**
     * Not touched by loadConfig, so it is set only through setDataMode.
     */
    private int dataMode = 0;
    private String provider = "";
    private String version = "";
    private String configUrl = "";
    private String configVerUrl = "";
    private String buildingListUrl = "";
    private String busLineUrl = "";
    private String detailRouteUrl = "";
    private String poiDetailUrl = "";
    private String sharePositionUrl = "";
    private String trackLoginUrl = "";
    private String trackServer = "";
    private int trackServerPort = 0;
    private boolean ttsEnable = false;
    private String ttsServerUrl = "";
    private String ttsAppId = "";
    private String ttsAppKey = "";
    private String ttsApiSecret = "";
    private String ttsVersion = "";

    public static synchronized IndoorMapConfig getInstance() {
        if (sInstance == null) {
            sInstance = new IndoorMapConfig();
        }
        return sInstance;
    }

    /**
     * Fetches the config package of token (from the server or the app's files, as the config
     * source says), then reads it. The listener hears true once a config is read, also when the
     * fetch failed but an earlier copy is on disk.
     */
    public void init(String token, String userId, final DataLoadListener listener) {
        // A null token becomes "", so dataDir is then just the map data root plus a separator.
        this.mapId = token == null ? "" : token;
        this.userId = userId == null ? "" : userId;
        // dataDir ends with the separator, which lets loadConfig append "appConfig" directly.
        this.dataDir = RemoteDataLoader.getMapDataDir() + this.mapId + SystemConfig.SEPARATOR;
        hglog.d("%s, %s", this.mapId, this.dataDir);
        // The main looper is used so the callback and the listener run on the main thread,
        // whichever thread the loader posts from.
        Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                hglog.d("%d", msg.what);
                // These codes mean the fetch has finished, either with a usable local copy or with
                // a failure. Each one tries loadConfig, so a failed update with an earlier copy on
                // disk still reports true, and a missing config reports false. Other codes, such
                // as progress, return false and are ignored.
                if (msg.what == SystemConfig.APP_CONFIG_LOAD_FROM_LOCAL
                        || msg.what == SystemConfig.APP_CONFIG_NOT_EXIST
                        || msg.what == SystemConfig.APP_CONFIG_UPDATE_ERROR
                        || msg.what == SystemConfig.DATA_NOT_EXIST) {
                    boolean loaded = loadConfig();
                    if (listener != null) {
                        listener.onDataLoaded(loaded);
                    }
                    return true;
                }
                return false;
            }
        });
        // Called last so the handler exists before the loader can post to it.
        RemoteDataLoader.startLoadByConfigSource(this.mapId, handler);
    }

    /** Reads appConfig.json and bdlist.json from dataDir; false when there is no config. */
    boolean loadConfig() {
        String text = StorageManager2.getInstance().readContent(dataDir + "appConfig" + SystemConfig.SEPARATOR + "appConfig.json");
        // Missing or empty content returns false before any field changes.
        if (text == null || text.isEmpty()) {
            hglog.e("no appConfig.json in %s", dataDir);
            return false;
        }
        try {
            JSONObject root = new JSONObject(text);
            // Each key falls back to the field's current value, so a key missing from the file
            // keeps what an earlier load or the default set. For example, a file without
            // "trackServerPort" leaves the port at 0 on a first load, or at the previous value on
            // a reload.
            configUrl = root.optString("configUrl", configUrl);
            configVerUrl = root.optString("configVerUrl", configVerUrl);
            buildingListUrl = root.optString("buildingListUrl", buildingListUrl);
            busLineUrl = root.optString("busLineUrl", busLineUrl);
            detailRouteUrl = root.optString("detailRouteUrl", detailRouteUrl);
            poiDetailUrl = root.optString("poiDetailUrl", poiDetailUrl);
            sharePositionUrl = root.optString("sharePositionUrl", sharePositionUrl);
            trackLoginUrl = root.optString("trackLoginUrl", trackLoginUrl);
            trackServer = root.optString("trackServer", trackServer);
            trackServerPort = root.optInt("trackServerPort", trackServerPort);
            routeUrl = root.optString("routeUrl", routeUrl);
            stationQueryUrl = root.optString("stationQueryUrl", stationQueryUrl);
            provider = root.optString("provider", provider);
            version = root.optString("version", version);
            logLevel = root.optInt("logLevel", logLevel);
            ttsEnable = root.optBoolean("ttsEnable", ttsEnable);
            ttsServerUrl = root.optString("ttsServerUrl", ttsServerUrl);
            ttsAppId = root.optString("ttsAppId", ttsAppId);
            ttsAppKey = root.optString("ttsAppKey", ttsAppKey);
            ttsApiSecret = root.optString("ttsApiSecret", ttsApiSecret);
            ttsVersion = root.optString("ttsVersion", ttsVersion);
            replaySensorLog = root.optBoolean("replaySensorLog", replaySensorLog);
            sensorLogFile = root.optString("sensorLogFile", sensorLogFile);
            List<BuildingInfo> list = new ArrayList<>();
            JSONArray array = root.optJSONArray("buildings");
            // If "buildings" is absent or not an array, optJSONArray gives null, the loop runs
            // zero times, and buildings becomes an empty list.
            for (int i = 0; array != null && i < array.length(); i++) {
                // A non-object element throws and jumps to the catch. The scalar fields above stay
                // updated, but buildings, buildingListJson and configLoaded keep their old values.
                JSONObject item = array.getJSONObject(i);
                BuildingInfo info = new BuildingInfo();
                info.setName(item.optString("name", ""));
                info.setAlias(item.optString("alias", ""));
                info.setRegion(item.optString("region", ""));
                info.setKey(item.optString("key", ""));
                info.setThumbnail(item.optString("thumbnail", ""));
                info.setMapUrl(item.optString("mapUrl", ""));
                info.setFloor(item.optString("floor", ""));
                info.setCoordinates(item.optString("coordinates", ""));
                info.setAddress(item.optString("address", ""));
                info.setPhone(item.optString("phone", ""));
                info.setOpenHours(item.optString("openHours", ""));
                info.setNotes(item.optString("notes", ""));
                info.setTag(item.optString("tag", ""));
                list.add(info);
            }
            buildings = list;
            buildingListJson = StorageManager2.getInstance().readContent(dataDir + "appConfig" + SystemConfig.SEPARATOR + "bdlist.json");
            configLoaded = true;
            return true;
        } catch (Exception e) {
            // Any parse error is logged at debug level and reported as false, so the listener sees
            // a failure.
            hglog.d(e);
            return false;
        }
    }

    public boolean isConfigLoaded() {
        return configLoaded;
    }

    /**
     * Clears only the flag; every parsed field and the building list keep their values.
     */
    public void resetConfigLoaded() {
        configLoaded = false;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public void setCacheDir(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public List<BuildingInfo> getBuildings() {
        return buildings;
    }

    /** The building whose name (bdid) is bdid, or null. */
    public BuildingInfo findBuilding(String bdid) {
        // Linear scan where the first building with that name wins on duplicates; a null bdid
        // never matches because equals(null) is false.
        for (BuildingInfo info : buildings) {
            if (info.getName() != null && info.getName().equals(bdid)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Same lookup as findBuilding, under another name.
     */
    public BuildingInfo getBuildingInfo(String bdid) {
        return findBuilding(bdid);
    }

    /** The bdid of the building whose key is the station code, or "". */
    public String getBuildingName(String stationCode) {
        // Matches on the key rather than the name and returns the first match's name; with no
        // match the result is "" rather than null.
        for (BuildingInfo info : buildings) {
            if (info.getKey() != null && info.getKey().equals(stationCode)) {
                return info.getName();
            }
        }
        return "";
    }

    public String getMapId() {
        return mapId;
    }

    public String getUserId() {
        return userId;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getConfigVerUrl() {
        return configVerUrl;
    }

    public String getBuildingListUrl() {
        return buildingListUrl;
    }

    public String getBusLineUrl() {
        return busLineUrl;
    }

    public String getDetailRouteUrl() {
        return detailRouteUrl;
    }

    public String getPoiDetailUrl() {
        return poiDetailUrl;
    }

    public String getSharePositionUrl() {
        return sharePositionUrl;
    }

    public String getTrackLoginUrl() {
        return trackLoginUrl;
    }

    public String getTrackServer() {
        return trackServer;
    }

    public int getTrackServerPort() {
        return trackServerPort;
    }

    public boolean isTtsEnable() {
        return ttsEnable;
    }

    public String getTtsServerUrl() {
        return ttsServerUrl;
    }

    public String getTtsAppId() {
        return ttsAppId;
    }

    public String getTtsAppKey() {
        return ttsAppKey;
    }

    public String getTtsApiSecret() {
        return ttsApiSecret;
    }

    public String getTtsVersion() {
        return ttsVersion;
    }

    public String getProvider() {
        return provider;
    }

    public String getVersion() {
        return version;
    }

    public int getLogLevel() {
        return logLevel;
    }

    /**
     * The value survives later loads whose file has no "logLevel", because loadConfig falls back
     * to the current value.
     */
    public void setLogLevel2(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    /**
     * Adds one to the counter; getRequestCount reads it back and setRequestCount can reset it.
     */
    public void incrementRequestCount() {
        requestCount++;
    }
}
