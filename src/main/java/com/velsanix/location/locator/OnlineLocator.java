/*
 * A singleton indoor locator that turns sensor messages into location results and passes them to
 * outer handlers. init must run first: it creates the fusion component, the result dispatcher and
 * the LocatorHandler, and start and stop dereference all three. start wires the GPS, BLE,
 * pedometer and simulator providers to the handler and the fusion input, then sets mIsLocating.
 * From then on, LocatorHandler routes each message by its code. Pedometer steps drive the native
 * LocationEvaluator in onLocalization, which dispatches throttled indoor fixes, while GPS data is
 * dispatched as outdoor fixes. Results come back through onResult, which converts them and sends
 * them to mOuterHandlers.
 */
package com.velsanix.location.locator;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.autonavi.indoor.location.ILocator;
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
import com.velsanix.location.provider.ErrorMonitor;
import com.velsanix.location.provider.LocationProvider2;
import com.velsanix.location.provider.SensorCheckManager;
import com.velsanix.location.util.ErrorReporter;
import com.velsanix.location.util.Logger;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Online Server locator
 */
public class OnlineLocator extends ILocator implements IndoorVoteFilter.ResultListener {

    /**
     * Declared volatile so the double-checked locking in getInstance gives other threads a fully
     * constructed instance.
     */
    private static volatile OnlineLocator instance = null;

    public static OnlineLocator getInstance() {
        AppMethodBeat.i(21205);
        // The first check skips the lock once the instance exists. The second check, under the
        // class lock, ensures concurrent first callers create only one locator.
        if (OnlineLocator.instance == null) {
            synchronized (OnlineLocator.class) {
                if (OnlineLocator.instance == null) {
                    OnlineLocator.instance = new OnlineLocator();
                }
            }
        }
        OnlineLocator locator = OnlineLocator.instance;
        AppMethodBeat.o(21205);
        return locator;
    }

    /**
     * Runs the locator's message loop, switching on msg.what. It reaches the locator through a
     * WeakReference.
     */
    class LocatorHandler extends Handler {
        private final WeakReference mOwner;

        public LocatorHandler(OnlineLocator owner) {
            AppMethodBeat.i(21103);
            mOwner = new WeakReference<OnlineLocator>(owner);
            AppMethodBeat.o(21103);
        }

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(21110);
            OnlineLocator locator = (OnlineLocator) mOwner.get();
            // Messages are dropped when the locator is gone or disabled. They are also dropped
            // while not locating, so anything still queued after stop is discarded.
            if (locator == null || locator.disabled) {
                AppMethodBeat.o(21110);
                return;
            }

            if (!locator.mIsLocating) {
                Logger.log("OnlineLocation is not running, can't process any message!please start locating");
                AppMethodBeat.o(21110);
                return;
            }
            try {
                // Push codes in this range are forwarded to the outer handlers as they are
                if (msg.what >= 714
                        && msg.what <= 721) {
                    ErrorReporter.sendCode(locator.mOuterHandlers, msg.what);
                }
                switch (msg.what) {
                    case 1150: // GPS data
                        locator.onGpsData(msg);
                        break;
                    case 101: // pedometer data
                        locator.onPedData(msg);
                        break;
                    case 1202: // scan record
                        locator.hasScan = true;
                        locator.onScanResult((BleScanRecord) msg.obj);
                        break;
                    case 1200: // periodic report timer
                        // Once a 1200 message arrives, it re-posts itself every 2000 ms until
                        // mIsLocating is false. It only logs, each time no scan record has been
                        // seen yet.
                        if (locator.hasScan == false && locator.mIsLocating) {
                            Logger.log("we have not recived any wifi/ble scan, don't request online locate");
                        }
                        if (locator.mIsLocating) {
                            sendEmptyMessageDelayed(1200, 2000);
                        }
                        break;
                    case 277: // building changed
                        locator.onBdidChanged(msg);
                        break;
                    case 212:
                        Logger.log("WIFI/BLE Scan Error!" + msg.what);
                        ErrorReporter.sendCode(locator.mOuterHandlers, msg.what);
                        break;
                    // Clearing hasScan makes the 1200 timer resume its "no scan" log until the
                    // next scan record (1202) arrives.
                    case 506:
                        Logger.log("WIFI/BLE Scan Error! set HasScan=false" + msg.what);
                        locator.scanErrorCount = 0;
                        locator.hasScan = false;
                        ErrorReporter.sendCode(locator.mOuterHandlers, msg.what);
                        break;
                    // Like 1200, this re-posts itself while locating, but every 100 ms.
                    case 1218:
                        Logger.log("InnerMessageCode.MSG_TIMER2");
                        if (locator.mIsLocating) {
                            sendEmptyMessageDelayed(1218, 100);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Throwable e) {
                Logger.logError(e);
            }
            AppMethodBeat.o(21110);
        }
    }

