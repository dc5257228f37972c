/*
 * Online indoor localization singleton that combines sensor streams with the native engine and
 * reports results outward. init builds a LocationFusion and a ResultDispatcher, gives both this
 * object as result listener, and creates the OnlineHandler. start registers listeners on the
 * providers, sets mIsLocating and can start a 1218 timer that polls the engine every second. Step
 * data and the poll both pass through onOfflineLocationResult, which reads the engine's position,
 * throttles it by outputIntervalMs and dispatches it. A 277 message switches the building and
 * starts a configuration download that BuildingChangeHandler applies.
 */
package com.velsanix.location.locator;

import android.content.Context;
import android.os.Build;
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

public class OnlineLocator3 extends ILocator implements IndoorVoteFilter.ResultListener {

    static private volatile OnlineLocator3 instance;

    /**
     * Double-checked lazy creation; because instance is volatile, an object seen outside the lock
     * is fully constructed.
     */
    public static OnlineLocator3 getInstance() {
        if (instance == null) {
            synchronized (OnlineLocator3.class) {
                if (instance == null) {
                    instance = new OnlineLocator3();
                }
            }
        }
        return instance;
    }

    /**
     * 内部消息处理器
     */
    class OnlineHandler extends Handler {

        /**
         * Weak reference to the locator. Messages are dropped once it is collected, after release,
         * or while locating is off.
         */
        private final WeakReference outerRef;

        /**
         * Uses the Handler constructor without a looper, so it binds to the looper of the thread
         * that calls init. That thread must have a looper.
         */
        public OnlineHandler(OnlineLocator3 outerInst) {
            outerRef = new WeakReference(outerInst);
        }

        @Override
        public void handleMessage(Message msg) {
            OnlineLocator3 outerInst = (OnlineLocator3) this.outerRef.get();
            if (outerInst == null || outerInst.released) {
                return;
            }
            if (!outerInst.mIsLocating) {
                Logger.log("OnlineLocation is not running, can't process any message!please start locating");
                return;
            }

            try {
                // Status codes 714 to 721 go to the outer handlers; none of them matches a case
                // below.
                if (msg.what >= 714 && msg.what <= 721) {
                    ErrorReporter.sendStatus(outerInst.mOuterHandlers, msg.what);
                }

                switch (msg.what) {
                    case 1150:
                        outerInst.onGpsDataUpdate(msg);
                        break;
                    case 101:
                        outerInst.onPedDataUpdate(msg);
                        break;
                    case 1218:
                        if (outerInst.mIsLocating) {
                            // Each 1218 tick polls the engine with the current time and heading 0,
                            // which also overwrites the stored heading. The next tick is queued
                            // 1000 ms later, and only while locating.
                            outerInst.onOfflineLocationResult(System.currentTimeMillis(), 0.0f);
                            // 定时器触发
                            sendEmptyMessageDelayed(1218, 1000);
                        }
                        break;

                    case 277:
                        outerInst.onBuildingChanged(msg);
                        break;

                    case 1202:
                        // Any 1202 beacon scan sets hasScan, which only decides whether the 1200
                        // tick logs; a 506 message clears it again.
                        outerInst.hasScan = true;
                        outerInst.onBeaconScanData((BleScanRecord) msg.obj);
                        break;
                    case 1200:
                        if (outerInst.mIsLocating) {
                            if (!outerInst.hasScan) {
                                Logger.log("we have not recived any wifi/ble scan, don't request online locate");
                            }
                            // The 1200 tick only logs when no scan has arrived, and it requeues
                            // itself after 2000 ms while locating.
                            sendEmptyMessageDelayed(1200, 2000);
                        }
                        break;

                    case 1801: {
                        break;
                    }


                    case 212: {
                        Logger.log("WIFI/BLE Scan Error!" + msg.what);
                        ErrorReporter.sendStatus(outerInst.mOuterHandlers, msg.what);
                        break;
                    }

                    case 506: {
                        Logger.log("WIFI/BLE Scan Error! set HasScan=false" + msg.what);
                        outerInst.scanErrorCount = 0;
                        outerInst.hasScan = false;
                        ErrorReporter.sendStatus(outerInst.mOuterHandlers, msg.what);
                        break;
                    }
                }
            } catch (Throwable e) {
                Logger.logError(e);
            }
        }
    }

    boolean released = false;
    Context context = null;
    boolean cryptDataEnabled = false;
    String indoorLocType = DXLocationConfig.getInstance().mIndoorLocType;
    /**
     * The building the engine is configured for. onBuildingChanged compares against it to skip
     * repeated changes, and BuildingChangeHandler reads it to find the building's folder.
     */
    String buildingId = "";
    String floorId = "";
    String resDir = "";
    boolean hasScan = false;
    boolean firstFixReported = false;
    /**
     * Set by start and used once, on the first fix with z above -1, to log the whole seconds until
     * that fix.
     */
    long startTimeMs = 0;

