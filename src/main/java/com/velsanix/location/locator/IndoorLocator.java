/*
 * Drives indoor positioning as a process-wide singleton. It feeds sensor data (GPS, Wi-Fi scans,
 * Wi-Fi AP, pedestrian steps and an optional replay simulator) through a weak-referenced Handler
 * into a native locating engine and LocationFusion, and publishes fixes through ResultDispatcher
 * and the outer handlers. init must run before start, which registers the listeners and enables
 * the providers; stop removes them again. Each step message pushes step data to the native engine
 * and then pulls a fix, reported no more often than config.reportInterval allows. A building
 * change starts a configuration download whose ConfigLoadHandler fills in config.
 */
package com.velsanix.location.locator;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.indoor.entity.WorldPoint;
import com.autonavi.indoor.location.ILocator;
import com.velsanix.foundation.building.BuildingInfo;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.location.constant.Configuration;
import com.velsanix.location.core.IndoorVoteFilter;
import com.velsanix.location.core.LocationFusion;
import com.velsanix.location.core.ResultDispatcher;
import com.velsanix.location.entity.BleScanRecord;
import com.velsanix.location.entity.GpsFix;
import com.velsanix.location.entity.LocationResult;
import com.velsanix.location.entity.PressureReading;
import com.velsanix.location.entity.StepInfo;
import com.velsanix.location.provider.ErrorMonitor;
import com.velsanix.location.provider.LocationProvider2;
import com.velsanix.location.provider.SensorCheckManager;
import com.velsanix.location.util.ErrorReporter;
import com.velsanix.location.util.Logger;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class IndoorLocator extends ILocator implements IndoorVoteFilter.ResultListener {

    /**
     * The field is volatile so the double-checked locking in getInstance never hands another
     * thread a partly constructed object.
     */
    private static volatile IndoorLocator instance = null;
    Context context = null;
    boolean cryptData = false;
    /**
     * The field takes its starting value from DXLocationConfig when the singleton is built.
     * setIndoorLocType can replace it, and configureEvaluator reads it.
     */
    String indoorLocType = DXLocationConfig.getInstance().mIndoorLocType;
    String bdid = "";
    String mapId = "";
    String resDir = "";

    boolean hasWifiScan = false;
    /**
     * When true, LocatorHandler drops every message without processing it.
     */
    boolean released = false;
    boolean firstFixReported = false; //标记是否第一次定位成功
    long startTime = 0; //记录定位开始时间
    /**
     * These times are in the units of the incoming message timestamps, except startTime, which is
     * wall-clock milliseconds.
     */
    long lastLocateTime = 0;
    long lastReportTime = 0;
    long lastErrorTime = 0;
    long wifiScanTime = 0;
    int scanCount = 0;
    /**
     * This is the minimum gap between two checks for pending sensor errors in onOfflineLocation.
     */
    int errorIntervalMs = 5000;
    Configuration config = null;
    /**
     * The last heading seen with a step; GPS results reuse it because GPS fixes carry no heading.
     */
    float heading = 0;

    LocatorHandler handler = null;
    LocationFusion fusion = null;
    ResultDispatcher resultDispatcher = null;

    String mapDataDir = IndoorMapConfig.getInstance().getCacheDir() + "/indoor_navi/map_data/";

    IndoorLocator() {
    }

    public static IndoorLocator getInstance() {
        if (instance == null) {
            synchronized (IndoorLocator.class) {
                if (instance == null) {
                    instance = new IndoorLocator();
                }
            }
        }
        return instance;
    }

    @Override
    public int init(Context context, SensorCheckManager provider) {
        this.context = context;
        mProviderManager = provider;

        fusion = new LocationFusion();
        fusion.setListener(this);

        resultDispatcher = new ResultDispatcher();
        resultDispatcher.setListener(this);

        handler = new LocatorHandler(this);

        return 0;
    }

    @Override
    public boolean start() {
        ArrayList<String> providersToStart = new ArrayList<>();

        LocationProvider2 gps = mProviderManager.getSensor("provider_gps");
        gps.registerListener(handler);
        gps.registerListener(fusion.dataListener);
        providersToStart.add("provider_gps");

        LocationProvider2 wifi = mProviderManager.getSensor("provider_wifi");
        wifi.registerListener(handler);
        providersToStart.add("provider_wifi");

        LocationProvider2 wifiAp = mProviderManager.getSensor("provider_wifi_ap");
        wifiAp.registerListener(handler);
        providersToStart.add("provider_wifi_ap");

        LocationProvider2 ped = mProviderManager.getSensor("provider_ped");
        ped.registerListener(handler);
        providersToStart.add("provider_ped");

        LocationProvider2 simulator = mProviderManager.getSensor("provider_simulator");
        simulator.registerListener(fusion.dataListener);
        simulator.registerListener(handler);
        if (IndoorMapConfig.getInstance().replaySensorLog) {
            simulator.setEnable(IndoorMapConfig.getInstance().replaySensorLog);
            providersToStart.add("provider_simulator");
        }

        registerListener(fusion.dataListener);
        fusion.registerListener(handler);

        // startTime is used only to log how long the first successful fix took.
        startTime = System.currentTimeMillis();
        mIsLocating = true;
        mProviderManager.enableSensors(providersToStart);
        ErrorReporter.notifyCode(mOuterHandlers, 1800);
        return true;
    }

    @Override
    public void stop() {
        LocationProvider2 gps = mProviderManager.getSensor("provider_gps");
        gps.unregisterListener(handler);
        gps.unregisterListener(fusion.dataListener);

        LocationProvider2 wifi = mProviderManager.getSensor("provider_wifi");
        wifi.unregisterListener(fusion.dataListener);
        wifi.unregisterListener(handler);

        LocationProvider2 wifiAp = mProviderManager.getSensor("provider_wifi_ap");
        wifiAp.unregisterListener(fusion.dataListener);
        wifiAp.unregisterListener(handler);

        LocationProvider2 ped = mProviderManager.getSensor("provider_ped");
        ped.unregisterListener(handler);

        LocationProvider2 simulator = mProviderManager.getSensor("provider_simulator");
        simulator.unregisterListener(fusion.dataListener);
        simulator.unregisterListener(handler);
        mIsLocating = false;
    }

    public void configureEvaluator() {
        // Spaces in the device model become underscores, so "Pixel 7" is passed as "Pixel_7".
        String runtimePlat = Build.MODEL.replace(" ", "_");
        LocationEvaluator.setAssetManagerJni(context.getAssets());
        LocationEvaluator.createConfigOptions("main", null);

        // The option values are read from the fields at call time, so bdid, resDir and
        // indoorLocType must be set before this runs to take effect.
        LocationEvaluator.setConfigOptionsText("main", "isCryptData", cryptData ? "true" : "false");
        LocationEvaluator.setConfigOptionsText("main", "indoorLocType", indoorLocType);
        LocationEvaluator.setConfigOptionsText("main", "resDir", resDir);
        LocationEvaluator.setConfigOptionsText("main", "bdid", bdid);
        LocationEvaluator.setConfigOptionsText("main", "osName", "android");
        LocationEvaluator.setConfigOptionsText("main", "deviceName", runtimePlat);
        LocationEvaluator.setConfigOptionsText("main", "outputBleInfo", "true");
    }

    public void onStepMessage(Message msg) {
        // Steps are ignored unless locating, and a null payload is skipped. A valid step updates
        // the native engine and then immediately pulls a fix stamped with the step's time.
        if (isLocating()) {
            StepInfo stepInfo = (StepInfo) msg.obj;
            if (stepInfo != null) {
                Logger.log("AddStepAngle, step" + stepInfo.stepCount + " angle:" + stepInfo.heading + "time:" + stepInfo.time);
                JNIWrapper.jniLocUpdateStep(stepInfo.stepCount, stepInfo.heading);
                onOfflineLocation(stepInfo.time, (float) stepInfo.heading);
            }
        }
    }

    public void onGpsMessage(Message msg) {
        GpsFix gpsFix = (GpsFix) msg.obj;

        Logger.log("onGPSDataUpdate:" + gpsFix.longitude + ", " + gpsFix.latitude + ",acc:" + gpsFix.accuracy);

        // Fusion gets the raw fix, including its quality, before the outdoor result is dispatched.
        fusion.updateGps(gpsFix.longitude, gpsFix.latitude, gpsFix.accuracy, gpsFix.quality);

        LocationResult result = new LocationResult();
        result.xCoordinate = gpsFix.longitude;
        result.yCoordinate = gpsFix.latitude;
        result.floor = 0;
        result.radius = 3.0f;
        result.angle = heading;
        result.orientation = 1;
        result.buildingId = "";
        result.floorId = "";
        result.source = 7;

        // The dispatched result is marked outdoor with source 100. It carries the GPS accuracy and
        // quality type and the last step heading.
        DXLocationResult dxLocationResult = new DXLocationResult();
        dxLocationResult.setIndoor(false);
        dxLocationResult.longitude = gpsFix.longitude;
        dxLocationResult.latitude = gpsFix.latitude;
        dxLocationResult.Accuracy = gpsFix.accuracy;
        dxLocationResult.mHeading = heading;
        dxLocationResult.mGPSLocationType = gpsFix.quality;
        dxLocationResult.setSource(100);
        resultDispatcher.notifyResult(dxLocationResult, false);
    }

    public void onDownloadedMessage(Message msg) {

    }

    public void onBuildingChanged(Message msg) {
        BuildingInfo buildingInfo = (BuildingInfo) msg.obj;

        // A change is acted on only when the building name differs from the current bdid, so a
        // repeated message for the same building starts no new download.
        if (!TextUtils.equals(bdid, buildingInfo.getName())) {
            String previousMapId = IndoorMapConfig.getInstance().getMapId();
            bdid = buildingInfo.getName();
            mapId = buildingInfo.getTag();
            // The handler receives the map id that IndoorMapConfig held before this update, while
            // locator.mapId now holds the new building's tag.
            RemoteDataLoader.startConfigDownload(new ConfigLoadHandler(IndoorLocator.this, previousMapId), bdid, previousMapId);
        }
    }

    public void setIndoorLocType(String type) {
        indoorLocType = type;
    }

    @Override
    public void onResult(DXLocationResult dxLoc) {
        LocationResult result = new LocationResult();
        result.xCoordinate = dxLoc.longitude;
        result.yCoordinate = dxLoc.latitude;
        result.floor = 0;
        result.radius = (float) dxLoc.Accuracy;
        result.angle = dxLoc.mHeading;
        result.orientation = 1;
        result.buildingId = dxLoc.mBDID;
        result.floorId = dxLoc.mFloorId;

        ErrorReporter.notifyLocation(mOuterHandlers, false, result, "");
    }

    public void onWifiScan(BleScanRecord bleResult) {
        // Entries are joined as bssid#rssi separated by "$", so two entries give "aa#-60$bb#-72".
        // An empty scan sends an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bleResult.size(); i++) {
            if (i > 0) sb.append("$");
            sb.append(bleResult.entries.get(i).bssid + "#" + bleResult.entries.get(i).rssi);
        }

        Logger.log("onWiFiScaned and jniLocUpdateScan:" + bleResult.size() + ", " + sb.toString());

        wifiScanTime = bleResult.timestamp;
        // hasWifiScan is checked by the 1200 timer message and cleared again on scan errors 503
        // and 506.
        hasWifiScan = true;

        JNIWrapper.jniLocUpdateScan(sb.toString());
    }

    public void onPendingScan(BleScanRecord bleResult) {
    }

    public void onOfflineLocation(long timestamp, float angle) {
        if (!isLocating()) return;

        heading = angle;

        WorldPoint p = JNIWrapper.jniLocGetLocationResult();
        // A layerId above -100 counts as a valid native fix; otherwise nothing is reported and
        // only the error check below runs.
        if (p.layerId > -100) {
            Logger.log("offline success: WP : x = " + p.x + ",p.y = " + p.y + ",layer = " + p.layerId + ", angle:" + angle);

            if (!firstFixReported) {
                Logger.log(String.format("初次定位耗时:%d", ((System.currentTimeMillis() - startTime) / 1000)));
                firstFixReported = true;
            }

            lastLocateTime = timestamp;
            // This throttles reporting. With reportInterval 1000 and a last report at 0, timestamp
            // 1500 is reported and becomes the last report, and a later fix at 2200 is skipped
            // because 700 < 1000.
            if (timestamp - lastReportTime >= config.reportInterval) {
                lastReportTime = timestamp;

                int floorIndex = 0;
                // The native layer id maps to a floor index when the map has an entry for it;
                // otherwise floor index 0 is used.
                if (DXLocationConfig.getInstance().mFloorNum2FloorIndexMap != null && DXLocationConfig.getInstance().mFloorNum2FloorIndexMap.containsKey(p.layerId)) {
                    floorIndex = DXLocationConfig.getInstance().mFloorNum2FloorIndexMap.get(p.layerId);
                }

                DXLocationResult result = new DXLocationResult();
                result.setIndoor(false);
                result.longitude = p.x;
                result.latitude = p.y;
                result.Accuracy = 3.0;
                result.mHeading = angle;
                result.mBDID = bdid;
                result.mFloorId = DXLocationConfig.getInstance().getFloorIdByFloorIndex(floorIndex);
                result.LocationState = 1;
                result.setSource(3);
                // The second setIndoor call wins, so the dispatched result is marked indoor with
                // source 3.
                result.setIndoor(true);
                resultDispatcher.notifyResult(result, false);
            }
        }

        // report pending sensor errors at most once per errorIntervalMs
        if (lastErrorTime == 0) {
            // The first call only sets the reference time, so the earliest check happens more than
            // errorIntervalMs later. With 5000 and a start at 10000, a call at 15000 does not
            // check but one at 15001 does. Only a non-zero error code is sent, as code 1109 with
            // the code under "errno".
            lastErrorTime = timestamp;
        } else if (timestamp - lastErrorTime > errorIntervalMs) {
            lastErrorTime = timestamp;
            long errno = ErrorMonitor.getInstance().getErrorCode();
            if (errno != 0) {
                Bundle b = new Bundle();
                b.putLong("errno", errno);
                ErrorReporter.notifyCodeWithData(mOuterHandlers, 1109, b);
            }
        }
    }

    public void onDataInfoMessage(Message msg) {
    }

    /**
     * Holds the locator through a WeakReference, so queued or delayed messages do not keep it
     * alive. Messages are dropped once the locator is gone or released, and only logged while it
     * is not locating.
     */
    class LocatorHandler extends Handler {
        private final WeakReference locatorRef;

        public LocatorHandler(IndoorLocator locator) {
            this.locatorRef = new WeakReference(locator);
        }

        @Override
        public void handleMessage(Message msg) {
            IndoorLocator locator = (IndoorLocator)this.locatorRef.get();
            if (locator != null && !locator.released) {

                if (!locator.mIsLocating) {
                    Logger.log("OnlineLocation is not running, can't process any message!please start locating");
                } else {
                    try {
                        // Codes 714 to 721 are forwarded to the outer handlers before the switch,
                        // and none of them has a case of its own.
                        if (msg.what >= 714 && msg.what <= 721) {
                            ErrorReporter.notifyCode(locator.mOuterHandlers, msg.what);
                        }

                        switch (msg.what) {
                            case 100:
                                PressureReading pressureItem = (PressureReading) msg.obj;
                                break;
                            case 101:
                                locator.onStepMessage(msg);
                                break;
                            case 212:
                                Logger.log("WIFI/BLE Scan Error!" + msg.what);
                                ErrorReporter.notifyCode(locator.mOuterHandlers, msg.what);
                                break;
                            case 214:
                                locator.onDataInfoMessage(msg);
                                break;
                            case 277:
                                locator.onBuildingChanged(msg);
                                break;
                            case 503: // WIFI_SCAN_ERROR
                            // A scan error resets the scan count and the has-scan flag, so the
                            // 1200 timer logs again until a new scan arrives.
                            case 506:
                                Logger.log("WIFI/BLE Scan Error! set HasScan=false" + msg.what);
                                locator.scanCount = 0;
                                locator.hasWifiScan = false;
                                ErrorReporter.notifyCode(locator.mOuterHandlers, msg.what);
                                break;
                            case 1150:
                                locator.onGpsMessage(msg);
                                break;
                            case 1200:
                                if (!locator.mIsLocating) {
                                    return;
                                }

                                if (!locator.hasWifiScan) {
                                    Logger.log("we have not recived any wifi/ble scan, don't request online locate");
                                }
                                // The message re-posts itself every 2000 ms while locating; it
                                // only logs and requests no locating.
                                sendEmptyMessageDelayed(1200, 2000);
                                break;
                            case 1201:
                                locator.onWifiScan((BleScanRecord) msg.obj);
                                break;
                            case 1202:
                                locator.onPendingScan((BleScanRecord) msg.obj);
                                break;
                            case 1218:
                                Logger.log("InnerMessageCode.MSG_TIMER2");
                                if (locator.mIsLocating) {
                                    // This 100 ms timer re-arms only while locating, so it ends on
                                    // the first tick after stop.
                                    sendEmptyMessageDelayed(1218, 100);
                                }
                                break;
                            case 1605: // MSG_ISDOWNLOADED
                                Logger.log("msg.what == MSG_ISDOWNLOADED");
                                locator.onDownloadedMessage(msg);
                                break;
                            default:
                        }
                    } catch (Throwable e) {
                        // A failure while handling one message, such as a bad cast of msg.obj, is
                        // logged instead of propagating out to the Looper.
                        Logger.logError(e);
                    }

                }
            }
        }
    }

}
