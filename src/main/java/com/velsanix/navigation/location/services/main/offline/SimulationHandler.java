/*
 * Runs one handler on its own looper thread, which takes runtime lifecycle commands and simulated
 * sensor data and passes them to LocationEvaluator and to the LocationManager listener. Static
 * entry points such as start, stop, launch, shutdown, relocation and destory post message codes to
 * the shared mSimulatorHandler. handleMessage then sends each code to an inner step on the looper
 * thread. initialize has to run first, because every posting entry point does nothing while
 * mSimulatorHandler is null. The static mRuntimeState records the lifecycle: launch only takes
 * effect after initialization, and shutdown only after stop.
 */
package com.velsanix.navigation.location.services.main.offline;

import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;

import com.velsanix.navigation.location.common.GPSScanData;
import com.velsanix.navigation.location.common.SensorScanData;
import com.velsanix.navigation.location.common.WifiScanData;
import com.velsanix.navigation.location.sdk.LocationManager;
import com.velsanix.navigation.location.services.sensors.beacon.BeaconMacRssRecord;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the thread started in initialize creates the instance and publishes it in
 * mSimulatorHandler, and the constructor is package-private.
 */
public class SimulationHandler extends Handler {

  /**
   * destory and handleMessage use the literal 4 rather than this constant, so changing the value
   * here changes neither of them.
   */
  public static final int MSG_RUNTIME_DESTORY = 4;
  public static final int MSG_RUNTIME_INITIALIZE = 1;
  public static final int MSG_SIMULATE_DATA_UPDATE = 19;
  public static final String TAG = "SimulationHandler";
  /**
   * Written on the looper thread and read from calling threads. It is cleared by innerDestory, by
   * innerQuit once the loop ends, or when the thread fails.
   */
  public static SimulationHandler mSimulatorHandler = null;
  /**
   * Set before Looper.loop on the same thread, so it is always non-null when the first message is
   * handled. innerDestory nulls it, which makes a second destroy message a no-op.
   */
  public Looper mLooper = null;
  public int testValue = 2;

  SimulationHandler() {

  }

  /**
   * Looper.quit in innerDestory drops any messages still queued behind this one, so commands sent
   * after destory are lost.
   */
  public static void destory() {
    AppMethodBeat.i(27297);
    SimulationHandler simulationHandler = mSimulatorHandler;
    if (simulationHandler != null) {
      simulationHandler.sendEmptyMessage(4);
    }
    AppMethodBeat.o(27297);
  }

  public static SimulationHandler getInstance() {
    return mSimulatorHandler;
  }

  /**
   * Blocks the caller until the handler exists, then queues an init message with the config path.
   * A second call reuses the running handler, and LocationEvaluator.initialize runs again with the
   * new path.
   */
  public static void initialize(String str) {
    AppMethodBeat.i(27286);
    if (mSimulatorHandler == null) {
      final ConditionVariable conditionVariable = new ConditionVariable();
      conditionVariable.close();
      // The handler runs on its own looper thread; wait until it has been created.
      new Thread() {
        @Override
        public void run() {
          AppMethodBeat.i(27270);
          try {
            // Looper.prepare has to come before the Handler is built, because the no-argument
            // Handler constructor binds to the current thread's looper.
            Looper.prepare();
            SimulationHandler simulationHandler = new SimulationHandler();
            SimulationHandler.mSimulatorHandler = simulationHandler;
            // The condition is opened only after the static has been assigned, so the caller that
            // wakes at block sees a non-null mSimulatorHandler.
            conditionVariable.open();
            SimulationHandler.mSimulatorHandler.setLooper(Looper.myLooper());
            Looper.loop();
            // This line is reached after quit. The static is cleared only if it still points at
            // this instance, so a handler made by a later initialize is left alone.
            if (SimulationHandler.mSimulatorHandler == simulationHandler) {
              SimulationHandler.innerQuit();
            }
          } catch (Throwable e) {
            LocationEvaluator.stop();
            SimulationHandler.mSimulatorHandler = null;
            Log.d("LocalizationHandler", e.toString());
            e.printStackTrace();
          }
          AppMethodBeat.o(27270);
        }
      }.start();
      conditionVariable.block();
      // innerInitialized reads the path back under the "config_path" key.
      Message obtain = new Message();
      obtain.what = 1;
      Bundle bundle = new Bundle();
      bundle.putString("config_path", str);
      obtain.setData(bundle);
      mSimulatorHandler.sendMessage(obtain);
    } else {
      Message obtain2 = new Message();
      obtain2.what = 1;
      Bundle bundle2 = new Bundle();
      bundle2.putString("config_path", str);
      obtain2.setData(bundle2);
      mSimulatorHandler.sendMessage(obtain2);
    }
    AppMethodBeat.o(27286);
  }

