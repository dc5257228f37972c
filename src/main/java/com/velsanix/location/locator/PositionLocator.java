/*
 * Singleton locator that combines provider position fixes with pedestrian step data through the
 * offline LocalizationHandler and LocationEvaluator engine. init must run before start: it stores
 * the context and sensor provider, builds the message handler and result dispatcher, and writes
 * the engine options. start then subscribes the handler to the position and step providers.
 * Position messages feed both the dispatcher and the engine, while each step message asks the
 * engine for a fresh fix and hands it to the dispatcher at most once per publish interval.
 * onResult converts results to LocationResult for the outer handlers and restarts the engine when
 * the building id changes.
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

public class PositionLocator extends ILocator
        implements IndoorVoteFilter.ResultListener
{
    /**
     * Declared volatile so that the unlocked read in getInstance sees a fully constructed
     * instance.
     */
    private static volatile PositionLocator instance;
    /**
     * When true, the message handler drops every message before looking at it.
     */
    boolean disabled;
    /**
     * Set after the first successful fix, so the time-to-first-fix line is logged once per
     * instance; stop does not reset it.
     */
    boolean firstFixLogged;
    long startTime;
    long lastUpdateTime;
    /**
     * Measured on the same clock as StepInfo.time, because updateLocation receives the step time.
     * It starts at 0.
     */
    long lastPublishTime;
    /**
     * A value of 0 means the error window has not opened yet, so the next updateLocation only
     * records its timestamp.
     */
    long lastErrorTime;
    int errorIntervalMs;
    long publishIntervalMs;
    Context context;
    Configuration configuration;
    ResultDispatcher resultDispatcher;
    float heading;
    SensorCheckManager provider;
    MessageHandler messageHandler;
    boolean cryptData;
    /**
     * Building id written into the engine options. onResult replaces it when a result names a
     * different building.
     */
    String bdid;
    boolean receivedScan;
    int pendingCount;

    PositionLocator()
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

        this.pendingCount = 0;
    }

    /**
     * Lazy creation with double-checked locking; the lock is taken only while the field is still
     * null.
     */
    public static PositionLocator getInstance()
    {
        AppMethodBeat.i(21981);
        if (instance == null) {
            synchronized (PositionLocator.class) {
                if (instance == null) {
                    instance = new PositionLocator();
                }
            }
        }
        PositionLocator locator = instance;
        AppMethodBeat.o(21981);
        return locator;
    }

    /**
     * Must precede start and stop, which dereference the provider and handler set here. The engine
     * options are written by configureEngine before LocalizationHandler.initialize runs. Always
     * returns 0.
     */
    @Override
    public int init(Context context, SensorCheckManager provider)
    {
        AppMethodBeat.i(21983);
        this.context = context;
        this.provider = provider;

        this.messageHandler = new MessageHandler(this);

        this.resultDispatcher = new ResultDispatcher();

        this.resultDispatcher.setResultListener(this);

        configureEngine();

        LocalizationHandler.initialize("");

        int res=0;
        AppMethodBeat.o(21983);
        return res;
    }

    /**
     * Both providers deliver to the same MessageHandler, which dispatches on msg.what. Anything
     * delivered before mIsLocating is set is dropped by the handler's locating check.
     */
    @Override
    public boolean start()
    {
        AppMethodBeat.i(21985);
        ArrayList<String> sensors = new ArrayList();

        this.provider.getSensor("provider_position").registerListener(this.messageHandler);
        sensors.add("provider_position");

        this.provider.getSensor("provider_ped").registerListener(this.messageHandler);
        sensors.add("provider_ped");

        this.provider.enableSensors(sensors);

        // Baseline for the first-fix duration, which is logged in whole seconds.
        this.startTime = System.currentTimeMillis();

        this.mIsLocating = true;

        LocalizationHandler.start();
        AppMethodBeat.o(21985);
        return true;
    }

    /**
     * The engine is stopped before the listeners are removed. Clearing mIsLocating makes the
     * handler ignore any messages still queued.
     */
    @Override
    public void stop()
    {
        AppMethodBeat.i(21987);
        LocalizationHandler.stop();


        this.provider.getSensor("provider_position").unregisterListener(this.messageHandler);

        this.provider.getSensor("provider_ped").unregisterListener(this.messageHandler);

        this.mIsLocating = false;
        AppMethodBeat.o(21987);
    }

    /**
     * Expects msg.obj to be a DXLocationResult; a null obj fails at the field reads, and the
     * handler's catch logs that failure. The fix goes to the dispatcher flagged true and to the
     * engine stamped with the current wall-clock time, not a time taken from the message.
     */
    public void processPositionResult(Message msg)
    {
        AppMethodBeat.i(21989);
        DXLocationResult indoorPosition = (DXLocationResult)msg.obj;

        this.resultDispatcher.addResult(indoorPosition, true);

        LocationEvaluator.putPositionDataJni(indoorPosition.longitude, indoorPosition.latitude, indoorPosition.Z, indoorPosition.Accuracy, indoorPosition.type, System.currentTimeMillis());
        AppMethodBeat.o(21989);
    }

    /**
     * Works only while locating and ignores a null obj. It forwards heading, step count and time
     * to the engine, then drives updateLocation with the step's own time, so the publish and error
     * intervals run on step timestamps.
     */
    public void processPedMessage(Message msg)
    {
        AppMethodBeat.i(21995);
        if (!isLocating()) {
            AppMethodBeat.o(21995);
            return;
        }
        StepInfo info = (StepInfo)msg.obj;
        if (info != null) {
            LocationEvaluator.putPedDataJni(info.heading, info.stepCount, info.time);
            updateLocation(info.time, (float)info.heading);
        }
        AppMethodBeat.o(21995);
    }

    /**
     * Writes the "main" option set before the engine is initialized. The device model has spaces
     * turned into underscores, so a model "A B C" is sent as "A_B_C". isCryptData is sent as
     * "false" while cryptData keeps its default.
     */
    private void configureEngine()
    {
        AppMethodBeat.i(21991);
        String name = Build.MODEL.replace(" ", "_");

        LocationEvaluator.setAssetManagerJni(this.context.getAssets());

        LocationEvaluator.createConfigOptions("main", null);

        LocationEvaluator.setConfigOptionsText("main", "isCryptData", this.cryptData ? "true" : "false");

        LocationEvaluator.setConfigOptionsText("main", "bdid", this.bdid);

        LocationEvaluator.setConfigOptionsText("main", "osName", "android");

        LocationEvaluator.setConfigOptionsText("main", "deviceName", name);

        LocationEvaluator.setConfigOptionsText("main", "outputBleInfo", "false");
        AppMethodBeat.o(21991);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null mBDID counts as a building change only
     * when bdid is not null.
     */
    @Override
    public void onResult(DXLocationResult result)
    {
        AppMethodBeat.i(21993);

        // Building changed: restart the offline engine with the new building id
        if (!TextUtils.equals(this.bdid, result.mBDID))
        {
            // The new id is stored and written into the options after shutdown and before launch,
            // so the engine is launched with the option already holding it.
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
        // floor (z) is always 0 and orientation (locationState) is always 1, whatever the input holds.
        mSuitablePositionResult.floor = 0;
        // Accuracy is narrowed from double to float to fill the radius.
        mSuitablePositionResult.radius = (float)result.Accuracy;
        mSuitablePositionResult.angle = result.mHeading;
        mSuitablePositionResult.orientation = 1;
        mSuitablePositionResult.buildingId = result.mBDID;
        mSuitablePositionResult.floorId = result.mFloorId;
        ErrorReporter.sendLocationResult(this.mOuterHandlers, false, mSuitablePositionResult, "");
        AppMethodBeat.o(21993);
    }

    /**
     * Only while locating: asks the engine to recompute, reads result 0 as a PositionResult and
     * treats z above -1 as a fix. Otherwise it sends message 1801 with 0 to the outer handlers.
     */
    public void updateLocation(long timestamp, float heading)
    {
        AppMethodBeat.i(21999);
        if (!isLocating()) {
            AppMethodBeat.o(21999);
            return;
        }
        this.heading = heading;
        LocationEvaluator.updateLocalizationResultJni();
        PositionResult pos = LocationEvaluator.getLocalizationResultFlatBuffer(0);
        // A z of -1.0 or lower means no fix. For example, z = 2.0 passes and z = -1.0 does not.
        if (pos.z > -1.0D) {
            Logger.log("offline success: WP : x = " + pos.x + ",p.y = " + pos.y + ",layer = " + pos.z + ", angle:" + heading);

            if (!this.firstFixLogged) {
                Logger.log(String.format("初次定位耗时:%d", new Object[] { Long.valueOf((System.currentTimeMillis() - this.startTime) / 1000L) }));
                this.firstFixLogged = true;
            }
            this.lastUpdateTime = timestamp;

            // Publish at most once per publish interval
            if (timestamp - this.lastPublishTime >= this.publishIntervalMs) {
                // lastPublishTime starts at 0, so with the 1000 ms interval a fix at time 5000
                // publishes, one at 5600 is skipped (600 < 1000) and one at 6000 publishes (1000
                // >= 1000).
                this.lastPublishTime = timestamp;

                // pos.z is looked up as a boxed Double, so it must match a key exactly. A missing
                // map or key leaves floor index 0 and therefore the floor id for index 0.
                int mFloorIndex = 0;
                if ((DXLocationConfig.getInstance().mFloorNum2FloorIndexMap != null) && (DXLocationConfig.getInstance().mFloorNum2FloorIndexMap.containsKey(Double.valueOf(pos.z))))
                {
                    mFloorIndex = DXLocationConfig.getInstance().mFloorNum2FloorIndexMap.get(Double.valueOf(pos.z)).intValue();
                }
                // The engine fix is wrapped with fixed accuracy 3.0, state 1 and source 3. The
                // later setIndoor(true) decides the indoor flag the result carries.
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


                // Added with false, whereas provider fixes in processPositionResult are added with
                // true.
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

            // This check runs whether or not this call produced a fix. A zero error code sends
            // nothing but still moves the window forward.
            long bits = ErrorMonitor.getInstance().getErrorCode();
            if (bits != 0L) {
                Bundle bundle = new Bundle();
                bundle.putLong("errno", bits);
                ErrorReporter.sendMessage(this.mOuterHandlers, 1109, bundle);
            }
        }
        AppMethodBeat.o(21999);
    }

    /**
     * Runs on its Looper's thread and reaches the locator through a weak reference. Messages are
     * dropped once the locator is gone, disabled or not locating.
     */
    class MessageHandler extends Handler
    {
        private final WeakReference locatorRef;

        public MessageHandler(PositionLocator cls)
        {
            AppMethodBeat.i(21962);
            this.locatorRef = new WeakReference(cls);
            AppMethodBeat.o(21962);
        }

        @Override
        public void handleMessage(Message msg)
        {
            AppMethodBeat.i(21965);
            PositionLocator locator = (PositionLocator)this.locatorRef.get();
            if ((locator == null) || (locator.disabled)) {
                AppMethodBeat.o(21965);
                return;
            }
            if (!locator.mIsLocating) {
                Logger.log("OnlineLocation is not running, can't process any message!please start locating");
                AppMethodBeat.o(21965);
                return;
            }
            try
            {
                // Codes 714 to 721 are forwarded to the outer handlers unchanged. No switch case
                // matches them, so they cause nothing else.
                if ((msg.what >= 714) && (msg.what <= 721)) {
                    ErrorReporter.sendMessage(locator.mOuterHandlers, msg.what);
                }
                switch (msg.what) {
                    case 101:
                        locator.processPedMessage(msg);
                        break;

                    case 1802:
                        locator.processPositionResult(msg);
                        break;

                    case 1218:
                        Logger.log("InnerMessageCode.MSG_TIMER2");
                        if (!locator.mIsLocating) {
                            AppMethodBeat.o(21965);
                            return;
                        }
                        // The timer reposts itself every 100 ms. The chain ends when a later
                        // delivery finds the locator gone, disabled or not locating.
                        sendEmptyMessageDelayed(1218, 100L);
                        break;

                    case 1200:
                        if (!locator.mIsLocating) {
                            AppMethodBeat.o(21965);
                            return;
                        }
                        if (!locator.receivedScan) {
                            Logger.log("we have not recived any wifi/ble scan, don't request online locate");
                        }

                        // Repeats every 2000 ms under the same stopping rule. receivedScan only
                        // decides whether the log line appears.
                        sendEmptyMessageDelayed(1200, 2000L);
                }
            }
            catch (Throwable t)
            {
                // A failure while handling one message is logged here, so it does not escape
                // handleMessage.
                Logger.log(t);
            }
            AppMethodBeat.o(21965);
        }
    }
}
