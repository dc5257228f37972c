/*
 * Singleton locator that combines wifi access-point results with pedestrian step data through the
 * offline LocalizationHandler and LocationEvaluator engine. init must run before start: it keeps
 * the context and sensor provider, creates the message handler and result dispatcher, and writes
 * the engine options. start then subscribes the handler to the wifi and step providers. Wifi
 * results go to both the dispatcher and the engine, while each step message asks the engine for a
 * new fix and passes it to the dispatcher at most once per publish interval. onResult turns
 * results into LocationResult for the outer handlers and restarts the engine on a building change.
 */
package com.velsanix.location.locator;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.indoor.location.ILocator;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.location.constant.Configuration;
import com.velsanix.location.core.IndoorVoteFilter;
import com.velsanix.location.core.ResultDispatcher;
import com.velsanix.location.entity.LocationResult;
import com.velsanix.location.entity.StepInfo;
import com.velsanix.location.provider.ErrorMonitor;
import com.velsanix.location.provider.SensorCheckManager;
import com.velsanix.location.util.ErrorReporter;
import com.velsanix.location.util.Logger;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WifiLocator extends ILocator
        implements IndoorVoteFilter.ResultListener
{
    /**
     * Declared volatile so that the unlocked check in getInstance never sees a half-built
     * instance.
     */
    private static volatile WifiLocator instance;
    Context context;
    boolean cryptData;
    /**
     * Building id held in the engine options. onResult updates it when a result carries a
     * different building.
     */
    String bdid;
    boolean receivedScan;
    /**
     * When true, every message reaching the handler is ignored.
     */
    boolean disabled;
    /**
     * Set after the first successful fix, so the first-fix duration is logged once per instance;
     * stop does not clear it.
     */
    boolean firstFixLogged;
    long startTime;
    long lastUpdateTime;
    /**
     * Uses the clock of StepInfo.time, since updateLocation is called with the step time. It
     * starts at 0.
     */
    long lastPublishTime;
    /**
     * A value of 0 means no error window is open, so the next updateLocation just records its
     * timestamp.
     */
    long lastErrorTime;
    int errorIntervalMs;
    long publishIntervalMs;
    Configuration configuration;
    ResultDispatcher resultDispatcher;
    float heading;
    SensorCheckManager provider;
    MessageHandler messageHandler;

    WifiLocator()
    {
        this.context = null;

        this.cryptData = false;

        this.bdid = "B000A00001";

        this.receivedScan = false;

        this.disabled = false;

        this.firstFixLogged = false;

        this.startTime = 0L;

        this.lastUpdateTime = 0L;

        this.lastPublishTime = 0L;

        this.lastErrorTime = 0L;

        this.errorIntervalMs = 5000;

        this.publishIntervalMs = 1000L;

        this.configuration = null;

        this.resultDispatcher = null;

        this.heading = 0.0F;

        this.provider = null;

        this.messageHandler = null;
    }

    /**
     * Creates the instance lazily, and the lock is taken only while the field is still null.
     */
    public static WifiLocator getInstance()
    {
        AppMethodBeat.i(22073);
        if (instance == null) {
            synchronized (WifiLocator.class) {
                if (instance == null) {
                    instance = new WifiLocator();
                }
            }
        }
        WifiLocator locator = instance;
        AppMethodBeat.o(22073);
        return locator;
    }

    /**
     * Must run before start and stop, which use the provider and handler assigned here.
     * configureEngine writes the options before LocalizationHandler.initialize runs. Always
     * returns 0.
     */
    @Override
    public int init(Context context, SensorCheckManager provider)
    {
        AppMethodBeat.i(22077);
        this.context = context;
        this.provider = provider;

        this.messageHandler = new MessageHandler(this);

        this.resultDispatcher = new ResultDispatcher();

        this.resultDispatcher.setResultListener(this);

        configureEngine();

        LocalizationHandler.initialize("");
        AppMethodBeat.o(22077);
        return 0;
    }

    /**
     * The wifi and step providers share one MessageHandler that dispatches on msg.what. Messages
     * arriving before mIsLocating is set fail the handler's locating check and are dropped.
     */
    @Override
    public boolean start()
    {
        AppMethodBeat.i(22081);
        ArrayList<String> sensors = new ArrayList();

        this.provider.getSensor("provider_wifi_ap").registerListener(this.messageHandler);
        sensors.add("provider_wifi_ap");

        this.provider.getSensor("provider_ped").registerListener(this.messageHandler);
        sensors.add("provider_ped");

        this.provider.enableSensors(sensors);

        // Start of locating, used to log the first-fix duration in whole seconds.
        this.startTime = System.currentTimeMillis();

        this.mIsLocating = true;

        LocalizationHandler.start();
        AppMethodBeat.o(22081);
        return true;
    }

    /**
     * Stops the engine first and then removes the listeners. Clearing mIsLocating makes the
     * handler skip anything still queued.
     */
    @Override
    public void stop()
    {
        AppMethodBeat.i(22084);
        LocalizationHandler.stop();


        this.provider.getSensor("provider_wifi_ap").unregisterListener(this.messageHandler);

        this.provider.getSensor("provider_ped").unregisterListener(this.messageHandler);

        this.mIsLocating = false;
        AppMethodBeat.o(22084);
    }

    /**
     * Expects msg.obj to be a DXLocationResult, and a null obj fails at the field reads. The
     * result is added to the dispatcher with true and passed to the engine with the current
     * wall-clock time rather than any time taken from the message.
     */
    public void processWifiResult(Message msg)
    {
        AppMethodBeat.i(22086);
        DXLocationResult indoorPosition = (DXLocationResult)msg.obj;

        this.resultDispatcher.addResult(indoorPosition, true);

        LocationEvaluator.putPositionDataJni(indoorPosition.longitude, indoorPosition.latitude, indoorPosition.Z, indoorPosition.Accuracy, indoorPosition.type, System.currentTimeMillis());
        AppMethodBeat.o(22086);
    }

    /**
     * Ignored unless locating or when obj is null. Step heading, count and time go to the engine,
     * then updateLocation runs on the step's own time, so both intervals are measured in step
     * timestamps.
     */
    public void processPedMessage(Message msg)
    {
        AppMethodBeat.i(22090);
        if (!isLocating()) {
            AppMethodBeat.o(22090);
            return;
        }
        StepInfo info = (StepInfo)msg.obj;
        if (info != null) {
            LocationEvaluator.putPedDataJni(info.heading, info.stepCount, info.time);
            updateLocation(info.time, (float)info.heading);
        }
        AppMethodBeat.o(22090);
    }

    /**
     * Fills the "main" option set ahead of initialization. Spaces in the device model become
     * underscores, so "A B C" is sent as "A_B_C". isCryptData is sent as "false" while cryptData
     * keeps its default.
     */
    private void configureEngine()
    {
        AppMethodBeat.i(22088);
        String name = Build.MODEL.replace(" ", "_");

        LocationEvaluator.setAssetManagerJni(this.context.getAssets());

        LocationEvaluator.createConfigOptions("main", null);

        LocationEvaluator.setConfigOptionsText("main", "isCryptData", this.cryptData ? "true" : "false");

        LocationEvaluator.setConfigOptionsText("main", "bdid", this.bdid);

        LocationEvaluator.setConfigOptionsText("main", "osName", "android");

        LocationEvaluator.setConfigOptionsText("main", "deviceName", name);

        LocationEvaluator.setConfigOptionsText("main", "outputBleInfo", "false");
        AppMethodBeat.o(22088);
    }

    /**
     * TextUtils.equals counts two nulls as equal, so a null mBDID is treated as a change only if
     * bdid is non-null.
     */
    @Override
    public void onResult(DXLocationResult result)
    {
        AppMethodBeat.i(22089);

        // Building changed: restart the offline engine with the new building id
        if (!TextUtils.equals(this.bdid, result.mBDID))
        {
            // The id is stored and written into the options after shutdown and before launch, so
            // the engine is launched with the updated option.
            this.bdid = result.mBDID;

            LocalizationHandler.stop();
            LocalizationHandler.shutdown();


            LocationEvaluator.setConfigOptionsText("main", "bdid", this.bdid);

            LocalizationHandler.launch();
            LocalizationHandler.start();
        }

        LocationResult mSuitablePositionResult = new LocationResult();
        mSuitablePositionResult.xCoordinate = result.longitude;
        mSuitablePositionResult.yCoordinate = result.latitude;
        // floor (z) is always 0 and orientation (locationState) is always 1, regardless of input.
        mSuitablePositionResult.floor = 0;
        // The double Accuracy is narrowed to a float radius.
        mSuitablePositionResult.radius = (float)result.Accuracy;
        mSuitablePositionResult.angle = result.mHeading;
        mSuitablePositionResult.orientation = 1;
        mSuitablePositionResult.buildingId = result.mBDID;
        mSuitablePositionResult.floorId = result.mFloorId;
        ErrorReporter.sendLocationResult(this.mOuterHandlers, false, mSuitablePositionResult, "");
        AppMethodBeat.o(22089);
    }

    /**
     * Only while locating: recomputes in the engine, reads result 0 and accepts z above -1 as a
     * fix. Otherwise message 1801 with 0 goes to the outer handlers.
     */
    public void updateLocation(long timestamp, float heading)
    {
        AppMethodBeat.i(22095);
        if (!isLocating()) {
            AppMethodBeat.o(22095);
            return;
        }
        this.heading = heading;
        LocationEvaluator.updateLocalizationResultJni();
        PositionResult pos = LocationEvaluator.getLocalizationResultFlatBuffer(0);
        // Anything at or below -1.0 counts as no fix. For example, z = 0.0 passes and z = -1.0
        // fails.
        if (pos.z > -1.0D) {
            Logger.log("offline success: WP : x = " + pos.x + ",p.y = " + pos.y + ",layer = " + pos.z + ", angle:" + heading);

            if (!this.firstFixLogged) {
                Logger.log(String.format("初次定位耗时:%d", new Object[] { Long.valueOf((System.currentTimeMillis() - this.startTime) / 1000L) }));
                this.firstFixLogged = true;
            }
            this.lastUpdateTime = timestamp;

            // Publish at most once per publish interval
            if (timestamp - this.lastPublishTime >= this.publishIntervalMs) {
                // Starting from lastPublishTime 0 with the 1000 ms interval, a fix at 3000
                // publishes, one at 3400 is skipped (400 < 1000) and one at 4000 publishes.
                this.lastPublishTime = timestamp;

                // The boxed Double lookup needs an exact match on pos.z. With no map or no
                // matching key, floor index 0 is used.
                int mFloorIndex = 0;
                if ((DXLocationConfig.getInstance().mFloorNum2FloorIndexMap != null) && (DXLocationConfig.getInstance().mFloorNum2FloorIndexMap.containsKey(Double.valueOf(pos.z))))
                {
                    mFloorIndex = DXLocationConfig.getInstance().mFloorNum2FloorIndexMap.get(Double.valueOf(pos.z)).intValue();
                }
                // Accuracy 3.0, state 1 and source 3 are fixed values. The last setIndoor call,
                // with true, sets the flag the result keeps.
                DXLocationResult result = new DXLocationResult();
                result.setIndoor(false);
                result.longitude = pos.x;
                result.latitude = pos.y;
                result.Accuracy = 3.0D;
                result.mHeading = heading;
                result.mBDID = this.bdid;
                result.mFloorId = DXLocationConfig.getInstance().getFloorIdByFloorIndex(mFloorIndex);
                result.LocationState = 1;
                result.setSource(3);

                result.setIndoor(true);


                // Added with false, while wifi results in processWifiResult are added with true.
                this.resultDispatcher.addResult(result, false);
            }
        } else {
            ErrorReporter.sendMessage(this.mOuterHandlers, 1801, Integer.valueOf(0));
        }
        // Report accumulated error codes once per error interval
        if (this.lastErrorTime == 0L) {
            this.lastErrorTime = timestamp;
        } else if (timestamp - this.lastErrorTime > this.errorIntervalMs) {
            this.lastErrorTime = timestamp;

            // Runs whether or not a fix was produced. A zero code sends nothing, yet the window
            // still restarts.
            long bits = ErrorMonitor.getInstance().getErrorCode();
            if (bits != 0L) {
                Bundle bundle = new Bundle();
                bundle.putLong("errno", bits);
                ErrorReporter.sendMessage(this.mOuterHandlers, 1109, bundle);
            }
        }
        AppMethodBeat.o(22095);
    }

    /**
     * Handles messages on its Looper's thread and gets the locator through a weak reference. It
     * drops messages when the locator is gone, disabled or not locating.
     */
    class MessageHandler extends Handler
    {
        private final WeakReference locatorRef;

        public MessageHandler(WifiLocator cls)
        {
            AppMethodBeat.i(22003);
            this.locatorRef = new WeakReference(cls);
            AppMethodBeat.o(22003);
        }

        @Override
        public void handleMessage(Message msg)
        {
            AppMethodBeat.i(22005);
            WifiLocator locator = (WifiLocator)this.locatorRef.get();
            if ((locator == null) || (locator.disabled)) {
                AppMethodBeat.o(22005);
                return;
            }
            if (!locator.mIsLocating) {
                Logger.log("OnlineLocation is not running, can't process any message!please start locating");
                AppMethodBeat.o(22005);
                return;
            }
            try
            {
                // Codes 714 to 721 are passed to the outer handlers unchanged and match no case
                // below.
                if ((msg.what >= 714) && (msg.what <= 721)) {
                    ErrorReporter.sendMessage(locator.mOuterHandlers, msg.what);
                }
                switch (msg.what) {
                    case 101:
                        locator.processPedMessage(msg);
                        break;

                    // Wifi results arrive under this code and go to processWifiResult.
                    case 10000:
                        locator.processWifiResult(msg);
                        break;

                    case 1218:
                        Logger.log("InnerMessageCode.MSG_TIMER2");
                        if (!locator.mIsLocating) {
                            AppMethodBeat.o(22005);
                            return;
                        }
                        // Reposts itself every 100 ms until a delivery finds the locator gone,
                        // disabled or not locating.
                        sendEmptyMessageDelayed(1218, 100L);
                        break;

                    case 1200:
                        if (!locator.mIsLocating) {
                            AppMethodBeat.o(22005);
                            return;
                        }
                        if (!locator.receivedScan) {
                            Logger.log("we have not recived any wifi/ble scan, don't request online locate");
                        }

                        // Reposts every 2000 ms under the same stopping rule. receivedScan only
                        // controls the log line.
                        sendEmptyMessageDelayed(1200, 2000L);
                }
            }
            catch (Throwable t)
            {
                // Logs any failure from one message so that it does not propagate out of
                // handleMessage.
                Logger.log(t);
            }
            AppMethodBeat.o(22005);
        }
    }
}