    LocationFusion fusion;
    ResultDispatcher resultDispatcher;
    /**
     * Root of the cached map data; BuildingChangeHandler appends the map id and "/location/" to
     * it.
     */
    String mapRootDir = IndoorMapConfig.getInstance().getCacheDir() + "/indoor_navi/map_data/";

    long lastLocateTimeMs = 0;
    long lastOutputTimeMs = 0;
    long lastErrnoCheckTimeMs = 0;
    long pendingTimeMs = 0;
    int scanErrorCount = 0;
    /**
     * Limits errno polling in onOfflineLocationResult to at most once per this many milliseconds,
     * measured on the times passed in.
     */
    int errnoIntervalMs = 5000;
    /**
     * Works with lastOutputTimeMs to throttle dispatch. With 200 ms, fixes at times 1000, 1150 and
     * 1210 are dispatched only at 1000 and 1210, since 1150 is 150 ms after the last output.
     */
    long outputIntervalMs = 200;     // ms
    /**
     * The last heading passed to onOfflineLocationResult; onGpsDataUpdate copies it into its
     * results.
     */
    float heading = 0;



    OnlineLocator3() {
        fusion = null;
        resultDispatcher = null;
    }

    /**
     * Created in init and null before it, so getInnerHandler returns null until then. start also
     * dereferences fusion, so it needs init first as well.
     */
    OnlineHandler handler = null;

    /**
     * 供外部调用获取线程句柄
     *
     * @return Handler
     */
    @Override
    public Handler getInnerHandler() {
        return handler;
    }

    /**
     * 供外部调用
     *
     * @param ctx              context
     * @param mProviderManager 外部注入的ProviderManager对象
     * @return 0 成功
     */
    @Override
    public int init(Context ctx, SensorCheckManager mProviderManager) {
        hglog.callers();
        this.context = ctx;
        this.mProviderManager = mProviderManager;
        fusion = new LocationFusion();
        // Both fusion and the dispatcher report back to this object's onResult.
        fusion.setResultListener(this);
        resultDispatcher = new ResultDispatcher();
        resultDispatcher.setResultListener(this);

        handler = new OnlineHandler(this);
        LocalizationHandler.initialize("");
        return 0;
    }

    /**
     * 外部调用，注册传感器监听并启动定位
     *
     * @return true
     */
    @Override
    public boolean start() {
        hglog.callers();

        ArrayList<String> sensorList = new ArrayList<String>();

        // Each provider receives this locator's handler and, except ped, fusion's dataHandler.
        // stop unregisters the same provider listeners in the same pattern.
        LocationProvider2 gpsProvider = mProviderManager.getSensor("provider_gps");
        gpsProvider.registerListener(handler);
        gpsProvider.registerListener(fusion.dataHandler);
        sensorList.add("provider_gps");

        LocationProvider2 ble = mProviderManager.getSensor("provider_ble");
        ble.registerListener(fusion.dataHandler);
        ble.registerListener(handler);
        sensorList.add("provider_ble");

        LocationProvider2 ped = mProviderManager.getSensor("provider_ped");
        ped.registerListener(handler);
        sensorList.add("provider_ped");


        // Sampled before the sensors are enabled; only a status of 0 starts the 1218 poll below.
        int communicationSensorStatus = ErrorMonitor.getInstance().getCommunicationSensorStatus();

        // The simulator is always registered, but it is enabled and listed for enableSensors only
        // when replaySensorLog is on.
        LocationProvider2 sim = mProviderManager.getSensor("provider_simulator");
        sim.registerListener(fusion.dataHandler);
        sim.registerListener(handler);
        if (IndoorMapConfig.getInstance().replaySensorLog) {
            sim.setEnable(IndoorMapConfig.getInstance().replaySensorLog);
            sensorList.add("provider_simulator");
        }

        // This locator registers fusion's data handler as its own listener, and fusion registers
        // this handler, so data flows both ways.
        this.registerListener(fusion.dataHandler);
        fusion.registerListener(handler);
        startTimeMs = System.currentTimeMillis();
        // mIsLocating must be true before the poll or any sensor message arrives, because the
        // handler drops every message while it is false.
        mIsLocating = true;
        mProviderManager.enableSensors(sensorList);

        // Status 1800 goes to the outer handlers once per start.
        ErrorReporter.sendStatus(mOuterHandlers, 1800);

        if (communicationSensorStatus == 0) {
            handler.sendEmptyMessageDelayed(1218, 1000);
        }

        return true;
    }

