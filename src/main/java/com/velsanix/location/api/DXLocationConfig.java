package com.velsanix.location.api;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;

import com.dradebex.hgutils.hgconfig;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.InOutDoorConfig.Floor;
import com.velsanix.foundation.utils.InOutDoorConfig.GeoPoint;
import com.velsanix.foundation.utils.InOutDoorConfig.Polygon;
import com.velsanix.foundation.utils.InOutDoorConfig.Ring;
import com.velsanix.foundation.utils.JsonUtils2;
import com.velsanix.foundation.utils.MapDataStore;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.SystemConfig;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DXLocationConfig {
    /**
     * Created on the first getInstance() call and then reused, so every caller shares one
     * configuration.
     */
    public static  DXLocationConfig _instance;
    public Context mContext=null;
    public String  mName = "";
    public String mBdid = "";
    public String mCityName = "";
    public String mCityCode = "";
    public String mProvider = "dx";
    public String mVersion = "1";
    public String mSearchUrl = "";
    public String mLink = "";
    public String mAppConfig = "https://config-server.example/configServer/appConfig?token=";
    public InOutDoorConfig.GeoPoint mCenterPoint = new InOutDoorConfig.GeoPoint();
    public InOutDoorConfig.GeoPoint mStartPosition = new InOutDoorConfig.GeoPoint();
    public String mStartFloorId = "";
    public boolean mEnableBackgroundScan = true;
    public String mScanFloorId = "";
    public int[] mTripModes = new int[]{4, 5, 0, 1, 2};
    /**
     * Icon paths and display names are parallel arrays, matched by index, with six entries each.
     */
    public String[] mTripModesIconList = new String[]{"tripModes/drive_3x.png", "tripModes/bus_3x.png", "tripModes/walk_3x.png", "tripModes/indoor_3x.png", "tripModes/taxi_3x.png", "tripModes/subway_3x.png"};;
    public String[] mTripModesNameList = new String[]{"驾车", "公交", "步行", "室内", "打车", "地铁"};

    /**
     * Keyed by floor name, while mLocatingMap is keyed by the locatingMap JSON key; both maps hold
     * the same Floor objects, so polygons that parseGeofence adds through this map are also seen
     * through mLocatingMap.
     */
    public HashMap<String, InOutDoorConfig.Floor> mFloorObjectMap = new HashMap<>();
    public HashMap<String, InOutDoorConfig.Floor> mLocatingMap = new HashMap<>();
    /**
     * Filled from "floorNum2FloorIndexMap", mapping a floor number to a floor index.
     */
    public HashMap<Integer, Integer> mFloorNum2FloorIndexMap = new HashMap<>();
    public String mProductId="";
    public boolean mEnableOutdoor=true;
    public boolean mEnableOutputBleInfo=false;
    public String mBleScanMode="low_latency";
    public boolean mIsCryptData=true;
    /**
     * Widened by every point that parseDXPoint reads, which covers the center, the start position
     * and every geofence vertex; reset() replaces it with an empty box.
     */
    public InOutDoorConfig.BoundingBox mStationBoundary = new InOutDoorConfig.BoundingBox();
    public InOutDoorConfig.PoiShortcutGroup indoorShortCuts = null;
    public InOutDoorConfig.PoiShortcutGroup outdoorShortCuts = null;
    /**
     * The upper-case fields are the defaults that reset() and ParseFromJson fall back to; the
     * m-prefixed fields are the values in effect.
     */
    public int DEFAULT_TRIP_MODE = 4;
    public int SEARCH_PAGE_COUNT = 30;
    public int MAP_STRATEGY = 0;
    public double RANGE = 2000.0d;
    public int mDefaultTripMode = 4;
    public int mSearchPageCount = 30;
    public int mMapStrategy = 0;
    public double mRange = 2000.0d;
    public boolean mShowAMapIndoor = false;
    /**
     * Captured from InOutDoorConfig when the object is built; reset() reads it again on each load.
     */
    public String mLocationAlgo = InOutDoorConfig.getInstance().locationAlgo;
    public String mIndoorLocType = mLocationAlgo;
    public String mIndoorLocationMethod = "ble_cp_fusion";
    public boolean mShowLog = false;
    public boolean mShowNotification = true;

    public DXLocationConfig(){
    }

    public static DXLocationConfig getInstance(){
        if(_instance==null)
            _instance=new DXLocationConfig();
        return _instance;
    }

    public boolean LoadFromFile(String configPath) {
        boolean loaded = false;
        try {
            // Reset comes first because ParseFromJson only adds to the maps, and ParseFromAssets
            // does not reset on its own.
            reset();
            if (configPath != null) {
                if (configPath.length() != 0) {
                    if (configPath.startsWith("assets://")) {
                        ParseFromAssets(configPath.substring("assets://".length()));
                    } else {
                        parse(configPath);
                    }
                    loaded = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loaded;
    }

    @SneakyThrows
    public boolean ParseFromAssets(String assetName) {
        // AssetManager.open throws IOException for a missing asset; @SneakyThrows passes it on
        // unchecked rather than returning false.
        InputStream is = this.mContext.getAssets().open(assetName);
        if (is == null) {
            return false;
        }
        String configStream;
        try {
            configStream = getStringFromStream(is);
        } finally {
            is.close();
        }
        // An empty asset gives false without touching the fields.
        return configStream.length() <= 0 ? false : ParseFromJson(configStream);
    }
    /**
     * Reads with getStreamContent, which returns "" for a missing file, so a missing file gives
     * false.
     */
    public boolean ParseFromFile(String configPath){
        reset();
        String configStream = getStreamContent(configPath);
        return  configStream.length()<=0?false: ParseFromJson(configStream);
    }


    /**
     * Does not reset: maps are only added to, so callers reset() first. Flags count as on only for
     * the exact string "1". A missing "center" or "startPosition" gives a point at 0, 0.
     */
    @SneakyThrows
    public boolean ParseFromJson(String configStream) {
        JSONObject jobj = new JSONObject(configStream);
        this.mName = jobj.optString("name");
        this.mBdid = jobj.optString("bdid");
        this.mCityName = jobj.optString("cityName");
        this.mCityCode = jobj.optString("citycode");
        this.mProvider = jobj.optString("provider", "dx");
        this.mVersion = jobj.optString("version", "1");
        this.mCenterPoint = parseDXPoint(jobj.optJSONArray("center"));
        // Outdoor mode is also forced on when the hgconfig key "ForceEnableOutdoor" is true,
        // whatever the JSON says.
        this.mEnableOutdoor = jobj.optString("outdoorEnable", "0").equals("1") || hgconfig.getDefaultConfig().getConfig("ForceEnableOutdoor", false);
        // Defaults to on when the key is absent, unlike reset(), which sets it off.
        this.mEnableOutputBleInfo = jobj.optString("outputBleInfo", "1").equals("1");
        this.mIsCryptData = jobj.optString("isCryptData", "1").equals("1");
        this.mBleScanMode = jobj.optString("bleScanMode", "low_latency");
        this.mStartPosition = parseDXPoint(jobj.optJSONArray("startPosition"));
        this.mStartFloorId = jobj.optString("startFloor");
        this.mMapStrategy = jobj.optInt("mapStrategy", MAP_STRATEGY);
        // The fallback is the singleton's current value; after reset() that is InOutDoorConfig's
        // locationAlgo.
        this.mLocationAlgo = jobj.optString("LocationAlgo", getInstance().mLocationAlgo);
        // Falls back to the algorithm just read, not to the "ble_cp_fusion" value that reset()
        // sets.
        this.mIndoorLocationMethod = jobj.optString("indoorLocationMethod", this.mLocationAlgo);
        hglog.d("LocationAlgo=%s, %s", this.mLocationAlgo, this.mIndoorLocationMethod);

        // Android 8.0 and later show the notification by default
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.mShowNotification = jobj.optString("showNotification", "1").equals("1");
        } else {
            this.mShowNotification = jobj.optString("showNotification", "0").equals("1");
        }

        this.mRange = jobj.optDouble("range", RANGE);
        // The locating map must be parsed before the geofence, because parseGeofence finds each
        // floor by name in mFloorObjectMap.
        parseLocatingMap(jobj.optJSONObject("locatingMap"));
        parseGeofence(jobj.optJSONObject("Geofence"));
        parseMapData(jobj.optJSONObject("mapData"));
        // Keys and values must be integer strings; otherwise the NumberFormatException propagates
        // to the caller.
        parseFloorNum2FloorIndexMap(jobj.optJSONObject("floorNum2FloorIndexMap"));
        this.mProductId = jobj.optString("ProductId", "");
        this.mShowAMapIndoor = jobj.optString("showAmapIndoor", "0").equals("1");

        return true;
    }

    /**
     * Array order is [longitude, latitude], with 0.0 for a missing element; [116.3, 39.9] gives
     * lon 116.3, lat 39.9. A missing array gives 0, 0. Every point read from an array also grows
     * mStationBoundary.
     */
    public InOutDoorConfig.GeoPoint parseDXPoint(JSONArray array) {
        GeoPoint gp = new GeoPoint();
        if (array == null) {
            return gp;
        }
        gp.longitude = array.optDouble(0, 0.0d);
        gp.latitude = array.optDouble(1, 0.0d);
        this.mStationBoundary.extend(gp);
        return gp;
    }

    /**
     * Replaces the whole array with the JSON values in order; an element that is not a number
     * becomes 0.
     */
    public boolean parseTripModes(JSONArray fmap) {
        if (fmap == null) {
            return false;
        }
        this.mTripModes = new int[fmap.length()];
        for (int i = 0; i < fmap.length(); i++) {
            this.mTripModes[i] = fmap.optInt(i);
        }
        return true;
    }

    /**
     * Each entry maps a key to a floor name. For example {"1":"F1"} makes one Floor with floorKey
     * "1" and floorName "F1", stored under "F1" in mFloorObjectMap and under "1" in mLocatingMap.
     * If two keys share a floor name, the later one replaces the earlier in mFloorObjectMap, but
     * both stay in mLocatingMap.
     */
    public boolean parseLocatingMap(JSONObject fmap) {
        if (fmap == null) {
            return false;
        }
        Iterator<String> it = fmap.keys();
        while (it.hasNext()) {
            String name = (String) it.next();
            String key = fmap.optString(name);
            Floor floor = new Floor();
            floor.floorKey=name;
            floor.floorName = key;
            this.mFloorObjectMap.put(key, floor);
            this.mLocatingMap.put(name, floor);
        }
        return true;
    }

    //mapData
    public boolean parseMapData(JSONObject jsonObj) {
        if (jsonObj == null) {
            return false;
        }
        Iterator<String> it = jsonObj.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (jsonObj.optJSONArray(key) != null) {
                if ( "bottom_Nav_bar_Data".equalsIgnoreCase(key)) {

                }else if( "outdoor_poi_shortcut".equalsIgnoreCase(key)) {

                }
            }
        }
        return true;
    }

    /**
     * For example {"-1":"0","2":"1"} maps -1 to 0 and 2 to 1. A numeric JSON value is turned into
     * its string form by optString before parsing.
     */
    public boolean parseFloorNum2FloorIndexMap(JSONObject fmap) {
        if (fmap == null) {
            return false;
        }
        Iterator<String> it = fmap.keys();
        while (it.hasNext()) {
            String floorNum = (String) it.next();
            this.mFloorNum2FloorIndexMap.put(Integer.parseInt(floorNum), Integer.parseInt(fmap.optString(floorNum, "0")));
        }
        return true;
    }


    /**
     * Each entry needs "name", "icon" and a "command" object; the icon becomes
     * "shortCuts/<icon>.png", so "wc" gives "shortCuts/wc.png". The first malformed entry stops
     * the loop, and the group keeps only the entries read before it.
     */
    public InOutDoorConfig.PoiShortcutGroup loadShortCuts(JSONArray shortCuts, String title) {
        List<InOutDoorConfig.Shortcut> infoList = new ArrayList<>();
        try {
            for (int i = 0; i < shortCuts.length(); i++) {
                JSONObject shortCut = shortCuts.getJSONObject(i);
                String _shortCutName = shortCut.getString("name");
                String _shortCutIconName = "shortCuts/" + shortCut.getString("icon")+".png";
                String _shortCutCommand = JsonUtils2.getJsonString(shortCut.getJSONObject("command"), "funcName");
                String _shortCutShowPois = JsonUtils2.getJsonString(shortCut.getJSONObject("command"), "showPois");
                String _shortCutKeyWord = JsonUtils2.getJsonString(shortCut.getJSONObject("command"), "keyword");
                String _shortCutArealType = JsonUtils2.getJsonString(shortCut.getJSONObject("command"), "arealType");
                String _shortCutSaveStack = JsonUtils2.getJsonString(shortCut.getJSONObject("command"), "saveStack");
                InOutDoorConfig.Shortcut shortCutInfo = new InOutDoorConfig.Shortcut(_shortCutName, _shortCutIconName, _shortCutCommand, _shortCutShowPois, _shortCutKeyWord, _shortCutArealType, _shortCutSaveStack);
                infoList.add(shortCutInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InOutDoorConfig.PoiShortcutGroup shortcutInfos = new InOutDoorConfig.PoiShortcutGroup(title,infoList);
        hglog.d("PoiShortcutInfos %s", shortcutInfos);
        return shortcutInfos;
    }

    /**
     * The maps and the boundary get new instances rather than being cleared, so references taken
     * from an earlier load keep their old contents. Fields not set here, such as mBleScanMode and
     * mShowNotification, keep their values until ParseFromJson overwrites them.
     */
    public void reset() {
        this.mName = "";
        this.mBdid = "";
        this.mCityName = "";
        this.mCityCode = "";
        this.mProvider = "dx";
        this.mVersion = "1";
        this.mCenterPoint = new InOutDoorConfig.GeoPoint();
        this.mStartPosition = new InOutDoorConfig.GeoPoint();
        this.mStartFloorId = "";
        this.mFloorObjectMap = new HashMap<>();
        this.mLocatingMap = new HashMap<>();
        this.mFloorNum2FloorIndexMap = new HashMap<>();
        this.mProductId = "";
        this.mEnableOutdoor = false;
        this.mEnableOutputBleInfo = false;
        this.mMapStrategy = MAP_STRATEGY;
        this.mStationBoundary = new InOutDoorConfig.BoundingBox();
        this.mDefaultTripMode = DEFAULT_TRIP_MODE;
        this.mTripModes = new int[]{4,5,0,1,2};
        this.mSearchUrl = "";
        this.mLink = "";
        this.mSearchPageCount = SEARCH_PAGE_COUNT;
        this.mRange = RANGE;
        this.mShowAMapIndoor = false;
        this.mLocationAlgo = InOutDoorConfig.getInstance().locationAlgo;
        // The indoor location type comes from the hgconfig key "DefaultLocationType" and falls
        // back to the algorithm just read.
        this.mIndoorLocType = hgconfig.getDefaultConfig().getConfig("DefaultLocationType", this.mLocationAlgo);
        this.mIndoorLocationMethod = "ble_cp_fusion";
        this.mIsCryptData = true;
        hglog.d("LocationAlgo=%s", this.mLocationAlgo);
    }

    // Local file or database source is chosen by SystemConfig
    public void parse(String configPath) {
        // The source must be a numeric string, or Integer.valueOf throws. A value of 0 reads
        // configPath as a file; 1, 2 and any other value treat configPath as an id looked up in
        // MapDataStore.
        int selectedMapConfigSource=Integer.valueOf(SystemConfig.getInstance().getConfigSource());
        switch (selectedMapConfigSource) {
            case 0:
                parseFromFile(configPath);
                break;
            case 1:
                parseFromDB(configPath);
                break;
            case 2:
                parseFromDB(configPath);
                break;
            default:
                parseFromDB(configPath);
                break;
        }
    }

    /**
     * Reads through RemoteDataLoader, unlike ParseFromFile, which reads through getStreamContent.
     */
    public boolean parseFromFile(String configPath) {
        reset();
        String configStream = RemoteDataLoader.readFileAsString(configPath);
        return configStream.length() <= 0 ? false : ParseFromJson(configStream);
    }

    public boolean parseFromDB(String mapid) {
        reset();
        String configStream = MapDataStore.getInstance().queryString(mapid);
        return configStream.length() <= 0 ? false : ParseFromJson(configStream);
    }

    /**
     * Expects {"floorName": [feature, ...]}, where each feature's geometry.coordinates is a list
     * of rings and each ring is a list of [lon, lat] pairs. For example, one feature with
     * [[[116.3,39.9],[116.4,39.9],[116.4,40.0]]] adds one polygon with one three-vertex ring to
     * that floor. Elements of the wrong JSON type are skipped. Every vertex also widens
     * mStationBoundary through parseDXPoint.
     */
    public boolean parseGeofence(JSONObject Geofence) {
        if (Geofence == null) {
            return false;
        }
        Iterator<String> it = Geofence.keys();
        while (it.hasNext()) {
            String name = it.next();
            JSONArray array = Geofence.optJSONArray(name);
            if (array == null) {
                continue;
            } else {
                // The floor comes from the names that parseLocatingMap stored, which is why that
                // method runs first.
                Floor floor = mFloorObjectMap.get(name);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject feature = array.optJSONObject(i);
                    if (feature != null) {
                        JSONObject geometry = feature.optJSONObject("geometry");
                        if (geometry != null) {
                            JSONArray coordinates = geometry.optJSONArray("coordinates");
                            if (coordinates != null) {
                                Polygon poly = new Polygon();
                                for (int j = 0; j < coordinates.length(); j++) {
                                    JSONArray ringArray = coordinates.optJSONArray(j);
                                    if (ringArray != null) {
                                        Ring ring = new Ring();
                                        for (int k = 0; k < ringArray.length(); k++) {
                                            JSONArray _tmpNode = ringArray.optJSONArray(k);
                                            if (_tmpNode != null) {
                                                GeoPoint geoPnt = parseDXPoint(_tmpNode);
                                                ring.vertices.add(geoPnt);
                                            }
                                        }
                                        poly.rings.add(ring);
                                    }
                                }
                                floor.polygons.add(poly);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    @SneakyThrows
    public String getStringFromStream(InputStream is) {
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int result = bis.read();
        while (result != -1) {
            bos.write((byte) result);
            result = bis.read();
        }
        return bos.toString();
    }

    @SneakyThrows
    public String getStreamContent(String filepath) {
        File file = new File(filepath);
        if (!file.exists()) {
            return "";
        }
        FileInputStream fileOS = new FileInputStream(file);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[512];
        while (true) {
            int len = fileOS.read(b, 0, b.length);
            if (len <= 0) {
                break;
            }
            buf.write(b, 0, len);
        }
        String result = new String(buf.toByteArray(), "UTF-8");
        buf.close();
        fileOS.close();
        return result;
    }

    /**
     * The index is looked up as its decimal string: 3 looks up key "3" and returns that floor's
     * name, or "" when there is no such key.
     */
    public String getFloorIdByFloorIndex(int floorIndex)
    {
        Floor floor =mLocatingMap.get(String.valueOf(floorIndex));
        if(floor==null)
            return "";
        return mLocatingMap.get(String.valueOf(floorIndex)).floorName;
    }

    /**
     * Scans mLocatingMap in HashMap order and returns the first key whose floor name matches,
     * parsed as an int. For example "F1" gives 1 for {"1":"F1"}, and an unmatched id gives -1.
     */
    public int getFloorIndexByFloorId(String floorId)
    {
        for(String key:mLocatingMap.keySet()){
            if(floorId.equals(mLocatingMap.get(key).floorName))
                return Integer.parseInt(key);
        }
        return -1;
    }

    /**
     * Below API 21 the list is empty. Android reports a scan result that matches any one filter,
     * so these six filters accept three device names or any of three service UUIDs.
     */
    public List<ScanFilter> buildScanFilters() {
        List<ScanFilter> scanFilters = new ArrayList<>();
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ScanFilter.Builder builder = new ScanFilter.Builder();
            // Comment out the below line to see all BLE devices around you
            builder.setDeviceName("NORTHWIND");
            scanFilters.add(builder.build());
            builder = new ScanFilter.Builder();
            builder.setDeviceName("NORTHWIND LABS");
            scanFilters.add(builder.build());
            builder = new ScanFilter.Builder();
            builder.setDeviceName("baidu");
            scanFilters.add(builder.build());
            builder = new ScanFilter.Builder();
            builder.setServiceUuid(ParcelUuid.fromString("FDA50693-A4E2-4FB1-AFCF-C6EB07647825"));
            scanFilters.add(builder.build());
            builder = new ScanFilter.Builder();
            builder.setServiceUuid(ParcelUuid.fromString("AB8190D5-D11E-4941-ACC4-42F30510B408"));
            scanFilters.add(builder.build());
            builder = new ScanFilter.Builder();
            builder.setServiceUuid(ParcelUuid.fromString("B3CCF8A5-4B67-41DF-870F-D42E34229F25"));

            scanFilters.add(builder.build());
        }
        return scanFilters;
    }


    /**
     * Returns null below API 23. The value "low_power" selects low-power scanning, and every other
     * value selects low latency. Aggressive matching with all-matches callbacks reports every
     * matching advertisement.
     */
    public android.bluetooth.le.ScanSettings buildScanSettings() {
        android.bluetooth.le.ScanSettings scanSettings = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ScanSettings.Builder builder = new ScanSettings.Builder();
            if (this.mBleScanMode.equals("low_latency")) {
                builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            }
            else if (this.mBleScanMode.equals("low_power")) {
                builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
            } else {
                builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            }
            builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            scanSettings = builder.build();
        } else {
            scanSettings = null;
        }
        return scanSettings;
    }

    public Context getContext(){
        return mContext;
    }

    public void initialize(Context context) {
        this.mContext = context;
    }

}
