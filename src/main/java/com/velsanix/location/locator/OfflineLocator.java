/*
 * Offline localization entry point, held as a lazily created singleton. init stores the context
 * and the injected SensorCheckManager, writes the "main" option set for LocationEvaluator and
 * initializes LocalizationHandler. start launches the engine, enables the gps, wifi, ble and ped
 * providers and disables wifi_ap. The inner OfflineHandler dispatches messages by their what code
 * and passes step counts and headings to LocationEvaluator, stamped with the arrival time. Its
 * 1200 message requeues itself every 2000 ms while mIsLocating is set, and the scan error codes
 * clear hasScan and forward the status to mOuterHandlers.
 */
package com.velsanix.location.locator;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.indoor.location.ILocator;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.entity.BleScanRecord;
import com.velsanix.location.entity.PressureReading;
import com.velsanix.location.entity.StepInfo;
import com.velsanix.location.provider.LocationProvider2;
import com.velsanix.location.provider.SensorCheckManager;
import com.velsanix.location.util.ErrorReporter;
import com.velsanix.location.util.Logger;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;

import java.lang.ref.WeakReference;

/**
 * 离线定位器，启用各传感器并将计步数据交给离线定位算法
 */
public class OfflineLocator extends ILocator {


    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    static private volatile OfflineLocator instance;

    /**
     * The unlocked null test avoids taking the class lock after the first call. The second test
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static OfflineLocator getInstance() {
        if (instance == null) {
            synchronized (OfflineLocator.class) {
                if (instance == null) {
                    instance = new OfflineLocator();
                }
            }
        }
        return instance;
    }

    /**
     * 内部消息处理器
     * TODO: GPS数据目前没有用
     */
    class OfflineHandler extends Handler {
        /**
         * Weak, so a queued message does not keep the locator reachable; handleMessage drops the
         * message once the referent has been collected.
         */
        private final WeakReference outerRef;

        /**
         * Bound to the given looper, so handleMessage runs on that looper's thread.
         */
        public OfflineHandler(Looper main, OfflineLocator outerInst) {
            super(main);
            outerRef = new WeakReference(outerInst);
        }

        @Override
        public void handleMessage(Message msg) {
            OfflineLocator outerInst = (OfflineLocator) this.outerRef.get();
            // Every message is discarded after release or while locating is off. This includes the
            // 1200 timer, which then stops requeuing itself, because only this handler reschedules
            // it.
            if (outerInst == null || outerInst.released) {
                return;
            }
            if (!outerInst.mIsLocating) {
                Logger.log("OnlineLocation is not running, can't process any message!please start locating");
                return;
            }

            try {
                // Codes 714 to 721 inclusive are forwarded as status to the outer handlers before
                // the switch. None of them has its own case, so nothing else happens for them.
                if (msg.what >= 714 && msg.what <= 721) {
                    ErrorReporter.sendStatus(outerInst.mOuterHandlers, msg.what);
                }

                switch (msg.what) {
                    case 1150: {
                        outerInst.onGpsDataUpdate(msg);
                        break;
                    }

                    case 101:
                        // Assumes msg.obj is a StepInfo. A null obj throws on the field access
                        // here, and the catch below logs it.
                        StepInfo stepInfo = (StepInfo) msg.obj;
                        outerInst.onPedData(stepInfo.stepCount, stepInfo.heading);
                        break;
                    case 100: {
                        PressureReading pressure = (PressureReading) msg.obj;
                        break;
                    }

                    case 1200: {                      // 定位请求定时器到了
                        if (outerInst.mIsLocating) {
                            if (outerInst.hasScan) {
                                outerInst.requestOnlineLocate();
                            }
                            else {
                                Logger.log("we have not recived any wifi/ble scan, don't request online locate");
                            }
                            // The repeat is queued 2000 ms after this tick whether or not a locate
                            // was requested, so ticks keep coming at a steady pace while locating.
                            sendEmptyMessageDelayed(1200, 2000);
                        }
                        break;
                    }

                    case 1202:
                        outerInst.onBeaconScanData((BleScanRecord)msg.obj);
                        break;

                    case 214:
                        outerInst.onScanMessage(msg);
                        break;

                    case 212: {
                        Logger.log("WIFI/BLE Scan Error!" + msg.what);
                        ErrorReporter.sendStatus(outerInst.mOuterHandlers, msg.what);
                        break;
                    }

                    case 503:
                    case 506: {
                        Logger.log("WIFI/BLE Scan Error! set HasScan=false" + msg.what);
                        // Both 503 and 506 reset the error count and clear hasScan, so later 1200
                        // ticks skip requestOnlineLocate until hasScan is set again.
                        outerInst.scanErrorCount = 0;
                        outerInst.hasScan = false;
                        ErrorReporter.sendStatus(outerInst.mOuterHandlers, msg.what);
                        break;
                    }
                }
            } catch (Throwable e) {
                // Catching Throwable keeps one bad message, such as a wrong obj type, from
                // breaking message handling; the error is only logged.
                Logger.logError(e);
            }
        }
    }