    // 引用
    Context context;
    LocatorHandler handler;
    LocationFusion bleWifiManager;

    ResultDispatcher resultDispatcher;

    // 初始化
    boolean isCryptData = false;        // 加密
    /**
     * Taken from the config singleton when the locator is built. setIndoorLocType can replace it,
     * but only calls before configureEvaluator reach the evaluator.
     */
    String indoorLocType = DXLocationConfig.getInstance().mIndoorLocType;
    String bdid = "";
    String floorId = "";

    String resDir = "";

    String mapDataDir;

    // 运行时
    boolean hasScan = false;
    boolean disabled = false;
    /**
     * Ensures the time-to-first-fix log is written only once per locator.
     */
    boolean firstFixReported = false;

    long startTime = 0;

    /**
     * These hold step times (baseTime from StepInfo). They are compared against reportIntervalMs
     * and errorIntervalMs in onLocalization.
     */
    long lastFixTime = 0;
    long lastReportTime = 0;
    long lastErrorTime = 0;
    long lastUpdateTime = 0;

    int scanErrorCount = 0;
    int errorIntervalMs = 5000;

    long reportIntervalMs = 1000;
    /**
     * The last pedometer heading. It is also stamped onto GPS results in onGpsData.
     */
    float heading = 0;

    OnlineLocator()
    {
        AppMethodBeat.i(21202);
        handler = null;
        bleWifiManager = null;
        resultDispatcher = null;

        // Computed once here. BdidLoadHandler prepends it to the per-building config path.
        mapDataDir = IndoorMapConfig.getInstance().getCacheDir() + "/indoor_navi/map_data/";

        AppMethodBeat.o(21202);
    }

    /**
     * Both the fusion component and the dispatcher report back to this object through onResult.
     * Always returns 0.
     */
    @Override
    public int init(Context context, SensorCheckManager providerManager) {
        AppMethodBeat.i(21213);
        this.context = context;
        // sensors
        mProviderManager = providerManager;

        // core
        bleWifiManager = new LocationFusion();
        bleWifiManager.setResultListener(this);
        resultDispatcher = new ResultDispatcher();
        resultDispatcher.setResultListener(this);

        // loop message dispatcher
        handler = new LocatorHandler(this);
        AppMethodBeat.o(21213);
        return 0;
    }

    /**
     * GPS, BLE and the simulator feed both this handler and the fusion input, while the pedometer
     * feeds only this handler. The simulator's listeners are registered even when replaySensorLog
     * is off; it is enabled and added to the enabled list only when replaySensorLog is on.
     */
    @Override
    public boolean start() {
        AppMethodBeat.i(21218);
        ArrayList<String> provides = new ArrayList<>();

        //我们只接收gps/ble/ped/simulator提供的数据
        LocationProvider2 gpsProvider = mProviderManager.getSensor("provider_gps");
        gpsProvider.registerListener(handler);
        gpsProvider.registerListener(bleWifiManager.inputHandler);
        provides.add("provider_gps");

        LocationProvider2 bleProvider = mProviderManager.getSensor("provider_ble");
        bleProvider.registerListener(bleWifiManager.inputHandler);
        bleProvider.registerListener(handler);
        provides.add("provider_ble");

        LocationProvider2 pedProvider = mProviderManager.getSensor("provider_ped");
        pedProvider.registerListener(handler);
        provides.add("provider_ped");

        LocationProvider2 simulator = mProviderManager.getSensor("provider_simulator");
        simulator.registerListener(bleWifiManager.inputHandler);
        simulator.registerListener(handler);
        if (IndoorMapConfig.getInstance().replaySensorLog) {
            simulator.setEnable(IndoorMapConfig.getInstance().replaySensorLog);
            provides.add("provider_simulator");
        }

        // The locator's own outgoing messages go into the fusion input, and the fusion component's
        // messages come back to this handler.
        registerListener(bleWifiManager.inputHandler);
        bleWifiManager.registerListener(handler);

        startTime = System.currentTimeMillis();

        // Set before the sensors are enabled, so their first messages pass the mIsLocating check
        // in LocatorHandler.
        mIsLocating = true;

        mProviderManager.enableSensors(provides);

        ErrorReporter.sendCode(mOuterHandlers, 1800);

        AppMethodBeat.o(21218);
        return true;
    }

