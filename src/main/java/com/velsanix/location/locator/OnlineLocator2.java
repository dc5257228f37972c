/*
 * Runs a singleton indoor locator that wires the GPS, BLE and simulator providers into a
 * LocationFusion object and an inner handler, feeds BLE scans and pedometer steps into native
 * localization, and turns its fixes into DXLocationResult objects for ResultDispatcher. init must
 * run before start, because start uses the provider manager, fusion object and handler that init
 * stores. LocatorHandler routes incoming message codes to the on* methods, but only while locating
 * and not paused. Both the fusion object and the dispatcher report back through onResult, which
 * notifies the outer handlers. A change of building starts a config download whose completion
 * MapReloadHandler handles.
 */
package com.velsanix.location.locator;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.autonavi.indoor.location.ILocator;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.building.BuildingInfo;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.location.core.IndoorVoteFilter;
import com.velsanix.location.core.LocationFusion;
import com.velsanix.location.core.ResultDispatcher;
import com.velsanix.location.entity.BleScanRecord;
import com.velsanix.location.entity.GpsFix;
import com.velsanix.location.entity.LocationResult;
import com.velsanix.location.entity.StepInfo;
import com.velsanix.location.entity.WifiAp;
import com.velsanix.location.provider.ErrorMonitor;
import com.velsanix.location.provider.LocationProvider2;
import com.velsanix.location.provider.SensorCheckManager;
import com.velsanix.location.util.ErrorReporter;
import com.velsanix.location.util.Logger;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;
import com.velsanix.navigation.location.services.sensors.beacon.BeaconMacRssRecord;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Singleton locator that runs BLE fingerprint localization and forwards the results to the outer handlers.
 */
public class OnlineLocator2 extends ILocator implements IndoorVoteFilter.ResultListener {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile OnlineLocator2 instance = null;
    Context context = null;
    /**
     * Sent to native localization as the "isCryptData" option text, "true" or "false".
     */
    boolean cryptEnabled = false;
    /**
     * Sent as the "indoorLocType" option; a change made through setIndoorLocType takes effect only
     * at the next configureLocalization.
     */
    String indoorLocType = "ble_fp";
    /**
     * Empty until the first building change arrives; onMapDataChanged compares against it to skip
     * repeated notices for the same building.
     */
    String bdid = "";
    String floorId = "";
    String locationTag = "";
    /**
     * Set when a scan message (1202) arrives and cleared on scan error 506; the 1200 timer only
     * logs when it is false.
     */
    boolean hasScan = false;
    boolean paused = false;
    boolean firstFixLogged = false;
    /**
     * Set in start and used to log how many seconds passed before the first BLE fix.
     */
    long startTimeMillis = 0;
    long lastFixTime = 0;
    /**
     * Timestamp of the last dispatched BLE fix, used with reportIntervalMs to limit how often
     * results are sent.
     */
    long lastReportTime = 0;
    /**
     * Zero means the errno check has not started; the first BLE fix only records the time.
     */
    long lastErrnoCheckTime = 0;
    long lastRequestTime = 0;
    int noScanCount = 0;
    int errnoCheckIntervalMs = 5000;
    long reportIntervalMs = 1000;
    /**
     * Latest step heading; GPS results reuse it because a GPS fix carries no heading of its own.
     */
    float heading = 0.0f;
    LocatorHandler innerHandler = null;
    LocationFusion motionTracker = null;
    ResultDispatcher resultDispatcher = null;
    /**
     * Computed once, when the instance is created; the trailing slash lets map names be appended
     * directly.
     */
    String mapRootDir = IndoorMapConfig.getInstance().getCacheDir() + "/indoor_navi/map_data/";

    OnlineLocator2() {
    }

