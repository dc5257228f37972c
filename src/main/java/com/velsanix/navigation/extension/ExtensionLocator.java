/*
 * Turns GPS fixes, beacon scans, step events and pluggable providers into one stream of located
 * results for the outer handlers. Provider messages arrive on innerHandler and are routed by
 * message code. Beacon scans and steps feed a native evaluator, and its fixes go through
 * fusionSolver back into onResult; GPS fixes enter directly. Every candidate passes filterResult,
 * which uses the reportSequence priority/interval schedule, GPS accuracy, geofence and indoor-hold
 * state to pick which source wins, can snap the fix to the active route, and then hands it to
 * applySmoothing for delivery. The expected call order is registerProvider, then init, then start,
 * and stop halts message processing.
 */
package com.velsanix.navigation.extension;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.indoor.location.ILocator;
import com.dradebex.hgutils.FixValue;
import com.dradebex.hgutils.Pedometer;
import com.dradebex.hgutils.hggeo;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgtoast;
import com.dradebex.hgutils.hgtype;
import com.dradebex.hgutils.hgutils;
import com.dradebex.hgutils.vector2d;
import com.dradebex.hgutils.vector3d;
import com.velsanix.foundation.building.BuildingInfo;
import com.velsanix.foundation.storage.StorageManager2;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.location.CallbackRegistry;
import com.velsanix.location.SIMProvider;
import com.velsanix.location.core.IndoorVoteFilter;
import com.velsanix.location.core.LocationFusion;
import com.velsanix.location.core.ResultDispatcher;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.location.entity.BleScanRecord;
import com.velsanix.location.entity.GpsFix;
import com.velsanix.location.entity.LocationResult;
import com.velsanix.location.entity.SensorSample;
import com.velsanix.location.entity.StepInfo;
import com.velsanix.location.entity.WifiAp;
import com.velsanix.location.provider.LocationProvider2;
import com.velsanix.location.provider.SensorCheckManager;
import com.velsanix.location.util.ErrorReporter;
import com.velsanix.location.util.Logger;
import com.velsanix.navigation.api.NavigateSDK;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;
import com.velsanix.navigation.location.services.sensors.beacon.BeaconMacRssRecord;
import com.evvavio.navigation.NavigationController;
import com.evvavio.overlay.RouteModels;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single shared instance that is also the result listener of its own fusionSolver, so beacon
 * fixes dispatched there come back through onResult.
 */
public class ExtensionLocator extends ILocator implements IndoorVoteFilter.ResultListener {
    @SuppressLint("StaticFieldLeak")
    protected static volatile ExtensionLocator instance = null;
    Context context = null;
    boolean cryptData = false;
    /**
     * Read once, when the instance is built, and later passed to the native evaluator as
     * "indoorLocType" in setupLocatorConfig.
     */
    String indoorLocType = DXLocationConfig.getInstance().mIndoorLocType;
    /**
     * Set only by onBuildingChanged. Empty means no building is active yet, so the first non-empty
     * building name always triggers a switch.
     */
    String buildingId = "";//on which building
    String floorId = "";//on which floorID
    String deviceTag = "";

    boolean hasScan = false;
    boolean paused = false;
    boolean firstFixLogged = false;
    long startTime = 0;
    long lastFixTime = 0;
    /**
     * Compared against step timestamps, not wall-clock time, to limit beacon fixes to one per
     * reportInterval milliseconds.
     */
    long lastReportTime;
    long unusedTime;
    long unusedCount;
    int scanFailCount;
    /**
     * Not read anywhere in the code shown here.
     */
    int locationTimeout = 5000;
    long reportInterval = 1000;
    float heading = 0;

    /**
     * Created in init. Every provider posts to it, and messageCallback processes what it receives.
     */
    Handler innerHandler = null;
    LocationFusion sensorManager = null;
    /**
     * Receives accepted beacon fixes in onBleLocation and calls back onResult, because init sets
     * this locator as its listener.
     */
    ResultDispatcher fusionSolver = null;

    /**
     * Copy of the latest accepted result. Read by filterResult, checkHistory and applyRouteMatch,
     * and taken as the target by smoothRunnable.
     */
    LocationResult lastResult = null;
    LocationResult smoothedResult = null;
    LocationResult gpsResult = null;
    /**
     * Updated only from raw GPS fixes in onGpsMessage. filterResult relies on geofenceStatus
     * instead.
     */
    CallbackRegistry.GeofenceState geofenceState = CallbackRegistry.GeofenceState.NoGeofence;
    /**
     * A signed streak counter kept by onBleLocation: positive values count stable beacon fixes,
     * and non-positive values count weak ones.
     */
    int  gpsStableCount = 0;
    int beaconCount = 0;
    int  beaconLevel = 0;
    int smoothSteps = 2;
    int smoothInterval = 500;
    long lastSmoothTime = System.currentTimeMillis();
    Handler smoothHandler = null;

    /**
     * Kept sorted by ascending priority by addReportItem. shouldReport walks it in that order.
     */
    ArrayList<ReportLocationSequenceItem> reportSequence = new ArrayList<>();

    /**
     * A sliding window of at most seven recent results, used by checkHistory to vote on inside
     * versus outside.
     */
    ArrayList<LocationResult> resultHistory = new ArrayList<>();
    HashMap<String, Class<? extends LocationProvider2>> providerClasses = new  HashMap<>();
    /**
     * Set from each accepted result in filterResult, and read on the next call to decide whether
     * to hold type 102/104 results.
     */
    CallbackRegistry.GeofenceState geofenceStatus = CallbackRegistry.GeofenceState.NoGeofence;
    /**
     * True while type 102/104 results are held back in favour of GPS. It lets a suppressed GPS fix
     * through in filterResult when beacons are not locating.
     */
    boolean indoorHold = false;
    /**
     * The last GPS accuracy radius, set in onGpsMessage. It starts at 100, so before any GPS fix
     * every "accuracy < 10" test is false.
     */
    float accuracy = 100.0f;
    /**
     * One slot in the reporting schedule: a source type, the time in milliseconds for which its
     * reports suppress lower-priority sources, and the time it last reported.
     */
    public static class ReportLocationSequenceItem
    {
        public int type = 0;
        public int interval = 0;
        public long lastTime = 0;
        public int priority = 0;
        /**
         * The first argument becomes type and the third becomes priority, whatever their names.
         */
        public ReportLocationSequenceItem(int priority, int interval, int priority2)
        {
            type = priority;
            this.interval = interval;
            this.priority = priority2;
        }
    }
    protected ExtensionLocator() {
        hglog.callers();
    }