    boolean released = false;
    Context context = null;
    boolean cryptDataEnabled = false;
    /**
     * Read from the DXLocationConfig singleton once, when the instance is constructed.
     * setIndoorLocType replaces it, and the new value reaches the engine only on the next
     * initLocalizationConfig call.
     */
    String indoorLocType = DXLocationConfig.getInstance().mIndoorLocType;
    protected String buildingId = "";
    protected String resDir = "";
    boolean hasScan = false;
    int scanErrorCount = 0;

    protected SensorCheckManager providers = null;

    OfflineLocator() {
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
        // context must be set before initLocalizationConfig, because that method calls
        // context.getAssets().
        context = ctx;
        providers = mProviderManager;
        // 初始化配置文件
        initLocalizationConfig();
        LocalizationHandler.initialize("");
        return 0;
    }

    /**
     * 外部调用，启动定位算法并开启各传感器
     *
     * @return true
     */
    @Override
    public boolean start() {
        // Needs init to have stored providers first; before init the field is null and the first
        // getSensor call throws NullPointerException.
        LocalizationHandler.launch();

        //start gps provider
        LocationProvider2 gps = providers.getSensor("gps");
        gps.setEnable(true);

        //start wifi provider
        LocationProvider2 wifi = providers.getSensor("wifi");
        wifi.setEnable(true);

        //stop wifi_ap provider
        LocationProvider2 wifi_ap = providers.getSensor("wifi_ap");
        wifi_ap.setEnable(false);

        //start ble provider
        LocationProvider2 ble = providers.getSensor("ble");
        ble.setEnable(true);

        //start pedometer
        LocationProvider2 ped = providers.getSensor("ped");
        ped.setEnable(true);
        return true;
    }

    @Override
    public void stop() {

    }

    public void initLocalizationConfig() {
        // Spaces in the model name become underscores, so a model "ABC 12" is passed as "ABC_12".
        String deviceName = Build.MODEL.replace(" ", "_");
        LocationEvaluator.setAssetManagerJni(context.getAssets());
        // Every option goes into the "main" set created here. All values are strings, so the crypt
        // flag is written as "true" or "false".
        LocationEvaluator.createConfigOptions("main", null);
        LocationEvaluator.setConfigOptionsText("main", "isCryptData", cryptDataEnabled ? "true" : "false");
        LocationEvaluator.setConfigOptionsText("main", "indoorLocType", indoorLocType);
        // resDir and buildingId are copied as they stand when this runs; changing them later takes
        // effect only after another call.
        LocationEvaluator.setConfigOptionsText("main", "resDir", this.resDir);
        LocationEvaluator.setConfigOptionsText("main", "bdid", this.buildingId);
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

    public void onPedData(int cnt, double heading) {
        // The timestamp is taken on arrival rather than from the step event. The argument order is
        // heading, count, then time.
        LocationEvaluator.putPedDataJni(heading, cnt, System.currentTimeMillis());
    }


    public void onGpsDataUpdate(Message msg) {
    }

    public void onScanMessage(Message msg) {
    }


    public void requestOnlineLocate() {
    }

    public void onBeaconScanData(BleScanRecord data) {
    }

}