    /**
     * Removes the listeners start added on the four providers and clears mIsLocating, so
     * LocatorHandler ignores later messages.
     */
    @Override
    public void stop() {
        AppMethodBeat.i(21221);

        LocationProvider2 gpsProvider = mProviderManager.getSensor("provider_gps");
        gpsProvider.unregisterListener(handler);
        gpsProvider.unregisterListener(bleWifiManager.inputHandler);

        LocationProvider2 bleProvider = mProviderManager.getSensor("provider_ble");
        bleProvider.unregisterListener(bleWifiManager.inputHandler);
        bleProvider.unregisterListener(handler);

        LocationProvider2 pedProvider = mProviderManager.getSensor("provider_ped");
        pedProvider.unregisterListener(handler);

        LocationProvider2 simulator = mProviderManager.getSensor("provider_simulator");
        simulator.unregisterListener(bleWifiManager.inputHandler);
        simulator.unregisterListener(handler);

        mIsLocating = false;
        AppMethodBeat.o(21221);
    }

    /**
     * Writes the current settings into the evaluator's "main" option set, so it must run after
     * bdid, resDir and indoorLocType hold the values wanted. Spaces in the device model become
     * underscores, e.g. "Pixel 7" becomes "Pixel_7".
     */
    public void configureEvaluator() {
        AppMethodBeat.i(21208);
        String model = Build.MODEL.replace(" ", "_");
        LocationEvaluator.setAssetManagerJni(context.getAssets());
        LocationEvaluator.createConfigOptions("main", null);
        LocationEvaluator.setConfigOptionsText("main", "isCryptData", isCryptData ? "true" : "false");
        LocationEvaluator.setConfigOptionsText("main", "indoorLocType", indoorLocType);
        LocationEvaluator.setConfigOptionsText("main", "resDir", resDir);
        LocationEvaluator.setConfigOptionsText("main", "bdid", bdid);
        LocationEvaluator.setConfigOptionsText("main", "osName", "android");
        LocationEvaluator.setConfigOptionsText("main", "deviceName", model);
        LocationEvaluator.setConfigOptionsText("main", "outputBleInfo", "true");
        AppMethodBeat.o(21208);
    }

    /**
     * Feeds the fix to the fusion component, then dispatches it as an outdoor result with source
     * 100 and the last pedometer heading.
     */
    public void onGpsData(Message msg) {
        AppMethodBeat.i(21233);
        GpsFix gps = (GpsFix) msg.obj;
        Logger.log("onGPSDataUpdate:" + gps.longitude + ", " + gps.latitude + ",acc:" + gps.accuracy);
        bleWifiManager.onGpsUpdate(gps.longitude, gps.latitude, gps.accuracy, gps.quality);

        LocationResult gpsLocationResult = new LocationResult();
        gpsLocationResult.xCoordinate = gps.longitude;
        gpsLocationResult.yCoordinate = gps.latitude;
        gpsLocationResult.floor = 0;
        gpsLocationResult.radius = 3;
        gpsLocationResult.angle = heading;
        gpsLocationResult.orientation = 1;
        gpsLocationResult.buildingId = "";
        gpsLocationResult.floorId = "";
        gpsLocationResult.source = 7;

        DXLocationResult dxResult = new DXLocationResult();
        dxResult.setIndoor(false);
        dxResult.longitude = gps.longitude;
        dxResult.latitude = gps.latitude;
        dxResult.Accuracy = gps.accuracy;
        dxResult.mHeading = heading;
        dxResult.mGPSLocationType = gps.quality;
        dxResult.setSource(100);

        resultDispatcher.dispatch(dxResult, false);
        AppMethodBeat.o(21233);
    }

    /**
     * Acts only when the building name changes. A floor change within the same building leaves
     * bdid and floorId untouched and starts no download.
     */
    public void onBdidChanged(Message msg) {
        AppMethodBeat.i(21236);
        BuildingInfo bi = (BuildingInfo) msg.obj;
        // don't recreate when floor changed
        if (!Objects.equals(bdid, bi.getName())) {
            final String params = IndoorMapConfig.getInstance().getMapId();
            // bdid is updated before the download starts, so the BdidLoadHandler created below
            // builds its path from the new building.
            bdid = bi.getName();
            floorId = bi.getTag();
            RemoteDataLoader.startConfigDownload(new BdidLoadHandler(this, params), bdid, params);
        }
        AppMethodBeat.o(21236);
    }