    /**
     * Double-checked locking: the unsynchronized null test avoids taking the lock once the
     * instance exists.
     */
    public static ExtensionLocator getInstance() {
        if (instance == null) {
            synchronized (ExtensionLocator.class) {
                if (instance == null) {
                    instance = new ExtensionLocator();
                }
            }
        }
        return instance;
    }

    @Override
    public Handler getInnerHandler() {
        // Null until init has run.
        return innerHandler;
    }
    @Override
    public int init(Context context, SensorCheckManager mProviderManager) {
        this.context = context;
        this.mProviderManager = mProviderManager;
        sensorManager = new LocationFusion();
        sensorManager.attach(this);
        fusionSolver = new ResultDispatcher();
        fusionSolver.setResultListener(this);
        innerHandler = new Handler(messageCallback);

        LocalizationHandler.initialize("");

        // The SIM provider is always created. Classes added through registerProvider before init
        // are created next, each under its registered name.
        getProvider("provider_sim", SIMProvider.class);
        for(String providerName: providerClasses.keySet())
        {
            Class<? extends LocationProvider2> clazz = providerClasses.get(providerName);
            getProvider(providerName, clazz);
        }
        // Default schedule as type/interval/priority: BLE(6) first, then SIM(7), then GPS(5), each
        // blocking later entries for 3000 ms. addReportItem skips a type that registerProvider
        // already added.
        addReportItem(6, 3000, 2000);
        addReportItem(7, 3000, 4000);
        addReportItem(5, 3000, 5000);
        if(NavigateSDK.getInstance().getConfig("EnableMockProvider", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            MockProvider.getInstance().enableTestGpsProvider();

        return 0;
    }//init

    /**
     * Reuses a sensor already registered under providerName. Otherwise it calls the class's static
     * getInstance by reflection, then initializes and registers the object. Any throwable is
     * logged rather than propagated.
     */
    LocationProvider2 getProvider(String providerName, Class<? extends LocationProvider2> clazz)
    {
        LocationProvider2 sensor = mProviderManager.getSensor(providerName);
        if (sensor == null && clazz != null) {
            try {
                Method method =  clazz.getMethod("getInstance");
                sensor =  (LocationProvider2)method.invoke(null);
                if(sensor != null) {
                    sensor.init(context);
                    mProviderManager.addSensor(providerName, sensor);
                }
            } catch (Throwable e) {
                hglog.d(e);
            }
        }


        return sensor;
    }

    HashMap<Integer, String> providerNames = new HashMap<>();
    /**
     * Type codes that match the orientation values carried by LocationResult: 5 for GPS fixes, 6
     * for beacon fixes from onResult, and 7 for SIM in the report schedule.
     */
    public static final int gpsType = 5;
    public static final int bleType = 6;
    public static final int simType = 7;
    public static final int pedType = 8;
    public static final int routeType = 9;
    public static final int indoorType = 10;

    @Override
    public String getProviderName(int type)
    {
        if(providerNames.containsKey(type))
            return providerNames.get(type);
        return super.getProviderName(type);
    }

    /**
     * Adds innerHandler as a listener, plus the fusion sensor handler when needPdr is true. The
     * name is recorded in names only if the sensor exists, so enableSensors later sees only
     * providers that were found.
     */
    LocationProvider2 registerProviderListener(ArrayList<String> names, String providerName, boolean needPdr)
    {
        hglog.d(providerName, needPdr);
        LocationProvider2 sensor = mProviderManager.getSensor(providerName);
        if(sensor == null) {
            hglog.d("%s, %s", providerName,sensor);
            return null;
        }

        sensor.registerListener(innerHandler);
        if(needPdr == true)
            sensor.registerListener(sensorManager.sensorHandler);
        names.add(providerName);
        return sensor;
    }

    /**
     * Mirrors registerProviderListener. It must be called with the same needPdr value, or the
     * sensor handler stays registered.
     */
    LocationProvider2 unregisterProvider(String providerName, boolean needPdr)
    {
        LocationProvider2 sensor = mProviderManager.getSensor(providerName);
        if(sensor == null) {
            hglog.d("%s, %s", providerName,sensor);
            return null;
        }
        sensor.unregisterListener(innerHandler);
        if(needPdr == true)
            sensor.unregisterListener(sensorManager.sensorHandler);
        return sensor;
    }
    @Override
    public boolean start() {
        providerNames.put(simType, "SIM");
        providerNames.put(gpsType, "GPS");
        providerNames.put(bleType, "BLE");
        ArrayList<String> names = new ArrayList<>();
        for(String providerName: providerClasses.keySet())
        {
            registerProviderListener(names, providerName,true);
        }
        registerProviderListener(names, "provider_sim", false);
        registerProviderListener(names, "provider_gps", false);
        registerProviderListener(names, "provider_ble",true);
        registerProviderListener(names, "provider_ped", false);
        if(IndoorMapConfig.getInstance().replaySensorLog)
            registerProviderListener(names, "provider_simulator",true).setEnable(IndoorMapConfig.getInstance().replaySensorLog);
        // This locator passes messages to sensorManager's handler, and sensorManager passes its
        // output back to innerHandler.
        registerListener(sensorManager.sensorHandler);
        sensorManager.registerListener(innerHandler);

        mIsLocating = true;
        // Reference point for the first-fix time that onBleLocation logs.
        startTime = System.currentTimeMillis();

        mProviderManager.enableSensors(names);

        ErrorReporter.sendCode(mOuterHandlers, 1800);
        Pedometer.reset();

        return true;
    }

    @Override
    public void stop() {
        for(String providerName: providerClasses.keySet())
        {
            unregisterProvider(providerName,true);
        }
        unregisterProvider("provider_sim", false);
        unregisterProvider("provider_gps", false);
        unregisterProvider("provider_ble",true);
        unregisterProvider("provider_ped", false);
        unregisterProvider("provider_simulator",true);
        mIsLocating = false;
    }

    /**
     * The only path a candidate result takes to the outside. Results rejected by filterResult are
     * not smoothed or sent. The mock provider is still handed the filter output, which may be
     * null.
     */
    void onLocationResult(LocationResult result)
    {
        LocationResult result0 = filterResult(result);
        if(result0 != null)
            applySmoothing(result0);

        if(NavigateSDK.getInstance().getConfig("EnableMockProvider", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MockProvider.getInstance().pushTestLocation(result0);
        }
    }

    /**
     * Decides whether a result is reported, possibly modifies it, and returns it, or returns null
     * to drop it. Worked schedule case: with BLE last reported at 8500, a GPS result at 10000 is
     * blocked because 1500 < 3000. With BLE last at 6000 the check moves on and GPS reports. Side
     * effects on acceptance are route snapping, the geofence update and a possible building
     * switch.
     */
    protected LocationResult filterResult(LocationResult result) {
        long timeMs = System.currentTimeMillis();
        boolean check = shouldReport(result.orientation, timeMs);
        hglog.d(result, Boolean.valueOf(check), geofenceStatus, indoorHold, accuracy);
        // results of type 102/104 are held back depending on their accuracy, the geofence and the GPS accuracy
        if (check && (result.orientation == 102 || result.orientation == 104)) {
            // !(radius > 50) is true for any radius up to 50. If the result is not a depth-1 fix
            // of that quality and the user is not in the indoor geofence, the else branch holds
            // indoor results and suppresses them while GPS is better than 10 m.
            if (result.depth == 1 && !(result.radius > 50.0f) || geofenceStatus == CallbackRegistry.GeofenceState.InIndoorGeofence) {
                if (result.depth != 1 && result.radius > 20.0f && accuracy < 10.0f && hgutils.isEqual(result.buildingId, "B000A11DJL1")) {
                    indoorHold = true;
                    check = false;
                } else {
                    indoorHold = false;
                }
            } else {
                indoorHold = true;
                if (accuracy < 10.0f)
                    check = false;
            }
        } else if (!check && result.orientation == 5 && indoorHold && !bleLocating && accuracy < 10.0f) {
            check = true;
        }
        // Even an accepted GPS fix is dropped if the previous result was a beacon fix, beacons are
        // still locating and GPS accuracy is worse than 20 m.
        if (lastResult != null && lastResult.orientation == 6 && bleLocating && result.orientation == 5 && accuracy > 20.0f && check) {
            hglog.d("蓝牙定位过程中忽略低精度GPS");
            check = false;
        }
        if (!check) {
            return null;
        }
        // Optional fixed offset for non-synthetic types (below 1000). Configured values are scaled
        // by 1e-5 degrees, so a longitude correction of 2.0 adds 0.00002 to x.
        if (NavigateSDK.getInstance().getConfig("定位纠正", false) && result.orientation < 1000) {
            result.xCoordinate += NavigateSDK.getInstance().getConfig("定位纠正经度", 0.0) * 1.0E-5d;
            result.yCoordinate += NavigateSDK.getInstance().getConfig("定位纠正纬度", 0.0) * 1.0E-5d;
        }
        applyRouteMatch(result);
        geofenceStatus = CallbackRegistry.resolveGeofence(result);
        NavigateSDK.updateLocationResult(result);
        hglog.d(result, geofenceStatus);
        hgtoast.fix("示例定位(%.6f,%.6f)%s,%s,%3.0f,%d,%d", Double.valueOf(result.xCoordinate), Double.valueOf(result.yCoordinate), result.buildingId, result.floorId, Float.valueOf(result.angle), Integer.valueOf(result.orientation), Integer.valueOf(result.depth));
        // Only when no beacon-to-room table is loaded: outdoor, SIM and GPS positions reseed the
        // fusion, and a change of building comes from the result itself. An empty buildingId is
        // ignored by onBuildingChanged.
        if (hgutils.isEmpty(bleRoomMap)) {
            if (TextUtils.isEmpty(result.buildingId) || result.orientation == 7 || result.orientation == 5) {
                sensorManager.updatePosition(result.xCoordinate, result.yCoordinate, result.angle, result.orientation);
            }
            if (!hgutils.isEqual(result.buildingId, buildingId)) {
                BuildingInfo buildingInfo = new BuildingInfo();
                buildingInfo.setName(result.buildingId);
                Message msg = new Message();
                msg.obj = buildingInfo;
                onBuildingChanged(msg);
            }
        }
        return result;
    }

    /**
     * Majority vote over the recent window on whether the position is inside a building. Example:
     * four entries without a building and three with one clears result's building and floor. A tie
     * copies both from lastResult. With no lastResult the result is only recorded.
     */
    void checkHistory(LocationResult result)
    {
        // Trimming to six before adding caps the window at seven entries.
        while(resultHistory.size() > 6)
            resultHistory.remove(0);
        resultHistory.add(copyResult(result));
        int inside=0,outside=0;
        for(LocationResult result1: resultHistory)
        {
            if(hgutils.isEmpty(result1.buildingId))
                outside++;
            else
                inside++;
        }

        if(lastResult == null)
            return;

        //内外判断
        hglog.d("checkHistory", inside,outside,result.buildingId,lastResult.buildingId);
        if(inside < outside)
        {
            result.buildingId = "";
            result.floorId = "";
        }
        else if(inside > outside)
        {
            if(hgutils.isEmpty(result.buildingId))
                result.buildingId = lastResult.buildingId;
            if(hgutils.isEmpty(result.floorId))
                result.floorId = lastResult.floorId;
        }
        else
        {
            result.buildingId = lastResult.buildingId;
            result.floorId = lastResult.floorId;
        }
    }

    int gpsLevel = 0;
    /**
     * Steps the reported position from smoothedResult toward lastResult by 1/smoothSteps of the
     * remaining gap, and reposts itself until smoothSteps reaches 1. Example: x moves 0 → 10 with
     * smoothSteps 2, giving 5 and then 10.
     */
    Runnable smoothRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (this)
            {
                // The smoothed state is reset to the target when there is none yet or the building
                // changed, so interpolation never crosses buildings.
                if(smoothedResult == null || !hgutils.isEqual(smoothedResult.buildingId, lastResult.buildingId))
                    smoothedResult = copyResult(lastResult);

                LocationResult result1 = copyResult(lastResult);
                result1.xCoordinate = smoothedResult.xCoordinate + (lastResult.xCoordinate - smoothedResult.xCoordinate) / smoothSteps;
                result1.yCoordinate = smoothedResult.yCoordinate + (lastResult.yCoordinate - smoothedResult.yCoordinate) / smoothSteps;
                result1.weight = smoothedResult.weight + (lastResult.weight - smoothedResult.weight) / smoothSteps;

                // When smoothedResult carries the same timestamp as the target, the output is
                // tagged 8 and its heading is taken from the SIM orientation unless the route
                // direction is fixed.
                if(smoothedResult.timestamp == lastResult.timestamp) {
                    if(!(NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.FixedRouteDirection, false)))
                        result1.angle = SIMProvider.getInstance().getOrientation();
                    result1.orientation = 8;//滤波值
                }
                smoothedResult = copyResult(result1);
                hglog.d(result1,smoothInterval,smoothSteps);
                ErrorReporter.sendLocation(mOuterHandlers, false, result1, "");
                if(smoothSteps > 1) {
                    smoothSteps--;
                    smoothHandler.postDelayed(smoothRunnable, smoothInterval);
                }
            }
        }
    };