    @Override
    public void stop()
    {
        // Detaches the listeners start attached, clears mIsLocating and cancels the poll timer;
        // enabled sensors are left as they are.
        hglog.callers();
        mIsLocating = false;
        handler.removeMessages(1218);

        LocationProvider2 gpsProvider = mProviderManager.getSensor("provider_gps");
        gpsProvider.unregisterListener(handler);
        gpsProvider.unregisterListener(fusion.dataHandler);

        LocationProvider2 ble = mProviderManager.getSensor("provider_ble");
        ble.unregisterListener(fusion.dataHandler);
        ble.unregisterListener(handler);

        LocationProvider2 ped = mProviderManager.getSensor("provider_ped");
        ped.unregisterListener(handler);

        LocationProvider2 sim = mProviderManager.getSensor("provider_simulator");
        sim.unregisterListener(fusion.dataHandler);
        sim.unregisterListener(handler);
    }


    /**
     * Rebuilds the "main" option set with the given resource directory and the current buildingId,
     * and needs context from init. BuildingChangeHandler calls it between LocalizationHandler
     * shutdown and launch. The location type sent here is DXLocationConfig's
     * mIndoorLocationMethod, not the indoorLocType field.
     */
    public void initLocalizationConfig(String resDir) {
        String deviceName = Build.MODEL.replace(" ", "_");
        LocationEvaluator.setAssetManagerJni(context.getAssets());
        LocationEvaluator.createConfigOptions("main", null);
        LocationEvaluator.setConfigOptionsText("main", "isCryptData", cryptDataEnabled ? "true" : "false");

        LocationEvaluator.setConfigOptionsText("main", "indoorLocType",
                DXLocationConfig.getInstance().mIndoorLocationMethod);
        LocationEvaluator.setConfigOptionsText("main", "resDir", resDir);
        LocationEvaluator.setConfigOptionsText("main", "bdid", buildingId);
        LocationEvaluator.setConfigOptionsText("main", "osName", "android");
        LocationEvaluator.setConfigOptionsText("main", "deviceName", deviceName);
        // 接口输出BLEInfo
        LocationEvaluator.setConfigOptionsText("main", "outputBleInfo", "true");
    }

    /**
     * 设置室内定位类型，外部调用
     *
     * @param opt 定位类型
     */
    public void setIndoorLocType(String opt) {
        indoorLocType = opt;
    }



    /**
     * 地图切换消息处理
     *
     * @param msg 消息对象
     */
    public void onBuildingChanged(Message msg) {
        // msg.obj must be a BuildingInfo; its name serves as the building id and its tag as the
        // floor id. A name equal to the current buildingId returns early, so a repeated change
        // starts no download.
        BuildingInfo bi = (BuildingInfo) msg.obj;
        hglog.d("%s => %s", buildingId, bi.getName());
        if (buildingId.equals(bi.getName())) {
            return;
        }

        String us = IndoorMapConfig.getInstance().getMapId();

        // buildingId changes before the download starts, so the BuildingChangeHandler created
        // below reads the new id when the data arrives.
        buildingId = bi.getName();
        floorId = bi.getTag();

        RemoteDataLoader.startConfigDownload(new BuildingChangeHandler(this, us),
                buildingId,
                us);
    }



    /**
     * GPS 定位消息
     */
    public void onGpsDataUpdate(Message msg) {
        GpsFix result = (GpsFix) msg.obj;
        hglog.d("onGPSDataUpdate:" + result.longitude + ", " + result.latitude + ",acc:" + result.accuracy);

        // The fix goes to fusion and also straight to the dispatcher as an outdoor result with
        // source 100.
        fusion.onGpsLocation(result.longitude, result.latitude, result.accuracy, result.quality);

        LocationResult re = new LocationResult();
        re.xCoordinate = result.longitude;
        re.yCoordinate = result.latitude;
        re.floor = 0;
        re.radius = 3.0f;
        re.angle = (float) heading;
        re.orientation = 1;
        re.buildingId = "";
        re.floorId = "";
        re.source = 7;

        DXLocationResult dxr = new DXLocationResult();
        dxr.setIndoor(false);
        dxr.longitude = result.longitude;
        dxr.latitude = result.latitude;
        dxr.Accuracy = result.accuracy;
        dxr.mHeading = (float) heading;
        dxr.mGPSLocationType = result.quality;
        dxr.setSource(100);

        resultDispatcher.dispatch(dxr, false);
    }

    /**
     * PDR数据更新
     *
     * @param msg msg对象
     */
    public void onPedDataUpdate(Message msg) {
        // Steps are dropped unless locating, and a null obj is ignored.
        if (!isLocating()) {
            return;
        }

        StepInfo stepInfo = (StepInfo) msg.obj;

        if (stepInfo != null) {
            // The step's own timestamp feeds both the engine and the output throttle in
            // onOfflineLocationResult. The step heading becomes the stored heading.
            LocationEvaluator.putPedDataJni(stepInfo.heading,
                    stepInfo.stepCount,
                    stepInfo.time);

            onOfflineLocationResult(stepInfo.time, (float)stepInfo.heading);
        }
    }