  /**
   * The static is cleared first, so entry points stop posting. Then the evaluator is destroyed and
   * the looper quit, which ends Looper.loop in the thread started by initialize.
   */
  private void innerDestory(Message message) {
    AppMethodBeat.i(27308);
    if (mLooper != null) {
      mSimulatorHandler = null;
      LocationEvaluator.destory();
      Log.d(TAG, String.format("Thread %d destoried", Long.valueOf(Thread.currentThread().getId())));
      mLooper.quit();
      mLooper = null;
      mRuntimeState = RUNTIME_FINALIZED;
    }
    AppMethodBeat.o(27308);
  }

  /**
   * This hands the handler itself to LocationEvaluator.initialize. The state is set to INITIALIZED
   * whatever it was before, so re-initializing from STARTED (3) moves it back to 1.
   */
  private void innerInitialized(Message message) {
    AppMethodBeat.i(27304);
    Log.d(TAG, String.format("Thread %d initialized", Long.valueOf(Thread.currentThread().getId())));
    LocationEvaluator.initialize(this, message.getData().getString("config_path"));
    mRuntimeState = RUNTIME_INITIALIZED;
    AppMethodBeat.o(27304);
  }

  /**
   * A launch in any state other than INITIALIZED is ignored. For example, a launch sent after
   * start (state 3) does nothing.
   */
  private void innerLaunch(Message message) {
    AppMethodBeat.i(27305);
    if (mRuntimeState == RUNTIME_INITIALIZED) {
      LocationEvaluator.launch("main");
      mRuntimeState = RUNTIME_LAUNCHED;
    }
    AppMethodBeat.o(27305);
  }

  /**
   * Called from the looper thread after Looper.loop returns.
   */
  static void innerQuit() {
    if (mSimulatorHandler != null) {
      mSimulatorHandler = null;
    }
  }

  /**
   * Only a stopped runtime (state 4) is shut down. A shutdown while started (3) is ignored.
   */
  private void innerShutdown(Message message) {
    AppMethodBeat.i(27306);
    if (mRuntimeState == RUNTIME_STOPED) {
      LocationEvaluator.shutdown();
      mRuntimeState = RUNTIME_SHUTDOWN;
    }
    AppMethodBeat.o(27306);
  }

  /**
   * This runs on the looper thread, so the listener gets the posted scan data there, whichever
   * thread called onSimulateDataUpdate.
   */
  private void innerSimulateDataUpdate(Message message) {
    AppMethodBeat.i(27311);
    LocationManager.getInstance().listener.onScanData((SensorScanData) message.obj);
    AppMethodBeat.o(27311);
  }

  /**
   * There is no state check, so start moves the state to STARTED from any earlier state.
   */
  private void innerStart(Message message) {
    AppMethodBeat.i(27309);
    Log.d(TAG, String.format("Thread %d started", Long.valueOf(Thread.currentThread().getId())));
    LocationEvaluator.start();
    mRuntimeState = RUNTIME_STARTED;
    AppMethodBeat.o(27309);
  }

  /**
   * This is unconditional like innerStart. Stopping puts the state at 4, the only state from which
   * innerShutdown acts.
   */
  private void innerStop(Message message) {
    AppMethodBeat.i(27310);
    Log.d(TAG, String.format("Thread %d stopped", Long.valueOf(Thread.currentThread().getId())));
    LocationEvaluator.stop();
    mRuntimeState = RUNTIME_STOPED;
    AppMethodBeat.o(27310);
  }

  public static void launch() {
    AppMethodBeat.i(27289);
    SimulationHandler simulationHandler = mSimulatorHandler;
    if (simulationHandler != null) {
      simulationHandler.sendEmptyMessage(11);
    }
    AppMethodBeat.o(27289);
  }