    /**
     * Records the result as the smoothing target and restarts the smoothing chain. removeCallbacks
     * ensures only one chain is pending. The Handler is bound to the looper of the first thread
     * that calls this method.
     */
    void applySmoothing(LocationResult result)
    {
        synchronized (this)
        {
            lastResult = copyResult(result);
            if(smoothHandler == null)
                smoothHandler = new Handler();

            long timeNow = System.currentTimeMillis();
            smoothInterval = (int)NavigateSDK.getInstance().getConfig("LocationSmoothInterval", smoothInterval);
            // Number of steps from the gap since the previous result. Example: 1700 ms at 500 ms
            // per step gives 3, clamped to 1..30. The next assignment then fixes it at 1, so each
            // result is sent once.
            smoothSteps = Math.max((int)((timeNow - lastSmoothTime) / smoothInterval),1);
            smoothSteps = Math.min(smoothSteps, 30);
            smoothSteps = 1;//不做平滑处理
            smoothHandler.removeCallbacks(smoothRunnable);
            smoothHandler.post(smoothRunnable);
            lastSmoothTime = timeNow;
        }
    }

    /**
     * Snaps the result onto the current navigation route when built-in matching is enabled and
     * route points are available, rewriting its position, floor, heading and orientation code. It
     * needs a previous result, because keepGoing compares against lastResult.
     */
    void applyRouteMatch(LocationResult result)
    {
        if(lastResult == null)
            return;

        if(NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.EnableExternalMatchRouteLogic, false) ||
           !NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.EnableMatchRouteAndKeepGoing, false))
            return;

        if(!updateRoutePoints())
            return;

        double dist = NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.DefaultMatchRouteDistance, 10.0);
        double length = NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.DefaultMatchRouteLength, 30.0);
        double distGps = NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.DefaultMatchRouteDistanceGps, 30.0);
        double factor = NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.DefaultMatchRouteSpeedFactor, 0.5);
        // GPS fixes get the wider matching distance, 30 versus 10 by default.
        matchRoute.setMaxDistance(result.orientation == 5 ? distGps : dist, length, factor);

        boolean keepGoing = false;
        // keepGoing is set when the source switches from non-GPS to GPS. matchRouteAndKeepGoing
        // receives it as an argument.
        if(NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.EnableKeepGoingIgnoreInvalidLocation, false) &&
                lastResult.orientation != 5 && result.orientation == 5)
            keepGoing = true;

        hglog.d("抓路前", lastResult.orientation ,result.orientation, keepGoing, result);

        // Floors are encoded in z as floorIndex × 1000 in Mercator space. Position and floor are
        // read back from point0 after matching.
        vector3d point0 = hggeo.coordinateToMercator(new vector3d(result.xCoordinate, result.yCoordinate, NavigateSDK.getFloorIndexByFloorId(result.floorId) * 1000));
        boolean matched = matchRoute.matchRouteAndKeepGoing(point0, keepGoing);
        if(matched)
            result.orientation = 9;//不同于滤波值8
        // && binds tighter than ||. During active navigation the route bearing is used when a
        // match succeeds with FixedRouteDirection, or whenever DefaultUsingRouteDirection is on;
        // both default to true.
        if(NavigationController.getInstance().active && (matched && NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.FixedRouteDirection, true) || NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.DefaultUsingRouteDirection, true))) {
            Float bearing = matchRoute.getRouteDirection();
            if(bearing != null)
                result.angle = bearing;
        }

        // ceil(z / 1000) recovers the floor index, so z = 2000 gives 2. The result passes through
        // floorFixer before it is mapped back to a floorId.
        int floorIndex = floorFixer.fixValue((int)Math.ceil(point0.z / 1000)) ;
        hglog.d("FixFloor", floorIndex, (int)Math.ceil(point0.z / 1000), point0.z / 1000, point0.z);
        result.floorId = NavigateSDK.getFloorIdByFloorIndex(floorIndex);
        // A negative floor index is treated as outdoors, so building and floor are cleared.
        if(floorIndex < 0) {
            result.floorId = "";
            result.buildingId = "";
        }
        hglog.d("沿路线向前推", keepGoing, matched, point0, floorIndex, result.floorId);
        vector3d point1 = hggeo.mercatorToCoordinate(point0);
        result.xCoordinate = point1.x;
        result.yCoordinate = point1.y;
        hglog.d("抓路后", result);
    }

    /**
     * Returning false while paused or not locating leaves the message to the Handler's own
     * handleMessage. Any throwable in a branch is logged, so one bad message does not break later
     * handling.
     */
    Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (paused) {
                hglog.d("locator is paused",paused);
                return false;
            }

            if ( !mIsLocating ) {
                hglog.d("OnlineLocation is not running, can't process any message!please start locating");
                return false;
            }

            try {
                // Codes 714 through 721 are forwarded to the outer handlers in addition to any
                // case below.
                if (msg.what >= 714 && msg.what <= 721)
                    ErrorReporter.sendCode(mOuterHandlers,msg.what);
                switch (msg.what) {
                    case 1150:
                        onGpsMessage(msg);
                        break;
                    case 101:
                        onPdrMessage(msg);
                        break;
                    case 212:
                        hglog.e("Network Error! " + msg.what);
                        ErrorReporter.sendCode(mOuterHandlers,msg.what);
                        break;
                    case 277:
                        onBuildingChanged(msg);
                        break;
                    case 210:
                        LocationResult ret = (LocationResult) msg.obj;
                        onLocationResult(ret);
                        break;
                    case 506:
                        hglog.e("WIFI/BLE Scan Error! set HasScan=false, " + msg.what);
                        scanFailCount = 0;
                        hasScan = false;
                        ErrorReporter.sendCode(mOuterHandlers,msg.what);
                        break;
                    case 1200:
                        if (mIsLocating == true) {
                            if (!hasScan)
                                Logger.log("we have not recived any wifi/ble scan, don't request online locate");
                            // Re-arms itself every 2 seconds while locating. Case 1218 does the
                            // same every 100 ms.
                            innerHandler.sendEmptyMessageDelayed(1200, 2 * 1000);
                        }
                        break;
                    case 1202:
                        BleScanRecord scan = (BleScanRecord) msg.obj;
                        onBeaconScan(scan);
                        break;
                    case 1218:
                        Logger.log("InnerMessageCode.MSG_TIMER2");
                        if (mIsLocating == true) {
                            innerHandler.sendEmptyMessageDelayed(1218, 100);
                        }
                        break;
                    case 108:
                        SensorSample sample = (SensorSample) msg.obj;
                        Pedometer.setAcceleration(sample.values);
                        break;
                    case 1155:
                        onExtensionData(msg);
                        break;
                    default:
                        break;
                }
            } catch (Throwable e) {
                Logger.logError(e);
            }
            return true;
        }
    };
    /**
     * Filled lazily from appConfig/ble.json by resolveBleBuilding. Once non-empty, filterResult no
     * longer switches buildings or reseeds the fusion.
     */
    HashMap<String,String> bleRoomMap = new HashMap<>();//bssid:room
    final String mapDataDir = IndoorMapConfig.getInstance().getCacheDir()  + "/indoor_navi/map_data/";

    /**
     * Copies only the listed fields into clone. Any other field of clone keeps its value, and the
     * String fields are shared references.
     */
    public static LocationResult copyResult(LocationResult org, LocationResult clone)
    {
        clone.xCoordinate = org.xCoordinate;
        clone.yCoordinate = org.yCoordinate;
        clone.floor = org.floor;
        clone.radius = org.radius;
        clone.angle = org.angle;
        clone.weight = org.weight;
        clone.timestamp = org.timestamp;
        clone.depth = org.depth;
        clone.orientation = org.orientation;
        clone.speed = org.speed;
        clone.verticalSpeed = org.verticalSpeed;
        clone.buildTime = org.buildTime;
        clone.source = org.source;
        clone.checkPoint = org.checkPoint;
        clone.buildingId = org.buildingId;
        clone.floorId = org.floorId;
        return clone;
    }
    public static LocationResult copyResult(LocationResult org)
    {
        return copyResult(org,new LocationResult());
    }

    /**
     * Routes extension data by the Bundle's "type" key. Two type strings are recognised, each
     * handed to its own extension provider. Failures such as a missing or mistyped payload are
     * logged and ignored.
     */
    protected void onExtensionData(Message msg)
    {
        try {
            Bundle bundle = msg.getData();
            String dataType = bundle.getString("type");
            if (hgutils.isEqual(dataType, "location_huawei")) {
                hgtype.HashMapSS ss = (hgtype.HashMapSS) bundle.getSerializable("data");
                ExtensionProviderHw.getInstance().putLocationMap(ss.HashMap);
            }
            if (hgutils.isEqual(dataType, "location_beiyou")) {
                double[] array = bundle.getDoubleArray("data");
                ExtensionProviderXd.getInstance().onCoordinates(array);
            }
        }
        catch(Throwable e)
        {
            hglog.d(e);
        }
    }
    /**
     * Converts a GPS fix into a type-5 result with no building or floor. It stores the fix's
     * accuracy in the shared accuracy field read by filterResult and onBleLocation. The fix enters
     * the pipeline only when external GPS location is disabled.
     */
    public void onGpsMessage(Message msg)
    {
        GpsFix gpsData = (GpsFix) msg.obj;
        hgtoast.fix("GPS定位(%.6f,%.6f)%d,精度=%.2f" , gpsData.longitude, gpsData.latitude, gpsData.quality, gpsData.accuracy);
        LocationResult result0 = new LocationResult();
        result0.xCoordinate = gpsData.longitude;
        result0.yCoordinate = gpsData.latitude;
        result0.floor = 0;
        accuracy = result0.radius = (float) gpsData.accuracy;
        gpsLevel = gpsData.quality;
        result0.angle = SIMProvider.getInstance().getOrientation();
        result0.orientation = 5;
        result0.buildingId = "";
        result0.floorId = "";
        result0.source = 7;
        gpsResult = result0;
        geofenceState = CallbackRegistry.resolveGeofence(result0);

        if(!NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.EnableExternalGpsLocation, false)) {
            onLocationResult(result0);
        }
    }

    FixValue<Integer>  floorFixer = new FixValue<>();
    /**
     * Each step event pushes heading and step count to the native evaluator, then immediately asks
     * it for a beacon fix. Beacon positions are therefore produced at step rate, limited by
     * reportInterval.
     */
    public void onPdrMessage(Message msg) {
        if(isLocating())
        {
            StepInfo stepInfo = (StepInfo) msg.obj;
            if(stepInfo != null) {

                int step = 0;
                // Simulated PDR uses the step count carried in the message. Otherwise the shared
                // pedometer count is used.
                if (SIMProvider.getInstance().mSimulatePDR)
                    step = stepInfo.stepCount;
                else
                    step = Pedometer.getStepCount();
                hgtoast.fix(hgutils.toString("PDR:时间=%s, 步数=%d, Step=%d, 方向=%.1f" ,hgutils.dateFormat("HH:mm:ss"), stepInfo.stepCount, step, stepInfo.heading));

                LocationEvaluator.putPedDataJni(stepInfo.heading, step, stepInfo.time);
                onBleLocation(stepInfo.time, (float) stepInfo.heading);
            }
        }
    }

    /**
     * Picks the room, used as a building name, that most scanned beacons belong to. At least three
     * matches are needed because maxCount starts at 2 and the comparison is strict. A change is
     * applied through onBuildingChanged.
     */
    void resolveBleBuilding(BleScanRecord entries)
    {
        try {
            // ble.json maps each room key to an array of BSSIDs and is inverted into bssid → room.
            // A BSSID listed under several keys keeps the last key read. A missing file leaves the
            // map empty, so it is retried on the next scan.
            if(hgutils.isEmpty(bleRoomMap)) {
                File file = new File(IndoorMapConfig.getInstance().dataDir, "appConfig/ble.json");
                String content = StorageManager2.getInstance().readContent(file.getAbsolutePath());
                if (hgutils.isEmpty(content)) {
                    hglog.e("没有找到文件", file, hgutils.length(content));
                    return;
                }

                JSONObject json = new JSONObject(content);
                for (Iterator<String> iter = json.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    JSONArray jsonArray = json.getJSONArray(key);
                    hglog.d("蓝牙数量", key, jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String bssid = jsonArray.getString(i);
                        bleRoomMap.put(bssid, key);
                    }
                }
            }

            HashMap<String,Integer> roomCounts = new HashMap<>();
            for(WifiAp ap: entries.entries)
            {
                if(bleRoomMap.containsKey(ap.bssid)) {
                    String room = bleRoomMap.get(ap.bssid);
                    if(roomCounts.containsKey(room))
                        roomCounts.put(room, roomCounts.get(room) + 1);
                    else
                        roomCounts.put(room, 1);
                }
            }
            hglog.d(roomCounts);
            String maxRoom = "";
            int maxCount = 2;
            // Ties keep whichever room the HashMap iterates first, because only a strictly larger
            // count replaces the current best.
            for(String room: roomCounts.keySet())
            {
                int count = roomCounts.get(room);
                if(count > maxCount)
                {
                    maxRoom = room;
                    maxCount = count;
                }
            }
            hglog.d(maxRoom, buildingId);
            if(!hgutils.isEmpty(maxRoom) && !hgutils.isEqual(maxRoom, buildingId)) {
                BuildingInfo buildingInfo = new BuildingInfo();
                buildingInfo.setName(maxRoom);
                Message msg = new Message();
                msg.obj = buildingInfo;
                onBuildingChanged(msg);
            }
        }
        catch(Throwable e)
        {
            hglog.d(e);
        }
    }

    /**
     * Room resolution runs first, then the scan is converted to MAC/RSSI records for the native
     * evaluator. beaconCount records the raw size of the scan.
     */
    public void onBeaconScan(BleScanRecord scan) {
        resolveBleBuilding(scan);
        beaconCount = scan.entries.size();
        ArrayList<BeaconMacRssRecord> beaconRecords = new ArrayList<BeaconMacRssRecord>();
        for(int i = 0; i < scan.entries.size(); i++)
        {
            WifiAp ap = scan.entries.get(i);
            beaconRecords.add(new BeaconMacRssRecord(ap.bssid, ap.rssi));
        }
        LocalizationHandler.putBeaconScanData(beaconRecords, 2);
    }

    boolean bleLocating = false;
    /**
     * Asks the native evaluator for its current fix. A z above -1 means a valid floor. Results are
     * throttled to one per reportInterval of step time, and weak fixes are rejected. Valid fixes
     * go to fusionSolver, which calls back onResult.
     */
    public void onBleLocation(long time, float heading) {
        if(isLocating()) {
            this.heading = heading;
            LocationEvaluator.updateLocalizationResultJni();
            PositionResult result0 = LocationEvaluator.getLocalizationResultFlatBuffer(0);
            if(result0.z > -1) {

                if (!firstFixLogged) {
                    hgtoast.d("初次蓝牙定位：%f", (System.currentTimeMillis() - startTime) / 1000.0f);
                    hglog.d("初次定位耗时:%f",(System.currentTimeMillis() - startTime) / 1000.0f);
                    firstFixLogged = true;
                }
                lastFixTime = time;
                if (time - lastReportTime >= reportInterval) {
                    lastReportTime = time;
                    int floor = (int) result0.z;

                    DXLocationResult result1 = new DXLocationResult();
                    result1.setIndoor(false);
                    result1.longitude = result0.x;
                    result1.latitude = result0.y;
                    result1.Z = floor;
                    result1.mFloorId = DXLocationConfig.getInstance().getFloorIdByFloorIndex(floor);
                    result1.mBDID = buildingId;
                    result1.Accuracy = 3;
                    result1.mHeading = heading;
                    result1.LocationState = 1;
                    result1.setSource(3);
                    result1.setIndoor(true);

                    // positive counts stable beacon fixes, negative counts weak ones
                    if(gpsStableCount > 0) {
                        if(result0.weight < 3)
                            gpsStableCount = -1;
                        else
                            gpsStableCount++;
                    }
                    else {
                        if(result0.weight > 6 || accuracy > 100.0f && result0.weight >= 3)
                            gpsStableCount = 1;
                        else
                            gpsStableCount--;
                    }
                    beaconLevel = result0.weight;
                    hgtoast.fix("蓝牙定位(%.6f,%.6f),%s,%s,%d,%d/%d,%b,%d", result1.getLongitude(), result1.getLatitude(), result1.getBDID(),result1.getFloorId(),gpsStableCount, beaconLevel, beaconCount,bleLocating, result1.Z);
                    // A fix is dropped, and bleLocating cleared, when weight is below 1, or below
                    // 3 while GPS is better than 10 m. filterResult reads bleLocating to arbitrate
                    // between GPS and beacons.
                    if(beaconLevel < 1 || (accuracy < 10 && beaconLevel < 3))
                    {
                        bleLocating = false;
                        return;
                    }
                    bleLocating = true;
                    fusionSolver.dispatch(result1, false);
                }
            }
            else
            {
                // No valid floor from the evaluator: beacons stop counting as locating, and code
                // 1801 is reported.
                bleLocating = false;
                ErrorReporter.sendCodeWithData(mOuterHandlers, 1801, 0);
            }
        }
    }

    /**
     * Acts only on a non-empty name different from the current building. The building and floor
     * tag are switched immediately, and the per-building config download is started. Listeners are
     * notified without waiting for the download.
     */
    public void onBuildingChanged(Message msg) {
        BuildingInfo buildingInfo = (BuildingInfo) msg.obj;
        String bdid = buildingInfo.getName();
        hglog.d("onBuildingChanged", buildingId, bdid);
        if(hgutils.isEmpty(bdid))
            return;
        if(!hgutils.isEqual(buildingId, bdid)) {
            String mapId = IndoorMapConfig.getInstance().getMapId();
            buildingId = bdid;
            floorId = buildingInfo.getTag();
            RemoteDataLoader.startConfigDownload(new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg1) {
                    int state = msg1.what;
                    hglog.d("%d", state);
                    // Once data is available locally, the native localization is restarted.
                    // setupLocatorConfig runs between shutdown and launch so the new instance uses
                    // the new building's bdid. It is given the parent location directory, not the
                    // building folder.
                    if (state == SystemConfig.DATA_LOAD_FROM_LOCAL) {
                        String folderPath = mapDataDir + mapId + "/location/" + bdid + "/";
                        DXLocationConfig.getInstance().LoadFromFile(folderPath + "location.json");
                        LocalizationHandler.stop();
                        LocalizationHandler.shutdown();
                        setupLocatorConfig(mapDataDir + mapId + "/location/");
                        LocalizationHandler.launch();
                        LocalizationHandler.start();
                        hglog.d("LocalizationHandler.start(), %s", folderPath);
                    } else if (state == SystemConfig.DATA_UPDATE_PROGRESS_CHANGED) {
                    }
                    return false;
                }
            }), buildingId, mapId);

            CallbackRegistry.setActiveBuilding(buildingId);
            CallbackRegistry.notifyBuildingChanged(buildingId);
        }
    }

    @Override
    public void onResult(DXLocationResult result) {

        LocationResult result0 = new LocationResult();
        result0.xCoordinate = result.longitude;
        result0.yCoordinate = result.latitude;
        result0.floor = result.Z;
        result0.radius = (float) result.Accuracy;
        result0.angle = result.mHeading;
        result0.orientation = 6;
        result0.buildingId = result.mBDID;
        result0.floorId = result.mFloorId;
        hglog.d("%s", result0);

        onLocationResult(result0);
    }

    /**
     * Writes the "main" options for the native evaluator. The device model has spaces replaced, so
     * "A B" becomes "A_B". buildingId must already hold the new building.
     */
    public void setupLocatorConfig( String resDir)
    {
        String folderPath = resDir;
        String deviceName = Build.MODEL.replace(" ", "_") ;
        LocationEvaluator.setAssetManagerJni(context.getAssets());
        LocationEvaluator.createConfigOptions("main",null);
        LocationEvaluator.setConfigOptionsText("main", "isCryptData", (cryptData ? "true" : "false"));
        LocationEvaluator.setConfigOptionsText("main", "indoorLocType", indoorLocType);
        LocationEvaluator.setConfigOptionsText("main", "resDir", folderPath);
        LocationEvaluator.setConfigOptionsText("main", "bdid", buildingId);
        LocationEvaluator.setConfigOptionsText("main", "osName", "android");
        LocationEvaluator.setConfigOptionsText("main", "deviceName", deviceName);
        LocationEvaluator.setConfigOptionsText("main", "outputBleInfo", "true");
    }

    /**
     * Must be called before init so the class is instantiated, and before start so its listener is
     * registered. The type maps to providerName for getProviderName and gets its own schedule
     * entry.
     */
    public void registerProvider(String providerName, Class<? extends LocationProvider2> clazz, int type, int interval, int priority)
    {
        hglog.d(providerName, clazz, type, interval, priority);
        providerNames.put(type, providerName);
        providerClasses.put(providerName, clazz);
        addReportItem(type, interval, priority);
    }

    /**
     * Inserts after every entry with priority less than or equal to the new one, keeping ascending
     * order with ties in arrival order. Example: priorities 2000, 4000, 5000 plus a new 3000 gives
     * position 1. A repeated type is ignored.
     */
    public void addReportItem(int providerName, int interval, int priority)
    {
        hglog.d("%d, %d, %d", providerName, interval, priority);
        int pos = 0;
        for(int i = 0; i < reportSequence.size(); i++)
        {
            ReportLocationSequenceItem item = reportSequence.get(i);
            if(item.type == providerName) {
                hglog.d("%d already exists", providerName);
                return;
            }

            if(item.priority <= priority)
                pos = i + 1;
        }
        reportSequence.add(pos, new ReportLocationSequenceItem(providerName, interval, priority));
    }

    /**
     * Walks the schedule from highest priority. The result's own entry is stamped and wins. Any
     * earlier entry that reported within its interval blocks the result. A type with no entry
     * passes if nothing before the end blocked it. lastTime starts at 0, so unused sources never
     * block.
     */
    protected boolean shouldReport(int orientation, long timeMs1)
    {
        for(int i = 0; i < reportSequence.size(); i++)
        {
            ReportLocationSequenceItem item = reportSequence.get(i);
            if(orientation == item.type) {
                item.lastTime = timeMs1;
                return true;
            }
            if(timeMs1 - item.lastTime < item.interval)
                return false;
        }
        return true;
    }



    /**
     * Holds the route used by applyRouteMatch. routeJson is the last route text loaded, so parsing
     * happens only when the text changes.
     */
    MatchRoute matchRoute = new MatchRoute();
    String routeJson = "";

    /**
     * Loads route points from the configured route JSON, or from the current navigation segment if
     * none is configured. Returns false when there is no route or parsing throws; routeJson is
     * then left unchanged and parsing is retried on the next call.
     */
    boolean updateRoutePoints()
    {
        try {
            String json = NavigateSDK.getInstance().getConfig("IndoorNavigationRoute", "");
            if(hgutils.isEmpty(json))
            {
                RouteModels.RouteStrategy segment = NavigationController.getInstance().getCurrentSegment();
                if(segment == null)
                    return false;
                json = segment.json.toString();
            }

            if(!hgutils.isEqual(json, routeJson)) {
                ArrayList<vector3d> points = new ArrayList<>();
                hglog.d(json);
                JSONObject root = new JSONObject(json);
                // The "segments" format stores each step's polyline as "lon,lat;lon,lat" plus a
                // floorId. For example, "1.0,2.0;1.5,2.0" yields two points at z = floorIndex ×
                // 1000.
                if (root.has("segments")) {
                    JSONArray segments = root.getJSONArray("segments");
                    for (int j = 0; j < segments.length(); j++) {
                        JSONArray steps = null;
                        JSONObject segment = segments.getJSONObject(j);
                        steps = segment.getJSONObject("detail").optJSONArray("steps");
                        // Steps are taken from detail.steps when present, otherwise from
                        // detail.route.paths.steps.
                        if (steps == null) {
                            JSONObject pathObject = segment.getJSONObject("detail").getJSONObject("route").getJSONObject("paths");
                            steps = pathObject.getJSONArray("steps");
                        }
                        for (int k = 0; k < steps.length(); k++) {
                            JSONObject subpath = steps.getJSONObject(k);
                            String geometry = subpath.getString("polyline");
                            hglog.d(geometry);
                            String[] items = geometry.split(";");
                            for (String item : items) {
                                String[] items2 = item.split(",");
                                double longitude = hgutils.parseDouble(items2[0], 0.0);
                                double latitude = hgutils.parseDouble(items2[1], 0.0);
                                vector3d point = hggeo.coordinateToMercator(new vector2d(longitude, latitude)).to3d();
                                point.z = NavigateSDK.getFloorIndexByFloorId(subpath.optString("floorId", "")) * 1000;
                                // Consecutive identical points are skipped so the route has no
                                // zero-length pieces.
                                if (points.size() == 0 || !point.equals(points.get(points.size() - 1)))
                                    points.add(point);
                            }
                        }
                    }
                } else {
                    // The other format nests route → path → naviInfoList, with x/y points and a
                    // per-entry "floor".
                    JSONArray routes = root.getJSONArray("route");
                    for (int i = 0; i < routes.length(); i++) {
                        JSONObject routeObj = routes.getJSONObject(i);
                        JSONObject path = routeObj.getJSONObject("path");
                        JSONArray naviInfoList = path.getJSONArray("naviInfoList");
                        for (int j = 0; j < naviInfoList.length(); j++) {
                            JSONObject naviInfo = naviInfoList.getJSONObject(j);
                            JSONArray geometry = naviInfo.getJSONArray("geometry");
                            hglog.d(geometry);
                            int floor = NavigateSDK.getFloorIndexByFloorId(naviInfo.optString("floor", "")) * 1000;

                            for (int i1 = 0; i1 < geometry.length(); i1++) {
                                JSONObject pointObj = geometry.getJSONObject(i1);
                                double longitude = pointObj.getDouble("x");
                                double latitude = pointObj.getDouble("y");
                                vector3d point = hggeo.coordinateToMercator(new vector2d(longitude, latitude)).to3d(floor);
                                hglog.d(i, j, i1, point, points.size());
                                if (points.size() == 0 || !point.equals(points.get(points.size() - 1)))
                                    points.add(point);
                            }
                        }
                    }// for
                }
                // The cache key is updated only after all points are parsed and handed to
                // matchRoute.
                matchRoute.setRoutePoints(points);
                routeJson = json;
            }
        }
        catch(Throwable e)
        {
            hglog.d(e);
            return false;
        }

        return true;
    }

}