    /**
     * Returns the singleton locator instance.
     */
    public static OnlineLocator2 getInstance() {
        // Double-checked locking: the unsynchronized test avoids locking once the instance exists,
        // and the inner test stops two threads from both creating one.
        if (instance == null) {
            synchronized (OnlineLocator2.class) {
                if (instance == null) {
                    instance = new OnlineLocator2();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the inner handler used by the locator.
     */
    @Override
    public Handler getInnerHandler() {
        return innerHandler;
    }

    /**
     * Initializes the locator.
     */
    @Override
    public int init(Context context, SensorCheckManager mgr) {
        hglog.callers();
        this.context = context;
        this.mProviderManager = mgr;
        // Both the fusion object and the dispatcher take this locator as their result listener, so
        // their output arrives in onResult.
        motionTracker = new LocationFusion();
        motionTracker.setResultListener(this);
        resultDispatcher = new ResultDispatcher();
        resultDispatcher.setResultListener(this);
        // The handler keeps only a weak reference back to this locator.
        this.innerHandler = new LocatorHandler(this);
        return 0;
    }

    /**
     * Starts sensor listening.
     */
    @Override
    public boolean start() {
        hglog.callers();
        // Each provider gets both the inner handler and the fusion input handler as listeners.
        ArrayList<String> activeSensors = new ArrayList<String>();
        LocationProvider2 gpsProvider = mProviderManager.getSensor("provider_gps");
        gpsProvider.registerListener(innerHandler);
        gpsProvider.registerListener(motionTracker.inputHandler);
        activeSensors.add("provider_gps");
        LocationProvider2 bleProvider = mProviderManager.getSensor("provider_ble");
        bleProvider.registerListener(motionTracker.inputHandler);
        bleProvider.registerListener(innerHandler);
        activeSensors.add("provider_ble");
        // The simulator's listeners are always registered, but it is enabled and added to the
        // active sensor list only when sensor-log replay is configured.
        LocationProvider2 simulator = mProviderManager.getSensor("provider_simulator");
        simulator.registerListener(motionTracker.inputHandler);
        simulator.registerListener(innerHandler);
        if (IndoorMapConfig.getInstance().replaySensorLog) {
            simulator.setEnable(IndoorMapConfig.getInstance().replaySensorLog);
            activeSensors.add("provider_simulator");
        }
        // Messages this locator sends out also go into fusion, and fusion's output comes back into
        // the inner handler.
        this.registerListener(motionTracker.inputHandler);
        motionTracker.registerListener(innerHandler);
        // Set before the sensors are enabled, because LocatorHandler drops every message while
        // mIsLocating is false.
        this.mIsLocating = true;
        startTimeMillis = System.currentTimeMillis();
        mProviderManager.enableSensors(activeSensors);
        // Notifies the outer handlers with code 1800 once the sensors are enabled.
        ErrorReporter.notifyCode(this.mOuterHandlers, 1800);
        return true;
    }

    /**
     * Stops sensor listening.
     */
    @Override
    public void stop() {
        hglog.callers();
        LocationProvider2 gpsProvider = mProviderManager.getSensor("provider_gps");
        gpsProvider.unregisterListener(innerHandler);
        gpsProvider.unregisterListener(motionTracker.inputHandler);
        LocationProvider2 bleProvider = mProviderManager.getSensor("provider_ble");
        bleProvider.unregisterListener(motionTracker.inputHandler);
        bleProvider.unregisterListener(innerHandler);
        LocationProvider2 simulator = mProviderManager.getSensor("provider_simulator");
        simulator.unregisterListener(motionTracker.inputHandler);
        simulator.unregisterListener(innerHandler);
        // After this, LocatorHandler ignores incoming messages, and the 1200 and 1218 timers stop
        // rescheduling themselves.
        this.mIsLocating = false;
    }

    /**
     * Writes the options for the "main" native config set; it needs the context from init for the
     * asset manager. The device model has its spaces replaced, so "Pixel 7" becomes "Pixel_7".
     */
    public void configureLocalization(String mapPath) {
        String deviceModel = android.os.Build.MODEL.replace(" ", "_");
        LocationEvaluator.setAssetManagerJni(context.getAssets());
        LocationEvaluator.createConfigOptions("main", null);
        LocationEvaluator.setConfigOptionsText("main", "isCryptData", cryptEnabled ? "true" : "false");
        LocationEvaluator.setConfigOptionsText("main", "indoorLocType", indoorLocType);
        LocationEvaluator.setConfigOptionsText("main", "resDir", mapPath);
        LocationEvaluator.setConfigOptionsText("main", "bdid", bdid);
        LocationEvaluator.setConfigOptionsText("main", "osName", "android");
        LocationEvaluator.setConfigOptionsText("main", "deviceName", deviceModel);
        LocationEvaluator.setConfigOptionsText("main", "outputBleInfo", "true");
    }

    /**
     * Sets the indoor location type.
     */
    public void setIndoorLocType(String value) {
        indoorLocType = value;
    }

    /**
     * The message object must be a BuildingInfo. bdid and floorId are updated before the download
     * starts, so MapReloadHandler later builds paths with the new building id, while mapName is
     * captured as it is at this moment.
     */
    public void onMapDataChanged(Message msg) {
        hglog.callers();
        BuildingInfo buildingInfo = (BuildingInfo) msg.obj;
        if (!this.bdid.equals(buildingInfo.getName())) {
            String mapName = IndoorMapConfig.getInstance().getMapId();
            bdid = buildingInfo.getName();
            floorId = buildingInfo.getTag();
            Handler handler = new MapReloadHandler(this, mapName);
            RemoteDataLoader.startConfigDownload(handler, bdid, mapName);
        }
    }

    /**
     * Passes the fix to fusion and dispatches it as an outdoor result with source 100, using the
     * GPS quality as the location type.
     */
    public void onGpsDataUpdate(Message msg) {
        GpsFix fix = (GpsFix) msg.obj;
        hglog.d("onGPSDataUpdate:" + fix.longitude + ", " + fix.latitude + ",acc:" + fix.accuracy);
        motionTracker.updateGps(fix.longitude, fix.latitude, fix.accuracy, fix.quality);
        LocationResult outerResult = new LocationResult();
        outerResult.xCoordinate = fix.longitude;
        outerResult.yCoordinate = fix.latitude;
        outerResult.floor = 0;
        outerResult.radius = (float) fix.accuracy;
        outerResult.angle = this.heading;
        outerResult.orientation = 1;
        outerResult.buildingId = "";
        outerResult.floorId = "";
        outerResult.source = 7;
        DXLocationResult locationResult = new DXLocationResult();
        locationResult.setIndoor(false);
        locationResult.longitude = fix.longitude;
        locationResult.latitude = fix.latitude;
        locationResult.Accuracy = fix.accuracy;
        locationResult.mHeading = this.heading;
        locationResult.mGPSLocationType = fix.quality;
        locationResult.setSource(100);
        resultDispatcher.dispatch(locationResult, false);
    }

    /**
     * Each step is pushed into native localization and then immediately drives a BLE fingerprint
     * evaluation with the step's time and heading; a null step is ignored.
     */
    public void onPedometerMessage(Message msg) {
        if (this.isLocating()) {
            StepInfo info = (StepInfo) msg.obj;
            if (info != null) {
                LocationEvaluator.putPedDataJni(info.heading, info.stepCount, info.time);
                onBleFpResult(info.time, (float) info.heading);
            }
        }
    }

    /**
     * Converts a fused result for the outer handlers; floor is set to 0 and orientation to 1,
     * whatever the input holds.
     */
    @Override
    public void onResult(DXLocationResult dxLocationResult) {
        LocationResult outerResult = new LocationResult();
        outerResult.xCoordinate = dxLocationResult.longitude;
        outerResult.yCoordinate = dxLocationResult.latitude;
        outerResult.floor = 0;
        outerResult.radius = (float) dxLocationResult.Accuracy;
        outerResult.angle = dxLocationResult.mHeading;
        outerResult.orientation = 1;
        outerResult.buildingId = dxLocationResult.mBDID;
        outerResult.floorId = dxLocationResult.mFloorId;
        hglog.d("%s", outerResult);
        ErrorReporter.notifyLocation(mOuterHandlers, false, outerResult, "");
    }

    /**
     * Every scan entry becomes a beacon record stamped with the scan's single timestamp; an empty
     * scan passes an empty list.
     */
    public void onBeaconScanData(BleScanRecord scanRecord) {
        ArrayList<BeaconMacRssRecord> macRssRecords = new ArrayList<>();
        for (int i = 0; i < scanRecord.entries.size(); i++) {
            WifiAp ap = scanRecord.entries.get(i);
            macRssRecords.add(new BeaconMacRssRecord(ap.bssid, ap.rssi, scanRecord.timestamp));
        }
        LocalizationHandler.putBeaconScanData(macRssRecords, 2);
    }

    /**
     * Does nothing unless locating. A z above -1 counts as a fix, and anything else is reported as
     * code 1801 with data 0.
     */
    public void onBleFpResult(long timestamp, float heading) {
        if (this.isLocating()) {
            this.heading = heading;
            LocationEvaluator.updateLocalizationResultJni();
            PositionResult positionResult = LocationEvaluator.getLocalizationResultFlatBuffer(0);
            if (positionResult.z > -1) {
                hglog.d("BLEFP:(" + positionResult.x + "," + positionResult.y + "),z="
                        + positionResult.z + ",angle:" + heading + "," + positionResult.floorId);
                if (firstFixLogged == false) {
                    float costSeconds = (float) (System.currentTimeMillis() - startTimeMillis) / 1000;
                    hglog.d("初次定位耗时:%f", costSeconds);
                    firstFixLogged = true;
                }
                lastFixTime = timestamp;
                // Report at most once per reporting interval
                if (timestamp - lastReportTime >= reportIntervalMs) {
                    lastReportTime = timestamp;
                    // z is truncated, so 2.0 gives floor index 2, which the location config maps
                    // to a floor id.
                    int floorIndex = (int) positionResult.z;
                    DXLocationResult locationResult = new DXLocationResult();
                    locationResult.setIndoor(false);
                    locationResult.longitude = positionResult.x;
                    locationResult.latitude = positionResult.y;
                    locationResult.mFloorId = DXLocationConfig.getInstance().getFloorIdByFloorIndex(floorIndex);
                    locationResult.mBDID = this.bdid;
                    locationResult.Accuracy = 3;
                    locationResult.mHeading = heading;
                    locationResult.LocationState = 1;
                    locationResult.setSource(3);
                    locationResult.setIndoor(true);
                    resultDispatcher.dispatch(locationResult, false);
                }
            } else {
                ErrorReporter.notifyCodeWithData(this.mOuterHandlers, 1801, 0);
            }
            // After the first stamp, the error monitor is polled at most once per
            // errnoCheckIntervalMs: with stamps at 1000, 5500 and 6200 it polls only at 6200. A
            // nonzero code is sent as 1109 with an "errno" bundle.
            if (lastErrnoCheckTime == 0) {
                lastErrnoCheckTime = timestamp;
            } else if (timestamp - lastErrnoCheckTime > errnoCheckIntervalMs) {
                lastErrnoCheckTime = timestamp;
                long erroCode = ErrorMonitor.getInstance().getErrorCode();
                if (erroCode != 0) {
                    Bundle b = new Bundle();
                    b.putLong("errno", erroCode);
                    ErrorReporter.notifyCodeWithData(this.mOuterHandlers, 1109, b);
                }
            }
        }

    }

    /**
     * Routes provider, fusion and timer messages to the owning locator by message code.
     */
    class LocatorHandler extends Handler {
        private final WeakReference ownerRef;

        public LocatorHandler(OnlineLocator2 owner) {
            ownerRef = new WeakReference(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            OnlineLocator2 owner = (OnlineLocator2) (ownerRef.get());
            // Messages are dropped silently while paused, or once the weakly held owner has been
            // collected.
            if (owner == null || owner.paused) {
                return;
            }
            if (!owner.mIsLocating) {
                Logger.info("OnlineLocation is not running, can't process any message!please start locating");
                return;
            }
            try {
                // Codes 714 to 721 are forwarded to the outer handlers before the switch, whether
                // or not a case below also matches.
                if (msg.what >= 714 && msg.what <= 721) {
                    ErrorReporter.notifyCode(owner.mOuterHandlers, msg.what);
                }
                switch (msg.what) {
                    case 101: {
                        owner.onPedometerMessage(msg);
                        break;
                    }
                    case 212: {
                        Logger.info("WIFI/BLE Scan Error!" + msg.what);
                        ErrorReporter.notifyCode(owner.mOuterHandlers, msg.what);
                        break;
                    }
                    case 277: {
                        owner.onMapDataChanged(msg);
                        break;
                    }
                    case 506: {
                        Logger.info("WIFI/BLE Scan Error! set HasScan=false" + msg.what);
                        // A scan error resets the scan state, so the 1200 timer logs again until
                        // the next scan message arrives.
                        owner.noScanCount = 0;
                        owner.hasScan = false;
                        ErrorReporter.notifyCode(owner.mOuterHandlers, msg.what);
                        break;
                    }
                    case 1150: {
                        owner.onGpsDataUpdate(msg);
                        break;
                    }
                    case 1200: {
                        if (owner.mIsLocating) {
                            if (owner.hasScan == false) {
                                Logger.info("we have not recived any wifi/ble scan, don't request online locate");
                            }
                            // Reschedules itself every 2000 ms for as long as the locator is
                            // running.
                            sendEmptyMessageDelayed(1200, 2000L);
                        }
                        break;
                    }
                    case 1202: {
                        // hasScan is set before the scan is forwarded, so the 1200 timer stops
                        // logging from then on.
                        owner.hasScan = true;
                        owner.onBeaconScanData((BleScanRecord) msg.obj);
                        break;
                    }
                    case 1218: {
                        Logger.info("InnerMessageCode.MSG_TIMER2");
                        if (owner.mIsLocating) {
                            // Reschedules itself every 100 ms while locating.
                            sendEmptyMessageDelayed(1218, 100L);
                        }
                        break;
                    }
                }
            } catch (Throwable e) {
                Logger.error(e);
            }
        }
    }

}