  /**
   * Expects {"type": n, "data": [...]}. An empty or missing data array does nothing.
   */
  public static void onSimulateDataUpdate(String json) {
    AppMethodBeat.i(27300);
    try {
      JSONObject root = new JSONObject(json);
      // A missing "type" defaults to 0, which picks the Wi-Fi branch. For example,
      // {"data":[{"rawData":"x"}]} posts a WifiScanData whose bssid is "x".
      int type = root.optInt("type", 0);
      JSONArray data = root.optJSONArray("data");
      if (data == null || data.length() == 0) {
        AppMethodBeat.o(27300);
      } else if (type == 1) {
        ArrayList records = new ArrayList();
        for (int i = 0; i < data.length(); i++) {
          JSONObject entry = data.optJSONObject(i);
          // A missing "mac" becomes "" and a missing "rssi" becomes -127. A missing "datetime"
          // gives a timestamp of 0.
          BeaconMacRssRecord beaconMacRssRecord = new BeaconMacRssRecord(entry.optString("mac", ""), entry.optInt("rssi", -127));
          beaconMacRssRecord.timestamp = entry.optLong("datetime", 0);
          records.add(beaconMacRssRecord);
        }
        // Every beacon entry is parsed and delivered, directly on the calling thread rather than
        // through the handler.
        for (int j = 0; j < records.size(); j++) {
          LocationManager.getInstance().listener.onBeaconRecord((BeaconMacRssRecord) records.get(j));
        }
        AppMethodBeat.o(27300);
      } else if (type == 3 && mSimulatorHandler != null) {
        new ArrayList();
        JSONObject entry = data.optJSONObject(0);
        // Only the first data entry is used. "values" is comma-separated, e.g. "0.1,9.8,0.2" gives
        // {0.1f, 9.8f, 0.2f}. An empty or non-numeric part throws NumberFormatException, which is
        // caught alongside JSONException and drops the update.
        String[] values = entry.optString("values", "").split(",");
        float[] samples = new float[values.length];
        for (int index = 0; index < values.length; index++) {
          samples[index] = Float.parseFloat(values[index]);
        }
        SensorScanData sensorScanData = new SensorScanData();
        // The sensorType written here is the literal JSON type (3). It is not one of the *_TYPE
        // fields declared at the end of the class.
        sensorScanData.sensorType = 3;
        sensorScanData.timestamp = entry.optLong("datetime", 0);
        sensorScanData.samples = samples;
        // Types 3, 4, 7 and 0 post to the handler thread and need initialize to have run;
        // the update is dropped when mSimulatorHandler is null.
        Message message = mSimulatorHandler.obtainMessage(MSG_SIMULATE_DATA_UPDATE);
        message.obj = sensorScanData;
        mSimulatorHandler.sendMessage(message);
        AppMethodBeat.o(27300);
      } else if (type == 4 && mSimulatorHandler != null) {
        new ArrayList();
        JSONObject entry = data.optJSONObject(0);
        String[] values = entry.optString("values", "").split(",");
        float[] samples = new float[values.length];
        for (int index = 0; index < values.length; index++) {
          samples[index] = Float.parseFloat(values[index]);
        }
        SensorScanData sensorScanData = new SensorScanData();
        sensorScanData.sensorType = 4;
        sensorScanData.timestamp = entry.optLong("datetime", 0);
        sensorScanData.samples = samples;
        Message message = mSimulatorHandler.obtainMessage(MSG_SIMULATE_DATA_UPDATE);
        message.obj = sensorScanData;
        mSimulatorHandler.sendMessage(message);
        AppMethodBeat.o(27300);
      } else if (type == 7 && mSimulatorHandler != null) {
        new ArrayList();
        JSONObject entry = data.optJSONObject(0);
        String[] values = entry.optString("values", "").split(",");
        float[] samples = new float[values.length];
        for (int index = 0; index < values.length; index++) {
          samples[index] = Float.parseFloat(values[index]);
        }
        GPSScanData gpsScanData = new GPSScanData();
        gpsScanData.sensorType = 7;
        gpsScanData.timestamp = entry.optLong("datetime", 0);
        // satelliteCount is filled from the JSON "locationType" field and defaults to 0.
        gpsScanData.satelliteCount = entry.optInt("locationType", 0);
        gpsScanData.samples = samples;
        Message message = mSimulatorHandler.obtainMessage(MSG_SIMULATE_DATA_UPDATE);
        message.obj = gpsScanData;
        mSimulatorHandler.sendMessage(message);
        AppMethodBeat.o(27300);
      } else if (type == 0 && mSimulatorHandler != null) {
        new ArrayList();
        JSONObject entry = data.optJSONObject(0);
        WifiScanData wifiScanData = new WifiScanData();
        wifiScanData.sensorType = 0;
        wifiScanData.timestamp = entry.optLong("datetime", 0);
        // Wi-Fi entries have no "values" parsing. Only "datetime" and "rawData" are read, with
        // "rawData" stored as bssid.
        wifiScanData.bssid = entry.optString("rawData", "");
        Message message = mSimulatorHandler.obtainMessage(MSG_SIMULATE_DATA_UPDATE);
        message.obj = wifiScanData;
        mSimulatorHandler.sendMessage(message);
        AppMethodBeat.o(27300);
      } else {
        // Each exit path, this one included, ends with AppMethodBeat.o(27300), matching the
        // AppMethodBeat.i at entry, so a new branch needs the same call. Any other type, such as
        // 5, falls through to here and is ignored.
        AppMethodBeat.o(27300);
      }
    } catch (JSONException | NumberFormatException e) {
      e.printStackTrace();
      AppMethodBeat.o(27300);
    }
  }