    public void setIndoorLocType(String indoorLocType)
    {
        this.indoorLocType = indoorLocType;
    }

    /**
     * Each step is pushed into the evaluator first, so the localization run that follows includes
     * it.
     */
    public void onPedData(Message msg) {
        AppMethodBeat.i(21224);
        if (isLocating()) {
            StepInfo info = (StepInfo)msg.obj;
            if (info != null) {
                LocationEvaluator.putPedDataJni(info.heading, info.stepCount, info.time);
                onLocalization(info.time, (float) info.heading);
            }
        }
        AppMethodBeat.o(21224);
    }

    public void onScanResult(BleScanRecord record) {
        // Scan records are not processed here.
    }

    /**
     * Runs the evaluator once per step and reads result 0. A z above -1 is treated as a valid
     * floor layer and becomes an indoor fix; otherwise code 1801 is sent. While locating, every
     * call also updates heading and polls the error monitor.
     */
    public void onLocalization(long baseTime, float heading) {
        AppMethodBeat.i(21242);
        if (isLocating()) {
            this.heading = heading;
            LocationEvaluator.updateLocalizationResultJni();
            PositionResult result = LocationEvaluator.getLocalizationResultFlatBuffer(0);

            if (result.z > -1) {
                Logger.log("offline success: WP : x = " + result.x + ",p.y = " + result.y + ",layer = " + result.z + ", angle:" + heading);
                if (!this.firstFixReported) {
                    Logger.log(String.format("初次定位耗时:%d", (System.currentTimeMillis() - this.startTime) / 1000));
                    this.firstFixReported = true;
                }
                this.lastFixTime = baseTime;
                // Results are reported at most once per reporting interval
                if (this.lastFixTime - this.lastReportTime >= this.reportIntervalMs) {
                    this.lastReportTime = baseTime;

                    int floorIndex = (int)result.z;
                    DXLocationResult dxResult = new DXLocationResult();
                    dxResult.setIndoor(false);
                    dxResult.longitude = result.x;
                    dxResult.latitude = result.y;
                    // The floor index maps to a floor id through the configuration that
                    // BdidLoadHandler loaded for this building.
                    dxResult.mFloorId = DXLocationConfig.getInstance().getFloorIdByFloorIndex(floorIndex);
                    dxResult.mBDID = bdid;
                    dxResult.Accuracy = 3d;
                    dxResult.mHeading = heading;
                    dxResult.LocationState = 1;
                    dxResult.setSource(3);
                    dxResult.setIndoor(true);
                    resultDispatcher.dispatch(dxResult, false);
                }
            } else {
                ErrorReporter.sendCodeWithData(mOuterHandlers, 1801, 0);
            }

            // Poll the error monitor once per error interval
            if (this.lastErrorTime == 0) {
                this.lastErrorTime = baseTime;
            } else if (baseTime - this.lastErrorTime > this.errorIntervalMs) {
                this.lastErrorTime = baseTime;
                long errno = ErrorMonitor.getInstance().getErrorCode();
                if (errno != 0) {
                    Bundle bd = new Bundle();
                    bd.putLong("errno", errno);
                    ErrorReporter.sendCodeWithData(mOuterHandlers, 1109, bd);
                }
            }
        }
        AppMethodBeat.o(21242);
    }

    /**
     * Called by the fusion component and the result dispatcher. It copies coordinates, accuracy as
     * radius, heading, building and floor id into a LocationResult, with floor fixed at 0 and
     * orientation at 1.
     */
    @Override
    public void onResult(final DXLocationResult result) {
        AppMethodBeat.i(21227);
        LocationResult locResult = new LocationResult();
        locResult.xCoordinate = result.longitude;
        locResult.yCoordinate = result.latitude;
        locResult.floor = 0;
        locResult.radius = (float) result.Accuracy;
        locResult.angle = result.mHeading;
        locResult.orientation = 1;
        locResult.buildingId = result.mBDID;
        locResult.floorId = result.mFloorId;

        ErrorReporter.sendLocationResult(mOuterHandlers, false, locResult, "");
        AppMethodBeat.o(21227);
    }
}
