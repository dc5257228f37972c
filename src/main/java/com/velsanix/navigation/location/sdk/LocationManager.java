/*
 * Front end of the indoor positioning SDK: a lazily created singleton that configures the native
 * evaluator, starts and stops the localization handler, sensor manager and evaluation service, and
 * forwards results to one registered listener. Setters for bdid, indoorLocType, resDir and
 * cryptData must come before initialize, which copies their values into the "main" config options.
 * The call order is initialize, start, stop, then destroy. While running, a Handler runnable polls
 * LocalizationHandler.updateLocationPosition, first 200 ms after start and then every 1000 ms,
 * until stop removes it.
 */
package com.velsanix.navigation.location.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.navigation.location.common.ILocationUpdatedEventsListener;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluationService;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;
import com.velsanix.navigation.location.services.sensors.LocationSensorsManager;
import com.branoro.agent.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class LocationManager {

    private static LocationManager instance;
    private String bdid = "";

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LocationManager getInstance() {
        AppMethodBeat.i(26545);
        if (instance == null) {
            instance = new LocationManager();
        }
        LocationManager locationManager = instance;
        AppMethodBeat.o(26545);
        return locationManager;
    }

    public void startSimulate(String logPath, int startIndex) {
        AppMethodBeat.i(26548);
        // The speed passed on is simulateSpeed, fixed at 1.0 by the constructor.
        LocalizationHandler.startSimulate(logPath, startIndex, simulateSpeed);
        AppMethodBeat.o(26548);
    }

    public void setSensorScanning(boolean enabled) {
        AppMethodBeat.i(26554);
        // Toggles beacon scanning in the sensor manager.
        LocationSensorsManager.getInstance().setBeaconEnabled(enabled);
        AppMethodBeat.o(26554);
    }

    public void setSensorRecording(boolean enabled) {
        AppMethodBeat.i(26556);
        // Toggles the IMU in the sensor manager.
        LocationSensorsManager.getInstance().setImuEnabled(enabled);
        AppMethodBeat.o(26556);
    }

    public void setBdid(String bdid) {
        this.bdid = bdid;
    }

    public String getBdid() {
        return this.bdid;
    }

    public void setIndoorBdid(String indoorBdid) {
        this.indoorBdid = indoorBdid;
    }

    public void setJsonConfig(JSONObject jsonConfig) {
        this.jsonConfig = jsonConfig;
    }

    String indoorBdid = new String("");
    /**
     * Default taken from DXLocationConfig when this object is constructed; setIndoorLocType
     * overrides it only if called before initialize.
     */
    String indoorLocType = DXLocationConfig.getInstance().mIndoorLocType;
    String resDir = "";
    public static final String TAG = "LocationManager";
    private JSONObject jsonConfig;
    Boolean cryptData = false;
    /**
     * True from start until stop.
     */
    public boolean isRunning() {
        return this.running;
    }

    public void setIndoorLocType(String indoorLocType) {
        this.indoorLocType = indoorLocType;
    }

    public void setResDir(String resDir) {
        this.resDir = resDir;
    }

    public void setCryptData(Boolean cryptData) {
        this.cryptData = cryptData;
    }

    public void setSensorsEnabled(boolean sensorsEnabled) {
        // Read only by start, which passes it to switchImu; defaults to true.
        this.sensorsEnabled = sensorsEnabled;
    }

    private Context context;
    private boolean running = false;
    private boolean sensorsEnabled = true;

    /**
     * Requires the setters to have run already. Also requires a non-null context, since its assets
     * are read here and start and stop use it to manage the evaluation service. Always returns 0.
     */
    public int initialize(Context context, ILocationUpdatedEventsListener iLocationUpdatedEventsListener) {
        //重要
        AppMethodBeat.i(26562);
        this.context = context;
        // Builds nested paths under the cache directory; with cache dir "/c", mapDir becomes
        // "/c/indoor_navi/map_data/".
        String cacheDir = IndoorMapConfig.getInstance().getCacheDir() + "/";
        String naviDir = cacheDir + this.naviDirName + "/";
        String mapDir = naviDir + this.mapDirName + "/";
        // Spaces become underscores, so a model "Pixel 7" is sent as "Pixel_7".
        String deviceName = Build.MODEL.replace(" ", "_");
        LocationEvaluator.setAssetManagerJni(context.getAssets());
        LocationEvaluator.createConfigOptions("main", null);
        // data is treated as encrypted according to cryptData
        LocationEvaluator.setConfigOptionsText("main", "isCryptData", Boolean.TRUE.equals(this.cryptData) ? "true" : "false");
        LocationEvaluator.setConfigOptionsText("main", "indoorLocType", this.indoorLocType);
        LocationEvaluator.setConfigOptionsText("main", "resDir", resDir);
        LocationEvaluator.setConfigOptionsText("main", "bdid", getBdid());
        LocationEvaluator.setConfigOptionsText("main", "osName", "android");
        LocationEvaluator.setConfigOptionsText("main", "deviceName", deviceName);
        LocationEvaluator.setConfigOptionsText("main", "outputBleInfo", "true");
        // The listener is stored before launch, so any result passed to notifyPositionResult after
        // launch reaches it instead of hitting the null check.
        LocalizationHandler.initialize("");
        this.listener = iLocationUpdatedEventsListener;
        LocalizationHandler.launch();
        // In replay mode the live sensors are not refreshed; the log at mapDir + mapId + "/" +
        // sensorLogFile (e.g. "/c/indoor_navi/map_data/M1/log.txt") is replayed from index 1.
        if (IndoorMapConfig.getInstance().replaySensorLog) {
            StringBuilder logPath = new StringBuilder();
            logPath.append(mapDir);
            logPath.append(IndoorMapConfig.getInstance().getMapId());
            logPath.append("/");
            logPath.append(IndoorMapConfig.getInstance().sensorLogFile);
            startSimulate(logPath.toString(), 1);
        } else {
            LocationSensorsManager.getInstance().refreshSensors(context);
        }
        AppMethodBeat.o(26562);
        return 0;
    }

    /**
     * Needs initialize first, because startEvaluationService dereferences context. Always returns
     * 0.
     */
    public int start() {
        AppMethodBeat.i(26574);
        startEvaluationService();
        LocalizationHandler.start();
        LocationSensorsManager.getInstance().switchImu(this.sensorsEnabled);
        this.running = true;
        // Schedules only the first poll; the runnable reschedules itself every 1000 ms after that.
        this.handler.postDelayed(this.locationUpdater, 200);
        AppMethodBeat.o(26574);
        return 0;
    }

    public void reserved(String str) {
    }

    void startEvaluationService() {
        AppMethodBeat.i(26571);
        context.startService(new Intent(context, LocationEvaluationService.class));
        AppMethodBeat.o(26571);
    }

    void stopEvaluationService() {
        AppMethodBeat.i(26573);
        context.stopService(new Intent(context, LocationEvaluationService.class));
        AppMethodBeat.o(26573);
    }

    /**
     * Stops the sensors, the handler and the service, then removes the pending poll so the
     * self-rescheduling loop ends. Must precede destroy, since stopEvaluationService dereferences
     * context, which destroy clears.
     */
    public int stop() {
        AppMethodBeat.i(26575);
        LocationSensorsManager.getInstance().stopSensors();
        LocalizationHandler.stop();
        stopEvaluationService();
        this.handler.removeCallbacks(this.locationUpdater);
        this.running = false;
        AppMethodBeat.o(26575);
        return 0;
    }

    public int relocate() {
        AppMethodBeat.i(26576);
        LocalizationHandler.relocation();
        AppMethodBeat.o(26576);
        return 0;
    }

    /**
     * Does not stop sensors, polling or the service; call stop first. Always returns 0.
     */
    public int destroy() {
        AppMethodBeat.i(26578);
        LocalizationHandler.shutdown();
        LocalizationHandler.destory();
        // With the listener cleared, notifyPositionResult and dispatchPositionResult return
        // without delivering anything.
        this.listener = null;
        this.context = null;
        AppMethodBeat.o(26578);
        return 0;
    }

    public void resetCheckPoint() {
        AppMethodBeat.i(26579);
        LocalizationHandler.resetCheckPoint();
        AppMethodBeat.o(26579);
    }

    /**
     * Hands the route JSON straight to the evaluator; stopRouteMatching ends it.
     */
    public void startRouteMatching(String routeJson) {
        AppMethodBeat.i(26582);
        LocationEvaluator.startRouteMatch(routeJson);
        AppMethodBeat.o(26582);
    }

    public void stopRouteMatching() {
        AppMethodBeat.i(26583);
        LocationEvaluator.stopRouteMatch();
        AppMethodBeat.o(26583);
    }

    /**
     * The simulator methods below forward directly to the evaluator's JNI calls and change no
     * state of this class.
     */
    public void loadSimulateData(String dataPath, int mode) {
        AppMethodBeat.i(26584);
        LocationEvaluator.loadSimulateDataJni(dataPath, mode);
        AppMethodBeat.o(26584);
    }

    public void startSimulator(float f) {
        AppMethodBeat.i(26585);
        LocationEvaluator.startSimulatorJni(f);
        AppMethodBeat.o(26585);
    }

    public void stopSimulator() {
        AppMethodBeat.i(26586);
        LocationEvaluator.stopSimulatorJni();
        AppMethodBeat.o(26586);
    }

    public void finalizeSimulator() {
        AppMethodBeat.i(26587);
        LocationEvaluator.finalizeSimulatorJni();
        AppMethodBeat.o(26587);
    }

    /**
     * Delivers the position, then the evaluator's current location state. Exceptions from the
     * listener or the state query are caught and printed, so they do not reach the caller. Each
     * exit calls AppMethodBeat.o with the id its entry used.
     */
    public void notifyPositionResult(PositionResult positionResult) {
        AppMethodBeat.i(26566);
        ILocationUpdatedEventsListener listener = this.listener;
        if (listener == null) {
            AppMethodBeat.o(26566);
            return;
        }
        try {
            listener.onPositionUpdated(positionResult);
            this.listener.onStateChanged(LocationEvaluator.getLocationState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(26566);
    }

    /**
     * Performs the same steps as notifyPositionResult.
     */
    public void dispatchPositionResult(PositionResult positionResult) {
        AppMethodBeat.i(26569);
        ILocationUpdatedEventsListener listener = this.listener;
        if (listener == null) {
            AppMethodBeat.o(26569);
            return;
        }
        try {
            listener.onPositionUpdated(positionResult);
            this.listener.onStateChanged(LocationEvaluator.getLocationState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(26569);
    }

    boolean enabled = true;

    public ILocationUpdatedEventsListener listener = null;
    Handler handler;
    String naviDirName = "indoor_navi";
    String mapDirName = "map_data";

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the first
     * getInstance call must happen on a thread that has one. Every poll then runs on that thread.
     */
    public LocationManager() {
        AppMethodBeat.i(26542);
        this.handler = new Handler() {
        };
        this.locationUpdater = new Runnable() {
            public final void run() {
                AppMethodBeat.i(26503);
                LocalizationHandler.updateLocationPosition();
                // Re-posts itself every 1000 ms, keeping the poll loop alive until stop calls
                // removeCallbacks.
                LocationManager.this.handler.postDelayed(this, 1000);
                AppMethodBeat.o(26503);
            }
        };
        this.simulateSpeed = 1.0f;
        AppMethodBeat.o(26542);
    }

    Runnable locationUpdater;
    /**
     * Set once to 1.0 in the constructor; read only by startSimulate.
     */
    final float simulateSpeed;
}