  @Override
  public void handleMessage(Message message) {
    AppMethodBeat.i(27302);
    // The codes posted by initialize, start, stop, launch, shutdown, relocation and destory are
    // acted on, as is MSG_SIMULATE_DATA_UPDATE; this handler has no simulator steps, so the codes
    // of startSimulate and stopSimulate are dropped without effect.
    int i = message.what;
    // Code 1 initializes and code 4 destroys. Every other code is checked against the named
    // constants in turn, and unmatched codes fall through without effect.
    if (i == 1) {
      innerInitialized(message);
    } else if (i != 4) {
      if (i == MSG_SIMULATE_DATA_UPDATE) {
        innerSimulateDataUpdate(message);
      } else if (i == MSG_RUNTIME_START) {
        innerStart(message);
      } else if (i == MSG_RUNTIME_STOP) {
        innerStop(message);
      } else if (i == MSG_RUNTIME_LAUNCH) {
        innerLaunch(message);
      } else if (i == MSG_RUNTIME_SHUTDOWN) {
        innerShutdown(message);
      } else if (i == MSG_RUNTIME_RELOCATION) {
        LocationEvaluator.relocation();
      }
    } else {
      innerDestory(message);
    }
    AppMethodBeat.o(27302);
  }

  /**
   * Code 110 goes straight to LocationEvaluator.relocation on the looper thread and leaves
   * mRuntimeState unchanged.
   */
  public static void relocation() {
    AppMethodBeat.i(27292);
    SimulationHandler simulationHandler = mSimulatorHandler;
    if (simulationHandler != null) {
      simulationHandler.sendEmptyMessage(110);
    }
    AppMethodBeat.o(27292);
  }

  /**
   * Puts the samples under "Floats" and the time under "time" in a Bundle. It returns the result
   * of sendMessage, or false when no handler is running.
   */
  private static boolean sendFloatArray(float[] floats, long time, int what) {
    AppMethodBeat.i(27312);
    SimulationHandler simulationHandler = mSimulatorHandler;
    if (simulationHandler != null) {
      Message message = simulationHandler.obtainMessage(what);
      Bundle bundle = new Bundle();
      bundle.putFloatArray("Floats", floats);
      bundle.putLong("time", time);
      message.setData(bundle);
      boolean sent = mSimulatorHandler.sendMessage(message);
      AppMethodBeat.o(27312);
      return sent;
    }
    AppMethodBeat.o(27312);
    return false;
  }

  /**
   * Stores the list under the caller's key next to an int under "beacon_type". Like
   * sendFloatArray, it returns false when no handler is running.
   */
  private static boolean sendParcelableArray(int what, String key, int beaconType,
      ArrayList<? extends Parcelable> arrayList) {
    AppMethodBeat.i(27313);
    SimulationHandler simulationHandler = mSimulatorHandler;
    if (simulationHandler != null) {
      simulationHandler.obtainMessage(what);
      Bundle bundle = new Bundle();
      bundle.putParcelableArrayList(key, arrayList);
      bundle.putInt("beacon_type", beaconType);
      Message message = mSimulatorHandler.obtainMessage(what);
      message.setData(bundle);
      boolean sent = mSimulatorHandler.sendMessage(message);
      AppMethodBeat.o(27313);
      return sent;
    }
    AppMethodBeat.o(27313);
    return false;
  }

