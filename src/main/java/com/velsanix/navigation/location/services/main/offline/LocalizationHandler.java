/*
 * Runs the offline localization engine on a dedicated looper thread and lets any thread drive it
 * through static methods that only post messages. initialize starts that thread, waits until the
 * handler exists, then queues the config path. handleMessage sends each later message to a private
 * inner method, which calls LocationEvaluator on the handler thread. The static mRuntimeState
 * gates these calls: sensor, pedestrian, beacon and result work runs only once started, and
 * simulation only once launched or started. Sensor samples and beacon scans are packed into byte
 * buffers before hand-off, and simulation JSON becomes scan objects delivered to the
 * LocationManager listener.
 */
package com.velsanix.navigation.location.services.main.offline;

import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;

import com.dradebex.hgutils.hglog;
import com.velsanix.location.model.Batch;
import com.velsanix.location.model.IndexTable;
import com.velsanix.location.model.Record;
import com.velsanix.location.model.TableBuilder;
import com.velsanix.location.model.Trace2;
import com.velsanix.location.model.Vector3;
import com.velsanix.navigation.location.common.GPSScanData;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.common.SensorScanData;
import com.velsanix.navigation.location.common.WifiScanData;
import com.velsanix.navigation.location.sdk.LocationManager;
import com.velsanix.navigation.location.services.sensors.beacon.BeaconMacRssRecord;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalizationHandler extends Handler {
    public static final String TAG = "LocalizationHandler";
    /**
     * These are the what values handleMessage switches on. sendFloatArray uses the caller's type
     * argument as the what, so codes 5 to 8 also act as the sensor selector for putSensorData.
     */
    public static final int MSG_RUNTIME_INITIALIZE = 1;
    public static final int MSG_RUNTIME_START = 2;
    public static final int MSG_RUNTIME_STOP = 3;
    public static final int MSG_RUNTIME_DESTORY = 4;
    public static final int MSG_PUT_SENSORS_ACCELEROMETER = 5;
    public static final int MSG_PUT_SENSORS_PRESSURE = 6;
    public static final int MSG_PUT_SENSORS_ORIENTATION = 7;
    public static final int MSG_PUT_SENSORS_MAGNETICS = 8;
    public static final int MSG_PUT_BEACONS = 9;
    public static final int MSG_GET_LOCALIZATION_RESULT = 10;
    public static final int MSG_RUNTIME_RELOCATION = 110;
    public static final int MSG_RUNTIME_SHUTDOWN = 12;
    public static final int MSG_START_SIMULATE = 15;
    public static final int MSG_STOP_SIMULATE = 16;
    public static final int MSG_LOCATION_UPDATE = 14;
    public static final int MSG_CHECKPOINT_REUSLT = 17;
    public static final int MSG_RESET_CHECK_POINT = 18;
    public static final int MSG_SIMULATE_DATA_UPDATE = 19;

    public static final int MSG_PUT_PED_DATA = 20;
    /**
     * With no initializer this is 0, the starting value of mRuntimeState. The states are plain
     * ints compared with ==, and only inner methods running on the handler thread change them.
     */
    public static int RUNTIME_UNINITIALIZED;
    public static int RUNTIME_INITIALIZED = 1;
    public static int RUNTIME_LAUNCHED = 2;
    public static int RUNTIME_STARTED = 3;
    public static int RUNTIME_STOPED = 4;
    public static int RUNTIME_SHUTDOWN = 5;
    public static int RUNTIME_FINALIZED = 6;
    public static final int MSG_RUNTIME_LAUNCH = 11;
    /**
     * This is the single shared handler. It is null until initialize's thread creates it and
     * becomes null again once destroy is handled; every static sender checks it and does nothing
     * while it is null.
     */
    public static LocalizationHandler mLocalizationHandler;

    /**
     * These type codes go to LocationEvaluator and into the serialized buffers. They are a
     * separate numbering from the MSG_ codes.
     */
    public static int BEACON_TYPE = 2;
    public static int ACCELEROMETER_TYPE = 1;
    public static int ORIENTATION_TYPE = 3;
    public static int PRESSURE_TYPE = 4;
    public static int MAGNETIC_TYPE = 5;
    public static int GPS_TYPE = 6;
    /**
     * Kept static so that the static onLocalizationUpdated can read it without an instance.
     */
    public static int mRuntimeState = RUNTIME_UNINITIALIZED;
    /**
     * Set by setLooper on the handler thread. innerDestory quits this looper and nulls the field,
     * and the null then makes any repeated destroy message a no-op.
     */
    public Looper mLooper = null;
    public int testValue = 2;

    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread, which is
     * why initialize builds the instance after Looper.prepare on its own thread.
     */
    LocalizationHandler() {}

    /**
     * Runs after Looper.loop returns. It clears the static reference only if that reference still
     * points to a handler on this thread's looper, so a handler created later on another thread is
     * left alone.
     */
    static void innerQuit() {
        if (mLocalizationHandler != null && mLocalizationHandler.getLooper() == Looper.myLooper()) {
            mLocalizationHandler = null;
        }
    }

    /**
     * Does nothing while a handler already exists, so a second call's iniPath is ignored until
     * destroy has cleared mLocalizationHandler.
     */
    public static void initialize(String iniPath) {
        hglog.d(mLocalizationHandler, iniPath);
        hglog.callers();
        if (mLocalizationHandler == null) {
            ConditionVariable condition = new ConditionVariable();
            // Closing makes block below wait until the looper thread opens the condition.
            condition.close();
            // The handler lives on its own looper thread; wait until it has been created.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    mLocalizationHandler = new LocalizationHandler();
                    mLocalizationHandler.setLooper(Looper.myLooper());
                    // The condition must open after the handler is assigned and before loop,
                    // because loop does not return until the looper quits.
                    condition.open();
                    Looper.loop();
                    // Reached only after mLooper.quit in innerDestory ends the loop.
                    innerQuit();
                }
            };
            thread.start();
            // After block returns, mLocalizationHandler is non-null, so the send below cannot hit
            // a null reference.
            condition.block();
            Message m = new Message();
            m.what = MSG_RUNTIME_INITIALIZE;
            Bundle b = new Bundle();
            // innerInitialized reads the path back under this same key.
            b.putString("config_path", iniPath);
            m.setData(b);
            mLocalizationHandler.sendMessage(m);
        }
    }

    /**
     * Only queues the request, and the engine starts later on the handler thread. Without a
     * handler the call is just logged.
     */
    public static void start() {
        hglog.d(mLocalizationHandler);
        if (mLocalizationHandler != null) {
            mLocalizationHandler.sendEmptyMessage(MSG_RUNTIME_START);
        } else {
            hglog.d("mLocalizationHandler == null");
        }
    }

    public static void launch() {
        hglog.d(mLocalizationHandler);
        if (mLocalizationHandler != null) {
            mLocalizationHandler.sendEmptyMessage(MSG_RUNTIME_LAUNCH);
        } else {
            hglog.d("mLocalizationHandler == null");
        }
    }


    /**
     * innerRelocation forwards this to LocationEvaluator whatever the runtime state is.
     */
    public static void relocation() {
        hglog.d(mLocalizationHandler);
        if (mLocalizationHandler != null) {
            mLocalizationHandler.sendEmptyMessage(MSG_RUNTIME_RELOCATION);
        }
    }

    /**
     * innerStartSimulate reads the values back under these keys, and scale travels as "speed".
     */
    public static void startSimulate(final String simulateDataPath, final int rid, final float scale) {
        if (mLocalizationHandler != null) {
            Message m = mLocalizationHandler.obtainMessage(MSG_START_SIMULATE);
            Bundle b = new Bundle();
            b.putString("filePath", simulateDataPath);
            b.putInt("rid", rid);
            b.putFloat("speed", scale);
            m.setData(b);
            mLocalizationHandler.sendMessage(m);
        }
    }

    public static void stopSimulate() {
        hglog.d(mLocalizationHandler);
        if (mLocalizationHandler != null) {
            mLocalizationHandler.sendEmptyMessage(MSG_STOP_SIMULATE);
        }
    }

    /**
     * innerStop sets the stopped state unconditionally, which is the only state from which a later
     * shutdown takes effect.
     */
    public static void stop() {
        hglog.d(mLocalizationHandler);
        if (mLocalizationHandler != null) {
            mLocalizationHandler.sendEmptyMessage(MSG_RUNTIME_STOP);
        }
    }

    /**
     * innerShutdown acts only if the runtime is stopped by the time this message is handled;
     * otherwise the message is ignored.
     */
    public static void shutdown() {
        hglog.d(mLocalizationHandler);
        if (mLocalizationHandler != null) {
            mLocalizationHandler.sendEmptyMessage(MSG_RUNTIME_SHUTDOWN);
        }
    }

    /**
     * Queued behind any pending messages. When it is handled, Looper.quit makes the loop stop
     * without processing messages still queued after it.
     */
    public static void destory() {
        hglog.d(mLocalizationHandler);
        if (mLocalizationHandler != null) {
            mLocalizationHandler.sendEmptyMessage(MSG_RUNTIME_DESTORY);
        }
    }

    /**
     * type becomes Message.what, so it must be one of MSG_PUT_SENSORS_ACCELEROMETER to
     * MSG_PUT_SENSORS_MAGNETICS. For example, 5 reaches innerPutForAccelerometer, which tags the
     * data ACCELEROMETER_TYPE 1. Returns false when there is no handler.
     */
    public static boolean putSensorData(float[] floatData, long timestamp, int type) {
        return sendFloatArray(floatData, timestamp, type);
    }

    /**
     * Returns true when no handler exists, unlike putSensorData. Otherwise it returns
     * sendMessage's result, which is false once the looper is quitting.
     */
    public static boolean putPedData(float heading, int stepCount, long timestamp) {
        boolean result = true;
        if (mLocalizationHandler != null) {
            Message m = mLocalizationHandler.obtainMessage(MSG_PUT_PED_DATA);
            Bundle b = new Bundle();
            b.putInt("stepCount", stepCount);
            b.putFloat("heading", heading);
            b.putLong("time", timestamp);
            m.setData(b);
            result = mLocalizationHandler.sendMessage(m);
        }
        return result;
    }

    /**
     * The beacon type travels in the bundle as "beacon_type", and innerPutForBeaconsScan reads it
     * there.
     */
    public static boolean putBeaconScanData(ArrayList<BeaconMacRssRecord> arrlist, int type) {
        return sendParcelableArray(MSG_PUT_BEACONS,
                "beacons", type, arrlist);
    }

    public static LocalizationHandler getInstance() {
        return mLocalizationHandler;
    }

    /**
     * Returns true when there is no handler. The queued message refreshes the result only if the
     * runtime is started when it is handled.
     */
    public static boolean updateLocationPosition() {
        boolean result = true;
        if (mLocalizationHandler != null) {
            result = mLocalizationHandler.sendEmptyMessage(MSG_LOCATION_UPDATE);
        }
        return result;
    }

    void setLooper(Looper looper) {
        this.mLooper = looper;
    }

    /**
     * Runs on the looper thread one message at a time, so LocationEvaluator calls made here never
     * overlap. A what value without a case is dropped.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_RUNTIME_LAUNCH:
                innerLaunch(msg);
                break;
            case MSG_RUNTIME_INITIALIZE:
                innerInitialized(msg);
                break;
            case MSG_RUNTIME_START:
                innerStart(msg);
                break;
            case MSG_RUNTIME_RELOCATION:
                innerRelocation(msg);
                break;
            case MSG_RUNTIME_STOP:
                innerStop(msg);
                break;
            case MSG_RUNTIME_DESTORY:
                innerDestory(msg);
                break;
            case MSG_RUNTIME_SHUTDOWN:
                innerShutdown(msg);
                break;
            case MSG_PUT_SENSORS_ACCELEROMETER:
                innerPutForAccelerometer(msg);
                break;
            case MSG_PUT_SENSORS_PRESSURE:
                innerPutForPressure(msg);
                break;
            case MSG_PUT_SENSORS_ORIENTATION:
                innerPutForOrientation(msg);
                break;
            case MSG_PUT_SENSORS_MAGNETICS:
                innerPutForMagnetics(msg);
                break;
            case MSG_PUT_BEACONS:
                innerPutForBeaconsScan(msg);
                break;
            case MSG_PUT_PED_DATA:
                innerPutPedData(msg);
                break;
            case MSG_LOCATION_UPDATE:
                innerUpdatePositionResult();
                break;
            case MSG_START_SIMULATE:
                innerStartSimulate(msg);
                break;
            case MSG_STOP_SIMULATE:
                innerStopSimulate(msg);
                break;
            case MSG_CHECKPOINT_REUSLT:
                innerGetCheckPointResult();
                break;
            case MSG_RESET_CHECK_POINT:
                innerResetCheckPoint();
                break;
            case MSG_SIMULATE_DATA_UPDATE:
                innerSimulateDataUpdate(msg);
                break;
            default:
                break;
        }

    }

    /**
     * Acts only from INITIALIZED or SHUTDOWN, so a runtime that was shut down can be launched
     * again. From any other state the message is ignored and the state is unchanged.
     */
    private void innerLaunch(Message msg) {
        if (mRuntimeState == RUNTIME_INITIALIZED ||
                mRuntimeState == RUNTIME_SHUTDOWN) {
            LocationEvaluator.launch("main");
            mRuntimeState = RUNTIME_LAUNCHED;
        }
    }

    /**
     * The state becomes INITIALIZED only after LocationEvaluator.initialize returns on this
     * thread.
     */
    private void innerInitialized(Message msg) {
        Log.d(TAG, String.format("Thread %d initialized", Thread.currentThread().getId()));
        String iniPath = msg.getData().getString("config_path");
        LocationEvaluator.initialize(this, iniPath);
        mRuntimeState = RUNTIME_INITIALIZED;

    }

    /**
     * Acts only from STOPED. For example, shutdown sent while started is ignored and has to be
     * sent again after stop.
     */
    private void innerShutdown(Message msg) {
        if (mRuntimeState == RUNTIME_STOPED) {
            LocationEvaluator.shutdown();
            mRuntimeState = RUNTIME_SHUTDOWN;
        }
    }

    /**
     * Sets STARTED from any state, for example even before launch, and that opens the gate for
     * every sensor and result handler.
     */
    private void innerStart(Message msg) {
        Log.d(TAG, String.format("Thread %d started", Thread.currentThread().getId()));
        LocationEvaluator.start();
        mRuntimeState = RUNTIME_STARTED;
    }

    private void innerRelocation(Message msg) {
        LocationEvaluator.relocation();
    }

    /**
     * Sets STOPED from any state, which closes the sensor gates and allows a later shutdown.
     */
    private void innerStop(Message msg) {
        Log.d(TAG, String.format("Thread %d stopped", Thread.currentThread().getId()));
        LocationEvaluator.stop();
        mRuntimeState = RUNTIME_STOPED;
    }

    /**
     * The mLooper check makes a second destroy message a no-op. Clearing the static reference
     * first turns static senders into no-ops for the rest of teardown.
     */
    private void innerDestory(Message msg) {
        if (mLooper != null) {
            mLocalizationHandler = null;
            LocationEvaluator.destory();
            Log.d(TAG, String.format("Thread %d destoried", Thread.currentThread().getId()));
            mLooper.quit();
            mLooper = null;
            mRuntimeState = RUNTIME_FINALIZED;
        }
    }

    /**
     * Samples are dropped unless the runtime is started. floats needs at least three elements
     * because toByteArray reads indices 0 to 2.
     */
    private void innerPutForAccelerometer(Message msg) {
        if (mRuntimeState != RUNTIME_STARTED) {
            return;
        }
        byte[] bytes = toByteArray(getFloatArray("Floats", msg), getLongValue("time", msg), ACCELEROMETER_TYPE);
        LocationEvaluator.putSensorData(ACCELEROMETER_TYPE, 1, bytes);
    }

    /**
     * The same started-only rule and three-element requirement apply here.
     */
    private void innerPutForPressure(Message msg) {
        if (mRuntimeState != RUNTIME_STARTED) {
            return;
        }
        byte[] bytes = toByteArray(getFloatArray("Floats", msg), getLongValue("time", msg), PRESSURE_TYPE);
        LocationEvaluator.putSensorData(PRESSURE_TYPE, 1, bytes);
    }

    private void innerPutForOrientation(Message msg) {
        if (mRuntimeState != RUNTIME_STARTED) {
            return;
        }
        byte[] bytes = toByteArray(getFloatArray("Floats", msg), getLongValue("time", msg), ORIENTATION_TYPE);
        LocationEvaluator.putSensorData(ORIENTATION_TYPE, 1, bytes);
    }

    private void innerPutForMagnetics(Message msg) {
        if (mRuntimeState != RUNTIME_STARTED) {
            return;
        }
        byte[] bytes = toByteArray(getFloatArray("Floats", msg), getLongValue("time", msg), MAGNETIC_TYPE);
        LocationEvaluator.putSensorData(MAGNETIC_TYPE, 1, bytes);

    }

    private void innerPutForGPS(Message msg) {
        if (mRuntimeState != RUNTIME_STARTED) {
            return;
        }
        byte[] bytes = toByteArray(getFloatArray("Floats", msg), getLongValue("time", msg), GPS_TYPE);
        LocationEvaluator.putSensorData(GPS_TYPE, 1, bytes);
    }

    /**
     * Missing bundle keys read as 0 by Bundle's defaults, for example a stepCount of 0.
     */
    private void innerPutPedData(Message msg) {
        if (mRuntimeState != RUNTIME_STARTED) {
            return;
        }
        float heading = getFloatValue("heading", msg);
        int stepCount = getIntValue("stepCount", msg);
        long timestamp = getLongValue("time", msg);
        hglog.d("%f, %d, %d", heading, stepCount, timestamp);
        LocationEvaluator.putPedDataJni(heading, stepCount, timestamp);
    }

    /**
     * The type falls back to 0 when absent. An empty list makes toByteArray return null, and then
     * nothing is forwarded.
     */
    private void innerPutForBeaconsScan(Message msg) {
        if (mRuntimeState != RUNTIME_STARTED) {
            return;
        }
        ArrayList<BeaconMacRssRecord> beaconList = getParcelableArray("beacons", msg);
        int type = msg.getData().getInt("beacon_type", 0);
        // toByteArray sorts beaconList in place by MAC before serializing it.
        byte[] bytes = toByteArray(beaconList);
        if (bytes == null) {
            return;
        }
        hglog.d("%d, %d, %d", 1, bytes.length, type);
        LocationEvaluator.putBeaconScan(1, bytes, type);
    }

    /**
     * Triggered by MSG_LOCATION_UPDATE and ignored unless started.
     */
    private void innerUpdatePositionResult() {
        if (mRuntimeState == RUNTIME_STARTED) {
            LocationEvaluator.updateLocalizationResultJni();
        }
    }

    /**
     * The simulator is set up, loaded and then started, in that order, all within this one
     * message.
     */
    private void innerStartSimulate(Message msg) {
        if (mRuntimeState == RUNTIME_LAUNCHED || mRuntimeState == RUNTIME_STARTED) {
            LocationEvaluator.initializeSimulatorJni(this);
            Bundle b = msg.getData();
            String filePath = b.getString("filePath");
            int rid = b.getInt("rid");
            float scale = b.getFloat("speed");
            LocationEvaluator.loadSimulateDataJni(filePath, rid);
            LocationEvaluator.startSimulatorJni(scale);
        }
    }

    private void innerStopSimulate(Message msg) {
        if (mRuntimeState == RUNTIME_LAUNCHED || mRuntimeState == RUNTIME_STARTED) {
            LocationEvaluator.stopSimulatorJni();
        }
    }

    /**
     * Ignored unless started, and nothing is returned to the sender from here.
     */
    private void innerGetCheckPointResult() {
        if (mRuntimeState == RUNTIME_STARTED) {
            LocationEvaluator.getCheckPointResultJni();
        }
    }

    private void innerResetCheckPoint() {
        if (mRuntimeState == RUNTIME_STARTED) {
            LocationEvaluator.resetCheckPointJni();
        }
    }

    /**
     * Runs in any runtime state. msg.obj is the record that onSimulateDataUpdate built.
     */
    private void innerSimulateDataUpdate(Message msg) {
        SensorScanData data = (SensorScanData) msg.obj;
        LocationManager.getInstance().listener.onScanData(data);

    }

    /**
     * This method is static and is not routed through the handler. The result, fetched with
     * argument 0, is dispatched on whichever thread calls in, but only while started.
     */
    public static void onLocalizationUpdated() {
        if (mRuntimeState == RUNTIME_STARTED) {
            PositionResult result = LocationEvaluator.getLocalizationResultFlatBuffer(0);
            LocationManager.getInstance().dispatchPositionResult(result);
        }
    }

    /**
     * Type 1 goes straight to the listener on the calling thread, every record in turn. Types 3,
     * 4, 7 and 0 are posted to the handler thread as MSG_SIMULATE_DATA_UPDATE, and dropped while
     * there is no handler. Any other type is ignored.
     */
    public static void onSimulateDataUpdate(final String jsondata) {
        try {
            JSONObject obj = new JSONObject(jsondata);
            // A missing "type" defaults to 0, which selects the WifiScanData branch.
            int stype = obj.optInt("type", 0);
            JSONArray array = obj.optJSONArray("data");
            // A missing or empty "data" array produces no update.
            if (array == null || array.length() == 0)
                return;
            if (stype == 1) {
                ArrayList<BeaconMacRssRecord> list = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject lobj = array.optJSONObject(i);
                    String smac = lobj.optString("mac", "");
                    // A missing mac becomes "", rssi becomes -127 and datetime becomes 0.
                    int rssi = lobj.optInt("rssi", -127);
                    BeaconMacRssRecord record = new BeaconMacRssRecord(smac, rssi);
                    record.timestamp = lobj.optLong("datetime", 0);
                    list.add(record);
                }
                // Records go straight to the listener on the calling thread, with no runtime-state
                // check.
                for (int i = 0; i < list.size(); ++i) {
                    LocationManager.getInstance().listener.onBeaconRecord(list.get(i));
                }
            } else if (stype == 3 && mLocalizationHandler != null) {
                ArrayList<SensorScanData> list = new ArrayList<>();
                // Only the first array element is read. For example, "values":"0.1,9.8,0.2" gives
                // samples [0.1, 9.8, 0.2]. An empty or missing string splits into one empty token,
                // so parseFloat throws and nothing is posted.
                JSONObject lobj = array.optJSONObject(0);
                String value = lobj.optString("values", "");
                String[] strValues = value.split(",");
                float[] values = new float[strValues.length];
                for (int i = 0; i < strValues.length; ++i) {
                    values[i] = Float.parseFloat(strValues[i]);
                }

                SensorScanData record = new SensorScanData();
                record.sensorType = stype;
                record.timestamp = lobj.optLong("datetime", 0);
                record.samples = values;
                Message m = mLocalizationHandler.obtainMessage(MSG_SIMULATE_DATA_UPDATE);
                m.obj = record;
                mLocalizationHandler.sendMessage(m);
            } else if (stype == 4 && mLocalizationHandler != null) {
                ArrayList<SensorScanData> list = new ArrayList<>();
                // Parsed the same way as type 3: first element only, comma-separated floats.
                JSONObject lobj = array.optJSONObject(0);
                String value = lobj.optString("values", "");
                String[] strValues = value.split(",");
                float[] values = new float[strValues.length];
                for (int i = 0; i < strValues.length; ++i) {
                    values[i] = Float.parseFloat(strValues[i]);
                }

                SensorScanData record = new SensorScanData();
                record.sensorType = stype;
                record.timestamp = lobj.optLong("datetime", 0);
                record.samples = values;
                Message m = mLocalizationHandler.obtainMessage(MSG_SIMULATE_DATA_UPDATE);
                m.obj = record;
                mLocalizationHandler.sendMessage(m);
            } else if (stype == 7 && mLocalizationHandler != null) {
                ArrayList<SensorScanData> list = new ArrayList<>();
                JSONObject lobj = array.optJSONObject(0);
                String value = lobj.optString("values", "");
                String[] strValues = value.split(",");
                float[] values = new float[strValues.length];
                for (int i = 0; i < strValues.length; ++i) {
                    values[i] = Float.parseFloat(strValues[i]);
                }

                GPSScanData record = new GPSScanData();
                record.sensorType = stype;
                record.timestamp = lobj.optLong("datetime", 0);
                // satelliteCount is taken from the "locationType" field, with a default of 0.
                record.satelliteCount = lobj.optInt("locationType", 0);
                record.samples = values;
                Message m = mLocalizationHandler.obtainMessage(MSG_SIMULATE_DATA_UPDATE);
                m.obj = record;
                mLocalizationHandler.sendMessage(m);
            } else if (stype == 0 && mLocalizationHandler != null) {
                ArrayList<SensorScanData> list = new ArrayList<>();
                JSONObject lobj = array.optJSONObject(0);
                WifiScanData record = new WifiScanData();
                record.sensorType = stype;
                record.timestamp = lobj.optLong("datetime", 0);
                // The whole rawData string is stored in bssid without being split.
                record.bssid = lobj.optString("rawData", "");
                Message m = mLocalizationHandler.obtainMessage(MSG_SIMULATE_DATA_UPDATE);
                m.obj = record;
                mLocalizationHandler.sendMessage(m);
            }

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public static boolean resetCheckPoint() {
        boolean result = true;
        if (mLocalizationHandler != null) {
            result = mLocalizationHandler.sendEmptyMessage(MSG_RESET_CHECK_POINT);
        }
        return result;
    }

    /**
     * The sensor type is used as the message code, and the samples and time go under "Floats" and
     * "time" for the inner handlers to read.
     */
    private static boolean sendFloatArray(final float[] floats, long time, int sensorType) {
        if (mLocalizationHandler != null) {
            Message m = mLocalizationHandler.obtainMessage(sensorType);
            Bundle b = new Bundle();
            b.putFloatArray("Floats", floats);
            b.putLong("time", time);
            m.setData(b);
            return mLocalizationHandler.sendMessage(m);
        }

        return false;
    }

    private float[] getFloatArray(final String name, Message msg) {
        return msg.getData().getFloatArray(name);
    }

    private float getFloatValue(final String name, Message msg) {
        return msg.getData().getFloat(name);
    }

    private int getIntValue(final String name, Message msg) {
        return msg.getData().getInt(name);
    }

    private long getLongValue(final String name, Message msg) {
        return msg.getData().getLong(name);
    }

    /**
     * This is an unchecked generic return, so the element type is whatever the sender stored under
     * name.
     */
    private <T extends Parcelable> ArrayList<T> getParcelableArray(final String name, Message msg) {
        return msg.getData().getParcelableArrayList(name);
    }

    private static boolean sendParcelableArray(int what, String name, ArrayList<? extends Parcelable> list) {
        if (mLocalizationHandler != null) {
            Message mBeacon = mLocalizationHandler.obtainMessage(what);
            Bundle b = new Bundle();
            b.putParcelableArrayList(name, list);
            mBeacon = mLocalizationHandler.obtainMessage(what);
            mBeacon.setData(b);
            return mLocalizationHandler.sendMessage(mBeacon);
        }
        return false;
    }

    /**
     * This is the variant used by putBeaconScanData. It adds the beacon type under "beacon_type"
     * next to the list.
     */
    private static boolean sendParcelableArray(int what, String name,
                                               int beaconType,
                                               ArrayList<? extends Parcelable> list) {
        if (mLocalizationHandler != null) {
            Message mBeacon = mLocalizationHandler.obtainMessage(what);
            Bundle b = new Bundle();
            b.putParcelableArrayList(name, list);
            b.putInt("beacon_type", beaconType);
            mBeacon = mLocalizationHandler.obtainMessage(what);
            mBeacon.setData(b);
            return mLocalizationHandler.sendMessage(mBeacon);
        }
        return false;
    }

    // Serializes the beacon records, sorted by MAC, into a flat buffer table.
    private byte[] toByteArray(ArrayList<BeaconMacRssRecord> list) {
        // The builder is created before the empty check. An empty list returns null, and the
        // caller then skips the engine call.
        TableBuilder builder = new TableBuilder(1);

        if (list.size() == 0) {
            return null;
        }
        // Sorts ascending with String.compareTo on mac, so "b1" comes after "a9" whatever the scan
        // order was. This changes the order of the caller's list.
        Collections.sort(list, new Comparator<BeaconMacRssRecord>() {
            @Override
            public int compare(BeaconMacRssRecord t0, BeaconMacRssRecord t1) {
                return t0.mac.compareTo(t1.mac);
            }
        });


        int offsets[] = new int[list.size()];
        for (int i = 0; i < offsets.length; ++i) {
            BeaconMacRssRecord record = list.get(i);
            // The MAC string is written into the builder first so its offset can be passed to
            // createRecord.
            int mac = builder.createString(record.mac);
            offsets[i] = Record.createRecord(builder, record.timestamp, record.count, mac, record.rssi);
        }
        int entries = IndexTable.createIdVector(builder, offsets);
        // The table carries SystemClock.uptimeMillis at serialization time, not any record's
        // timestamp, along with BEACON_TYPE.
        int itable = IndexTable.createTable(builder, SystemClock.uptimeMillis(), BEACON_TYPE, entries);
        IndexTable.addRawInt(builder, itable);
        ByteBuffer buffer = builder.dataBuffer();
        byte[] array = new byte[builder.size()];
        // ByteBuffer.get copies builder.size() bytes from the buffer's current position.
        buffer.get(array, 0, builder.size());
        return array;
    }

    // Serializes one three-axis sensor sample into a flat buffer trace.
    private byte[] toByteArray(final float[] floats, long timestamp, int type) {
        TableBuilder builder = new TableBuilder(1);
        // Reads exactly the first three floats, so extra values are ignored and fewer than three
        // throw ArrayIndexOutOfBoundsException.
        int gvectors = Vector3.createVector3(builder, floats[0], floats[1], floats[2]);
        Batch.startBatch(builder);
        Batch.addTimestamp(builder, timestamp);
        Batch.addCount(builder, gvectors);
        // The trace holds a single batch, and the sample timestamp is used for both the batch and
        // the trace.
        int entries = Trace2.createEntriesVector(builder, new int[]{Batch.endBatch(builder)});
        int traceTable = Trace2.createTrace(builder, timestamp, type, entries);
        Trace2.finishTraceBuffer(builder, traceTable);
        ByteBuffer buffer = builder.dataBuffer();
        byte[] array = new byte[builder.size()];
        buffer.get(array, 0, builder.size());
        return array;

    }

}
