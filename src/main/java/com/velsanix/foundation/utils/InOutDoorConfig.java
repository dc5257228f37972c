/*
 * Holds one building's indoor and outdoor settings, parsed from a JSON configuration string.
 * getInstance lazily creates a shared copy in a static field. parseConfig reads the scalar
 * settings first, then builds floors, then attaches geofence polygons to those floors by floor
 * name, then replaces the shortcut groups. Every geofence vertex read through parsePoint widens
 * mapBounds. Floor, Polygon and Ring answer point-in-area questions by ray casting, where a
 * polygon's first ring is its boundary and later rings are holes. reset restores defaults and is
 * called before loadFromCache parses stored text.
 */
package com.velsanix.foundation.utils;

import android.util.Log;

import com.dradebex.hgutils.hgconfig;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.storage.StorageManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InOutDoorConfig {

    /**
     * One tappable POI shortcut. The two constructors fill different fields: the first sets
     * subType and leaves dataType and poiIds empty, the second sets poiIds and dataType and leaves
     * subType empty; their argument orders also differ.
     */
    public static class Shortcut {
        public String name = "";
        public String icon = "";
        public String funcName = "";
        public String subType = "";
        public String keyword = "";
        public String dataType = "";
        public String arealType = "";
        public String saveStack = "";
        public String poiIds = "";

        public Shortcut(String n, String icon, String fn, String t, String k, String atype, String ss) {
            this.name = n;
            this.icon = icon;
            this.funcName = fn;
            this.subType = t;
            this.keyword = k;
            this.arealType = atype;
            this.saveStack = ss;
        }

        /**
         * Used by parseShortcuts; note that the keyword comes before arealType here and the final
         * two arguments are ids then type.
         */
        public Shortcut(String n, String icon, String fn, String k, String atype, String ss, String ids, String type) {
            this.name = n;
            this.icon = icon;
            this.funcName = fn;
            this.keyword = k;
            this.arealType = atype;
            this.saveStack = ss;
            this.poiIds = ids;
            this.dataType = type;
        }
    }

    /**
     * A named list of shortcuts. The constructor and setter keep the given list object itself, so
     * later changes to that list show through this group.
     */
    public static class PoiShortcutGroup {
        String groupName = "";
        List<Shortcut> shortcuts = new ArrayList<Shortcut>();

        public PoiShortcutGroup(String name, List<Shortcut> inInfos) {
            this.groupName = name;
            this.shortcuts = inInfos;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<Shortcut> getShortcuts() {
            return shortcuts;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setShortcuts(List<Shortcut> shortcuts) {
            this.shortcuts = shortcuts;
        }
    }

    public String provider;
    public String version;
    public String name;
    public String tag;
    public GeoPoint center;
    /**
     * Starts inverted, so it is invalid until a point is added. parseConfig resets it after
     * reading center and startPosition, so after a full parse it covers only the geofence
     * vertices.
     */
    public BoundingBox mapBounds;  // 建筑物边界
    public boolean outdoorEnabled;
    public boolean outputBleInfo;
    public boolean hasIndoorMap;

    public GeoPoint startPosition;
    public String startFloor;
    public int startRange;

    public String locationAlgo;

    public String mapLevel;
    public String  priority;

    public String buildingId;
    public String cityName;
    public String cityCode;
    public String routeService;
    public String searchUrl;
    public String link;
    public String transferSearchUrl;
    public int arMode;
    public int defaultMapStrategy;
    public int mapStrategy;
    public int defaultTripModeValue;
    public int defaultTripMode;
    public int[] tripModes;
    public String[] tripModeNames;
    public String[] tripModeIcons;
    public int defaultSearchPageCount;
    public int searchPageCount;
    public double defaultRange;
    public double range;
    /**
     * parseConfig reads this from "uploadLocationLogFreq", and reset does not restore it, so a
     * value from one parse carries into the next unless that config sets it again.
     */
    public int uploadLogFrequency; // 上传定位日志的频率

    /**
     * Both maps hold the same Floor objects: this one is keyed by the floor name (the JSON value),
     * and floorsByIndex by the JSON key. loadGeofence looks up floors here by name.
     */
    public HashMap<String, Floor> floorsByName;
    public HashMap<String, Floor> floorsByIndex;

    public PoiShortcutGroup indoorShortcuts;
    public PoiShortcutGroup outdoorShortcuts;
    /**
     * Constructor defaults kept beside indoorShortcuts and outdoorShortcuts; nothing in this class
     * copies them back.
     */
    public PoiShortcutGroup defaultIndoorShortcuts;
    public PoiShortcutGroup defaultOutdoorShortcuts;
    public boolean showAmapIndoor;

    public boolean forceOutdoor;
    public GeoPoint referencePoint;

    public String defaultBuildingId;
    public String extra;

    public boolean ready;

    public static InOutDoorConfig instance = null;

    /**
     * Creates the instance on first call, which also reads locationAlgo from the default config in
     * the constructor. Later calls return that same object, including any state left by earlier
     * parses.
     */
    public static InOutDoorConfig getInstance() {
        if (instance == null) {
            instance = new InOutDoorConfig();
            hglog.d(instance.locationAlgo);
        }
        return instance;
    }

    public static class GeoPoint {
        public double longitude;
        public double latitude;

        public GeoPoint() {
            this.longitude = 0;
            this.latitude = 0;
        }

        public GeoPoint(double lng, double lat) {
            this.longitude = lng;
            this.latitude = lat;
        }
    }

    public static class PointList {
        public List<GeoPoint> points = new ArrayList<GeoPoint>();
    }

    public static class Ring {
        public List<GeoPoint> vertices = new ArrayList<GeoPoint>();

        // 使用Ray-casting算法判断点是否在地图范围内
        public boolean containsPoint(GeoPoint p) {
            // An empty ring runs no iterations and reports false. (i + length) % length is just i;
            // the second index wraps the last vertex back to vertex 0 so the ring closes without a
            // repeated first point.
            List<GeoPoint> pgPoints = vertices;
            int length = pgPoints.size();
            boolean inside = false;
            for (int i = 0; i < length; i++) {
                // 当前顶点与下一个顶点构成的边
                GeoPoint p1 = pgPoints.get((i + length) % length);
                GeoPoint p2 = pgPoints.get((i + 1 + length) % length);
                // Each edge that straddles the point's latitude and lies on the tested side flips
                // inside. Example, square (0,0),(10,0),(10,10),(0,10) as (lng,lat) and p=(5,5):
                // only edge (10,0)-(10,10) passes, since 5<10, 5>=0 and 5*0=0 > (-5)*10=-50, so
                // inside ends true after one flip.
                if (p.latitude < p2.latitude) {
                    if (p.latitude >= p1.latitude &&
                            (p.latitude - p1.latitude) * (p2.longitude - p1.longitude) >
                                    (p.longitude - p1.longitude) * (p2.latitude - p1.latitude)) {
                        inside = !inside;
                    }
                } else if (p.latitude < p1.latitude &&
                        (p.latitude - p1.latitude) * (p2.longitude - p1.longitude) <
                                (p.longitude - p1.longitude) * (p2.latitude - p1.latitude)) {
                    inside = !inside;
                }
            }
            return inside;
        }
    }

    public static class Polygon {
        public List<Ring> rings;

        public Polygon() {
            rings = new ArrayList<Ring>();
        }

        /****
         *  检测点是否在多边形内部，其中多边形也可以是带有洞的。
         *  检测点是否在Ring范围类(Ray-casting)， 如果在从中剔除洞(Hole)，即在洞之外，那么点就在多边形内部。
         *  rings: 多边形的边界点。 注: 有些复杂的多边形可能带有洞。他们的最外部边界被包含在第一环中， 另外的环是洞。
         *  p: 判断点
         */
        public boolean containsPoint(GeoPoint p) {
            // With no rings the polygon is empty and contains nothing.
            if (rings.size() == 0) {
                return false;
            }
            Ring outer = rings.get(0);
            List<Ring> holes = null;
            // Rings after index 0 are treated as holes; holes stays null when the polygon has only
            // its boundary ring.
            for (int i = 1; i < rings.size(); i++) {
                if (holes == null) {
                    holes = new ArrayList<Ring>();
                }
                holes.add(rings.get(i));
            }

            boolean inside = outer.containsPoint(p);
            if (!inside) {
                return false;
            }

            if (holes == null) {
                return true;
            }

            // A point inside any hole is outside the polygon, even though it lies inside the
            // boundary ring.
            for (int j = 0; j < holes.size(); j++) {
                Ring hole = holes.get(j);
                if (hole.containsPoint(p)) {
                    return false;
                }
            }
            return true;
        }
    }

    static public class Floor {
        public String floorKey;   //楼层索引
        public String floorName;  //楼层名字
        public List<Polygon> polygons;

        public Floor() {
            polygons = new ArrayList<Polygon>();
        }

        /**
         * A floor contains the point if any one of its polygons does; a floor with no polygons
         * contains nothing.
         */
        public boolean containsPoint(GeoPoint p) {
            for (int i = 0; i < polygons.size(); i++) {
                Polygon poly = polygons.get(i);
                if (poly.containsPoint(p)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class BoundingBox {
        public GeoPoint minCorner;
        public GeoPoint maxCorner;

        public BoundingBox() {
            reset();
        }

        /**
         * Min is set to the largest longitude and latitude and max to the smallest, so isValid is
         * false and the first extend sets both corners to that point.
         */
        public void reset() {
            this.minCorner = new GeoPoint(180, 90);
            this.maxCorner = new GeoPoint(-180, -90);
        }

        public boolean isValid() {
            return maxCorner.longitude >= minCorner.longitude &&
                    maxCorner.latitude >= minCorner.latitude;
        }

        public BoundingBox(double minLongitude, double minLatitude,
                           double maxLongitude, double maxLatitude) {
            this.minCorner = new GeoPoint(minLongitude, minLatitude);
            this.maxCorner = new GeoPoint(maxLongitude, maxLatitude);
        }

        /**
         * Mutates the corners in place and returns this, so calls can be chained.
         */
        public BoundingBox extend(GeoPoint point) {
            this.minCorner.longitude = Math.min(this.minCorner.longitude, point.longitude);
            this.minCorner.latitude = Math.min(this.minCorner.latitude, point.latitude);
            this.maxCorner.longitude = Math.max(this.maxCorner.longitude, point.longitude);
            this.maxCorner.latitude = Math.max(this.maxCorner.latitude, point.latitude);
            return this;
        }

        public BoundingBox extend(double longitude, double latitude) {
            this.minCorner.longitude = Math.min(this.minCorner.longitude, longitude);
            this.minCorner.latitude = Math.min(this.minCorner.latitude, latitude);
            this.maxCorner.longitude = Math.max(this.maxCorner.longitude, longitude);
            this.maxCorner.latitude = Math.max(this.maxCorner.latitude, latitude);
            return this;
        }

        /**
         * An invalid box is skipped; otherwise its inverted corners (180,90) and (-180,-90) would
         * stretch this box across the whole globe.
         */
        public BoundingBox extend(BoundingBox rhs) {
            if (rhs == null || !rhs.isValid()) {
                return this;
            }
            this.extend(rhs.minCorner);
            this.extend(rhs.maxCorner);
            return this;
        }
    }

    public static class BuildingInfo {
        public BoundingBox bounds;
        public String bdid;
        public String name;
    }

    /**
     * Sets the defaults the rest of the class falls back on. The default* fields set near the end
     * are what reset copies back into mapStrategy, defaultTripMode, searchPageCount and range.
     */
    public InOutDoorConfig() {
        tag = "";
        name = "";
        buildingId = "";
        cityName = "";
        cityCode = "";
        provider = "dx";
        version = "1";
        routeService = "";
        searchUrl = "";
        link = "";
        transferSearchUrl = com.velsanix.buildconfig.IndoorBuildConfig.TRANSFER_SEARCH_URL;

        mapLevel = "";
        priority = "";
        center = new GeoPoint();

        startPosition = new GeoPoint();
        startFloor = "";
        startRange = 100;

        // reset and parseTripModes replace this array as a whole; the names and icons arrays are
        // not changed anywhere in this class.
        tripModes = new int[]{2, 1, 0, 5, 4};
        tripModeIcons = new String[]{
                "tripModes/drive_3x.png", "tripModes/bus_3x.png",
                "tripModes/walk_3x.png", "tripModes/indoor_3x.png",
                "tripModes/taxi_3x.png", "tripModes/subway_3x.png"
        };
        tripModeNames = new String[] {"驾车", "公交", "步行", "室内", "打车", "地铁"};
        arMode = 1;

        // Read from the default config, falling back to "ble_fp"; parseConfig later uses the
        // current value as its own fallback for "LocationAlgo".
        locationAlgo = hgconfig.getDefaultConfig().getConfig("DefaultLocationType", "ble_fp");
        floorsByName = new HashMap<String, Floor>();
        floorsByIndex = new HashMap<String, Floor>();
        outdoorEnabled = true;
        outputBleInfo = false;
        hasIndoorMap = true;
        mapBounds = new BoundingBox();

        indoorShortcuts = new PoiShortcutGroup("indoor", new ArrayList<Shortcut>());
        outdoorShortcuts = new PoiShortcutGroup("outdoor", new ArrayList<Shortcut>());
        defaultIndoorShortcuts = new PoiShortcutGroup("indoor", new ArrayList<Shortcut>());
        defaultOutdoorShortcuts = new PoiShortcutGroup("outdoor", new ArrayList<Shortcut>());

        defaultBuildingId = "B000A00001";
        extra = "";

        referencePoint = new GeoPoint();
        ready = false;
        forceOutdoor = false;
        uploadLogFrequency = 5000;

        defaultTripModeValue = 2;
        defaultSearchPageCount = 30;
        defaultMapStrategy = 0;
        defaultTripMode = 2;
        searchPageCount = 30;
        mapStrategy = 0;
        defaultRange = 2000;
        range = 2000;
        showAmapIndoor = false;
    }

    /**
     * Restores the per-building fields, but leaves the shortcut groups, tag, extra, routeService,
     * transferSearchUrl, uploadLogFrequency, referencePoint, ready and forceOutdoor as they were.
     * Fresh floor maps and a fresh mapBounds are created, so anything still holding the old ones
     * keeps the old data.
     */
    public void reset() {
        this.name = "";
        this.buildingId = "";
        this.cityName = "";
        this.cityCode = "";
        this.mapLevel = "";
        this.priority = "";

        this.provider = "dx";
        this.version = "1";
        this.center = new GeoPoint();
        this.startPosition = new GeoPoint();
        this.startFloor = "";
        this.startRange = 100;

        this.floorsByName = new HashMap<String, Floor>();
        this.floorsByIndex = new HashMap<String, Floor>();
        this.outdoorEnabled = true;
        this.outputBleInfo = false;
        this.hasIndoorMap = true;
        // These come from the default* fields, not literals, so changing a default* field changes
        // what reset restores.
        this.mapStrategy = this.defaultMapStrategy;
        this.mapBounds = new BoundingBox();

        this.defaultTripMode = defaultTripModeValue;
        this.tripModes = new int[]{2, 1, 0, 5, 4};
        hglog.d(this);
        hglog.d("mTripModes.size=%d, mDefaultTripMode=%d", tripModes.length, defaultTripMode);
        hglog.callers();

        this.searchUrl = "";
        this.link = "";
        this.searchPageCount = this.defaultSearchPageCount;
        this.range = this.defaultRange;
        this.showAmapIndoor = false;
        this.arMode = 1;
        // Re-read from the default config so a "LocationAlgo" from an earlier parse does not carry
        // over into the next building.
        this.locationAlgo = hgconfig.getDefaultConfig().getConfig("DefaultLocationType", "ble_fp");
        hglog.d(locationAlgo);
    }

    /**
     * Example: [116.3, 39.9] gives longitude 116.3 and latitude 39.9; [116.3] gives latitude 0. A
     * null array returns (0,0) and leaves mapBounds untouched.
     */
    public GeoPoint parsePoint(JSONArray info) {
        // A missing array or coordinate becomes 0. Every point read from an array also widens
        // mapBounds.
        GeoPoint ret = new GeoPoint();
        if (info == null) {
            return ret;
        }
        ret.longitude = info.optDouble(0, 0);
        ret.latitude = info.optDouble(1, 0);
        mapBounds.extend(ret);
        return ret;
    }

    /**
     * Each key is a floor name and must already be in floorsByName, so loadFloors has to run
     * first; keys for unknown floors are skipped. Each entry is a feature whose
     * geometry.coordinates is a list of rings, each a list of [lng, lat] pairs.
     */
    public boolean loadGeofence(JSONObject geofence) {
        if (geofence == null) {
            return false;
        }
        Iterator<String> floorNames = geofence.keys();
        while (floorNames.hasNext()) {
            String floorName = floorNames.next();
            JSONArray polygons = geofence.optJSONArray(floorName);
            if (polygons == null) {
                continue;
            }
            // Polygons are appended to the floor, so loading geofence data twice without reset
            // duplicates them.
            Floor f = floorsByName.get(floorName);
            if (f == null) {
                continue;
            }
            for (int i = 0; i < polygons.length(); i++) {
                JSONObject polygonFeature = polygons.optJSONObject(i);
                if (polygonFeature == null) {
                    continue;
                }
                JSONObject polygonGeom = polygonFeature.optJSONObject("geometry");
                if (polygonGeom == null) {
                    continue;
                }
                JSONArray polygonCoordinates = polygonGeom.optJSONArray("coordinates");
                if (polygonCoordinates == null) {
                    continue;
                }
                // The polygon and ring are added before their contents are read, so malformed data
                // can leave empty polygons or rings. An empty first ring makes that polygon
                // contain nothing.
                Polygon poly = new Polygon();
                f.polygons.add(poly);
                for (int j = 0; j < polygonCoordinates.length(); j++) {
                    JSONArray ring = polygonCoordinates.optJSONArray(j);
                    if (ring == null) {
                        continue;
                    }
                    Ring polygonRing = new Ring();
                    poly.rings.add(polygonRing);
                    for (int k = 0; k < ring.length(); k++) {
                        JSONArray point = ring.optJSONArray(k);
                        if (point == null) {
                            continue;
                        }

                        // parsePoint also widens mapBounds, which is how the building bounds are
                        // built from the geofence.
                        GeoPoint p = parsePoint(point);
                        polygonRing.vertices.add(p);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Maps each key, such as "1", to a floor name value, such as "F1", and indexes the same Floor
     * both ways. A duplicate name across keys leaves only the last Floor in floorsByName. Returns
     * false only for a null object.
     */
    public boolean loadFloors(JSONObject floors) {
        if (floors == null) {
            return false;
        }
        Iterator<String> keys = floors.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = floors.optString(key);

            Floor f = new Floor();
            f.floorKey = key;
            f.floorName = value;

            floorsByName.put(value, f);
            floorsByIndex.put(key, f);
        }
        return true;
    }

    public boolean loadShortcuts(JSONObject shortcuts) {
        if (shortcuts == null) {
            return false;
        }
        Iterator<String> keys = shortcuts.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray value = shortcuts.optJSONArray(key);
            if (value == null) {
                continue;
            }
            // Keys match case-insensitively. "bottom_Nav_bar_Data" fills the indoor group, and
            // every other key with an array value replaces outdoorShortcuts, so the last such key
            // read wins.
            if ("bottom_Nav_bar_Data".equalsIgnoreCase(key)) {
                this.indoorShortcuts = parseShortcuts(value, "indoor");
            } else if ("outdoor_poi_shortcut".equalsIgnoreCase(key)) {
                this.outdoorShortcuts = parseShortcuts(value, "outdoor");
            } else {
                this.outdoorShortcuts = parseShortcuts(value, "outdoor");
            }
        }
        return true;
    }

    /**
     * Replaces tripModes with the JSON array, whatever its length; non-numeric entries become 0
     * through optInt. A null array returns false and keeps the current modes.
     */
    public boolean parseTripModes(JSONArray tripModes) {
        if (tripModes == null) {
            return false;
        }
        this.tripModes = new int[tripModes.length()];
        for (int i = 0; i < tripModes.length(); i++) {
            this.tripModes[i] = tripModes.optInt(i);
        }
        return true;
    }

    /**
     * getJSONObject and getString throw on a missing "name", "icon" or "command", and the catch
     * ends the loop there. Shortcuts parsed before the bad entry are kept and the group is still
     * returned.
     */
    public PoiShortcutGroup parseShortcuts(JSONArray shortcuts, String shortcutGroup) {
        List<Shortcut> shortCutInfos = new ArrayList<Shortcut>();
        try {
            for (int i = 0; i < shortcuts.length(); i++) {
                JSONObject shortCutObj = shortcuts.getJSONObject(i);
                String name = shortCutObj.getString("name");
                // The icon value becomes an asset path; for example "home" becomes
                // "shortCuts/home.png".
                String icon = "shortCuts/" + shortCutObj.getString("icon") + ".png";
                JSONObject command = shortCutObj.getJSONObject("command");
                if (command != null) {
                    String fn = command.optString("funcName");
                    String kw = command.optString("keyword");
                    String dataType = command.optString("dataType", "");
                    String arealType = command.optString("arealType", "outdoor");
                    String ss = command.optString("saveStack");
                    String poiIds = command.optString("poiIds");
                    // An empty dataType is derived from arealType: "indoor" gives "1" and anything
                    // else gives "11". A missing arealType defaults to "outdoor", which also gives
                    // "11".
                    if (dataType.length() == 0) {
                        dataType = arealType.equals("indoor") ? "1": "11";
                    }
                    shortCutInfos.add(new Shortcut(name, icon, fn, kw, arealType, ss, poiIds, dataType));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PoiShortcutGroup ret = new PoiShortcutGroup(shortcutGroup, shortCutInfos);
        hglog.d("PoiShortcutInfos %s", ret);
        return ret;
    }

    /**
     * Fields are set in order as they are read, so an exception partway leaves the earlier fields
     * updated. It returns true on success. Any Throwable, including the checked JSONException from
     * malformed content, is rethrown unchanged instead of returning false.
     */
    public boolean parseConfig(String content) {
        try {
            JSONObject root = new JSONObject(content);
            this.name = root.optString("name", "北京南站");
            this.buildingId = root.optString("bdid", "B000A11DAN");
            this.cityName = root.optString("cityName", "beijing");
            this.cityCode = root.optString("citycode", "010");
            this.mapLevel = root.optString("mapLevel", "18");
            this.priority = root.optString("priority", "0");
            this.provider = root.optString("provider", "dx");
            this.version = root.optString("version", "1");
            this.center = parsePoint(root.optJSONArray("center"));
            // Outdoor mode is on when the config says "1" or when the default config's
            // ForceEnableOutdoor flag is true, so that flag can turn it on even when the building
            // config says "0".
            this.outdoorEnabled = root.optString("outdoorEnable", "0").equals("1")
                    || hgconfig.getDefaultConfig().getConfig("ForceEnableOutdoor", false);
            this.outputBleInfo = root.optString("outputBleInfo", "0").equals("1");
            this.hasIndoorMap = root.optString("hasIndoorMap", "1").equals("1");
            this.startPosition = parsePoint(root.optJSONArray("startPosition"));
            this.startFloor = root.optString("startFloor");
            this.startRange = root.optInt("startRange", 100);
            this.locationAlgo = root.optString("LocationAlgo", this.locationAlgo);
            this.mapStrategy = root.optInt("mapStrategy", defaultMapStrategy);
            this.defaultTripMode = root.optInt("defaultTripMode", defaultTripModeValue);
            this.arMode = root.optInt("arMode", 1);

            // 路由设置在这里
            this.routeService = root.optString("routeService", IndoorMapConfig.getInstance().routeUrl);
            this.searchUrl = root.optString("searchUrl", IndoorMapConfig.getInstance().stationQueryUrl);
            this.link = root.optString("link", "");
            this.transferSearchUrl = root.optString("transferSearchUrl", this.transferSearchUrl);
            this.searchPageCount = root.optInt("searchPageCount", this.defaultSearchPageCount);
            this.uploadLogFrequency = root.optInt("uploadLocationLogFreq", this.uploadLogFrequency);
            this.range = root.optDouble("range", this.defaultRange);
            // Reset after center and startPosition were parsed, which drops their widening, so the
            // bounds come only from the geofence vertices read below.
            this.mapBounds.reset();

            this.parseTripModes(root.optJSONArray("tripModes"));
            hglog.d(this);
            hglog.d(this.routeService);
            hglog.d("LocationAlgo=%s", this.locationAlgo);
            hglog.d("mTripModes.size=%d, mDefaultTripMode=%d", tripModes.length, defaultTripMode);
            hglog.callers();

            // 解析building的静态数据：floors, geofence, shortcuts
            this.loadFloors(root.optJSONObject("locatingMap"));
            this.loadGeofence(root.optJSONObject("geofence"));
            this.loadShortcuts(root.optJSONObject("mapData"));
            this.showAmapIndoor = root.optString("showAmapIndoor", "0").equals("1");
            return true;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // 原样抛出异常（包括受检异常），不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Starts from reset state, then passes its argument to StorageManager2.readContent and parses
     * the text it returns. Empty text leaves the reset defaults. A parse failure propagates from
     * parseConfig with the fields partly set.
     */
    public void loadFromCache(String content) {
        reset();
        String config = StorageManager2.getInstance().readContent(content);
        if (config.length() > 0) {
            this.parseConfig(config);
        }
    }

    /**
     * Searches floorsByIndex for a floor whose name equals the argument and returns its key as an
     * int. Example: with "1" mapped to "F1", "F1" gives 1. An unknown name gives -1. A null
     * argument throws, and so does a key that is not an integer.
     */
    public int getFloorIndex(String floor) {
        for(Object key: floorsByIndex.keySet()) {
            Floor f = floorsByIndex.get(key);
            if(floor.equals(f.floorName)) {
                return Integer.parseInt((String) key);
            }
        }
        return -1;
    }

    /**
     * The int is turned back into a string key, so 2 looks up "2". A missing floor logs the index
     * and map size and returns an empty string instead of null.
     */
    public String getFloorName(int floor) {
        Floor f = floorsByIndex.get(String.valueOf(floor));
        if(f == null) {
            Log.e("InOutDoorConfig","floorIndex:"+floor+ ";size:" + floorsByIndex.size());
            hglog.callers();
            return "";
        }
        return floorsByIndex.get(String.valueOf(floor)).floorName;
    }
}