  /**
   * Called on the looper thread just before Looper.loop, after the handler is published.
   */
  void setLooper(Looper looper) {
    this.mLooper = looper;
  }

  /**
   * Posts code 12, which innerShutdown acts on only in the stopped state.
   */
  public static void shutdown() {
    AppMethodBeat.i(27295);
    SimulationHandler simulationHandler = mSimulatorHandler;
    if (simulationHandler != null) {
      simulationHandler.sendEmptyMessage(12);
    }
    AppMethodBeat.o(27295);
  }

  public static void start() {
    AppMethodBeat.i(27291);
    SimulationHandler simulationHandler = mSimulatorHandler;
    if (simulationHandler != null) {
      simulationHandler.sendEmptyMessage(2);
    }
    AppMethodBeat.o(27291);
  }

  /**
   * The file path, the int under "rid" and the speed travel in the Bundle under code 15
   * (MSG_START_SIMULATE).
   */
  public static void startSimulate(String str, int i, float f) {
    AppMethodBeat.i(27293);
    SimulationHandler simulationHandler = mSimulatorHandler;
    if (simulationHandler != null) {
      Message obtainMessage = simulationHandler.obtainMessage(15);
      Bundle bundle = new Bundle();
      bundle.putString("filePath", str);
      bundle.putInt("rid", i);
      bundle.putFloat("speed", f);
      obtainMessage.setData(bundle);
      mSimulatorHandler.sendMessage(obtainMessage);
    }
    AppMethodBeat.o(27293);
  }

  public static void stop() {
    AppMethodBeat.i(27296);
    SimulationHandler simulationHandler = mSimulatorHandler;
    if (simulationHandler != null) {
      simulationHandler.sendEmptyMessage(3);
    }
    AppMethodBeat.o(27296);
  }

  public static void stopSimulate() {
    AppMethodBeat.i(27294);
    SimulationHandler simulationHandler = mSimulatorHandler;
    if (simulationHandler != null) {
      simulationHandler.sendEmptyMessage(MSG_STOP_SIMULATE);
    }
    AppMethodBeat.o(27294);
  }

  /**
   * Lifecycle values held in mRuntimeState: initialize gives 1, launch 2, start 3, stop 4,
   * shutdown 5 and destroy 6.
   */
  public static int RUNTIME_UNINITIALIZED = 0;
  public static int RUNTIME_INITIALIZED = 1;
  public static int RUNTIME_LAUNCHED = 2;
  public static int RUNTIME_STARTED = 3;
  public static int RUNTIME_STOPED = 4;
  public static int RUNTIME_SHUTDOWN = 5;
  public static int RUNTIME_FINALIZED = 6;

  /**
   * A single static shared by every instance, written only on the looper thread. After destroy it
   * reads 6 until initialize sets it back to 1.
   */
  public static int mRuntimeState = RUNTIME_UNINITIALIZED;
  public static final int MSG_RUNTIME_START = 2;
  public static final int MSG_RUNTIME_STOP = 3;
  public static final int MSG_RUNTIME_LAUNCH = 11;
  public static final int MSG_RUNTIME_SHUTDOWN = 12;
  public static final int MSG_RUNTIME_RELOCATION = 110;
  public static final int MSG_PUT_BEACONS = 9;
  public static final int MSG_PUT_SENSORS_ACCELEROMETER = 5;
  public static final int MSG_PUT_SENSORS_PRESSURE = 6;
  public static final int MSG_PUT_SENSORS_ORIENTATION = 7;
  public static final int MSG_PUT_SENSORS_MAGNETICS = 8;
  public static final int MSG_GET_LOCALIZATION_RESULT = 10;
  public static final int MSG_CHECKPOINT_REUSLT = 17;
  public static final int MSG_RESET_CHECK_POINT = 18;
  public static final int MSG_LOCATION_UPDATE = 14;
  public static final int MSG_START_SIMULATE = 15;
  public static final int MSG_STOP_SIMULATE = 16;
  public static final int MSG_PUT_PED_DATA = 20;

  /**
   * onSimulateDataUpdate does not read these. It sets sensorType from the literals 3, 4, 7 and 0
   * instead.
   */
  public static int ACCELEROMETER_TYPE = 1;
  public static int BEACON_TYPE = 2;
  public static int ORIENTATION_TYPE = 3;
  public static int PRESSURE_TYPE = 4;
  public static int MAGNETIC_TYPE = 5;
  public static int GPS_TYPE = 6;
}