    /**
     * 定位结果反馈
     *
     * @param dxr 定位结果对象
     */
    @Override
    public void onResult(DXLocationResult dxr) {
        // Converts a dispatched result for the outer handlers. Coordinates copy across, accuracy
        // becomes the radius and floor is always 0, while the building id, floor id and check
        // point come from the result.
        LocationResult lr = new LocationResult();
        lr.xCoordinate = dxr.longitude;
        lr.yCoordinate = dxr.latitude;
        lr.floor = 0;
        lr.radius = (float) dxr.Accuracy;
        lr.angle = dxr.mHeading;
        lr.orientation = 1;
        lr.buildingId = dxr.mBDID;
        lr.floorId = dxr.mFloorId;
        lr.checkPoint = dxr.CheckPointResult;

        hglog.d(lr);

        ErrorReporter.sendResult(mOuterHandlers, false, lr, "");
    }


    /**
     * Beacon扫描结果反馈
     *
     * @param data Beacon扫描数据
     */
    public void onBeaconScanData(BleScanRecord data) {
        ArrayList<com.velsanix.navigation.location.services.sensors.beacon.BeaconMacRssRecord> apRssRecords = new ArrayList<com.velsanix.navigation.location.services.sensors.beacon.BeaconMacRssRecord>();
        int i = 0;
        // Each scan entry's bssid and rssi become a BeaconMacRssRecord, in order. The whole list
        // goes to the engine in one call with the fixed argument 2.
        for (i = 0; i < data.entries.size(); i++) {
            WifiAp wifiAp = data.entries.get(i);
            apRssRecords.add(new com.velsanix.navigation.location.services.sensors.beacon.BeaconMacRssRecord(wifiAp.bssid, wifiAp.rssi));
        }
        LocalizationHandler.putBeaconScanData(apRssRecords, 2);
    }

    /**
     * 离线定位结果处理
     *
     * @param time    时间戳
     * @param heading 朝向角度
     */
    public void onOfflineLocationResult(long time, float heading) {
        if (!isLocating()) {
            return;
        }
        this.heading = heading;

        // The engine is updated and then read at index 0. z is the layer, and any value above -1
        // counts as a fix.
        LocationEvaluator.updateLocalizationResultJni();
        PositionResult lr = LocationEvaluator.getLocalizationResultFlatBuffer(0);

        hglog.d("offline success: WP : " + lr.x + "," + lr.y + ",layer = " + lr.z + ", angle:" + heading +","+time+","+lastOutputTimeMs);

        if (lr.z > -1) {
            if (!firstFixReported) {
                // Logged once per instance, because start and stop do not reset firstFixReported.
                // The value is in whole seconds, so 4500 ms prints 4.
                Logger.log(String.format("初次定位耗时:%d", (System.currentTimeMillis() - startTimeMs) / 1000));
                firstFixReported = true;
            }
            // Updated on every fix, even when output is throttled.
            lastLocateTimeMs = time;
            if (time - lastOutputTimeMs >= outputIntervalMs) {
                lastOutputTimeMs = time;

                // z is truncated to an int floor index and then mapped to a floor id through
                // DXLocationConfig.
                int floor = (int)lr.z;
                DXLocationResult re = new DXLocationResult();
                re.setIndoor(false);
                re.longitude = lr.x;
                re.latitude = lr.y;
                re.mFloorId = DXLocationConfig.getInstance().getFloorIdByFloorIndex(floor);
                re.mBDID = buildingId;
                re.Accuracy = 3;
                re.mHeading = heading;
                re.LocationState = 1;
                re.setSource(3);
                re.setIndoor(true);
                re.CheckPointResult = lr.checkPointResult;
                hglog.d(re);
                resultDispatcher.dispatch(re, false);
            }
        } else {
            // 定位失败，通知外部
            ErrorReporter.sendStatusWithExtra(mOuterHandlers, 1801, 0);
        }

        // The first call only records a baseline. After that, errno is read once more than
        // errnoIntervalMs has passed: with times 10000 and then 15001 it is read, since 5001
        // exceeds 5000. A nonzero errno goes out as status 1109 with an "errno" bundle.
        if (lastErrnoCheckTimeMs == 0) {
            lastErrnoCheckTimeMs = time;
        }
        else if (time - lastErrnoCheckTimeMs > errnoIntervalMs) {
            lastErrnoCheckTimeMs = time;
            long errno = ErrorMonitor.getInstance().getErrno();
            if (errno != 0) {
                Bundle data = new Bundle();
                data.putLong("errno", errno);
                ErrorReporter.sendStatusWithExtra(mOuterHandlers, 1109, data);
            }
        }
    }


}
