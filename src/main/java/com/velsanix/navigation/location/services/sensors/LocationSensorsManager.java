/*
 * Keeps one shared list of sensor managers and drives their lifecycle together. refreshSensors
 * first rebuilds the candidate list from the beacon and IMU flags, then prepareSensors moves the
 * candidates the device supports into activeSensors and initializes each one. startActiveSensors
 * and stopActiveSensors then send start or stop to every sensor in that filtered list. A flag
 * change only takes effect at the next refreshSensors, and activeSensors stays empty until a
 * refresh has run, so start and stop do nothing before then. The runtime-event callbacks all
 * return 0 and do nothing.
 */
package com.velsanix.navigation.location.services.sensors;

import android.content.Context;
import android.os.Handler;

import com.velsanix.navigation.location.common.ILocationRuntimeEventsListener;
import com.velsanix.navigation.location.services.sensors.beacon.BeaconManager;
import com.velsanix.navigation.location.services.sensors.common.ISensorManager;
import com.velsanix.navigation.location.services.sensors.imu.IMUManager;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class LocationSensorsManager implements ILocationRuntimeEventsListener {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static LocationSensorsManager instance;

    /**
     * Only collectSensors reads this flag, so changing it has no effect until the next
     * refreshSensors.
     */
    private boolean beaconEnabled;
    private boolean imuEnabled;

    /**
     * Candidate managers chosen by the enable flags; collectSensors rebuilds this list.
     */
    ArrayList<ISensorManager> sensors;
    /**
     * The candidates that reported isSupported, in the same order; initialize, start and stop work
     * only on this list.
     */
    ArrayList<ISensorManager> activeSensors;

    /**
     * Both flags start true, so the first refreshSensors collects both the beacon and the IMU
     * manager.
     */
    public LocationSensorsManager(){
        AppMethodBeat.i(27324);
        this.sensors = new ArrayList<>();
        this.activeSensors = new ArrayList<>();
        this.beaconEnabled = true;
        this.imuEnabled = true;
        AppMethodBeat.o(27324);
    }

    public static LocationSensorsManager getInstance() {
        AppMethodBeat.i(27326);
        if (instance == null) {
            instance = new LocationSensorsManager();
        }
        LocationSensorsManager locationSensorsManager = instance;
        AppMethodBeat.o(27326);
        return locationSensorsManager;
    }

    public void setBeaconEnabled(boolean beaconEnabled) {
        this.beaconEnabled = beaconEnabled;
    }

    public void setImuEnabled(boolean imuEnabled) {
        this.imuEnabled = imuEnabled;
    }

    /**
     * checkSensorsAvailable must run first because it fills activeSensors. Whatever it put there
     * is initialized even when the returned verdict is false.
     */
    boolean prepareSensors(Context context){
        AppMethodBeat.i(27330);
        boolean sensorsStartedSuccessfully = checkSensorsAvailable(context);
        initActiveSensors(context);
        AppMethodBeat.o(27330);
        return sensorsStartedSuccessfully;
    }

    /**
     * collectSensors must come first because the availability check reads the list it builds; the
     * boolean from prepareSensors is not returned to the caller.
     */
    public void refreshSensors(Context context){
        AppMethodBeat.i(27331);
        collectSensors();
        prepareSensors(context);
        AppMethodBeat.o(27331);
    }

    /**
     * Beacon is added before IMU, which fixes the order in which sensors are checked, initialized,
     * started and stopped.
     */
    void collectSensors() {
        AppMethodBeat.i(27325);
        this.sensors.clear();
        if(beaconEnabled) {
            this.sensors.add(BeaconManager.getInstance());
        }
        if(imuEnabled) {
            this.sensors.add(IMUManager.getInstance());
        }
        AppMethodBeat.o(27325);
    }

    void initActiveSensors(Context context){
        AppMethodBeat.i(27328);
        for (int i = 0; i < activeSensors.size(); ++i){
            activeSensors.get(i).initialize(context);
        }
        AppMethodBeat.o(27328);
    }

    /**
     * Sets only the IMU manager's flag, then calls start on every active sensor, the beacon
     * manager included, without stopping them first.
     */
    public void switchImu(boolean enabled){
        AppMethodBeat.i(27333);
        IMUManager.getInstance().setEnabled(enabled);
        startActiveSensors();
        AppMethodBeat.o(27333);
    }

    @Override
    public int onRuntimeInitialized(Context context, Handler mainHandler) {
        return 0;
    }

    @Override
    public int onRuntimeStart() {
        return 0;
    }

    @Override
    public int onRuntimeStop() {
        return 0;
    }

    public void stopSensors(){
        AppMethodBeat.i(27335);
        stopActiveSensors();
        AppMethodBeat.o(27335);
    }

    void startActiveSensors(){
        AppMethodBeat.i(27332);
        for (int i = 0; i < activeSensors.size(); ++i){
            activeSensors.get(i).start();
        }
        AppMethodBeat.o(27332);
    }

    void stopActiveSensors(){
        AppMethodBeat.i(27334);
        for (int i = 0; i < activeSensors.size(); ++i){
            activeSensors.get(i).stop();
        }
        AppMethodBeat.o(27334);
    }

    /**
     * Clears activeSensors and refills it from sensors. An unsupported sensor is skipped when its
     * isEnabled is false, but one reporting isEnabled true makes the method return false at once,
     * so activeSensors keeps only the sensors checked before it. Example: with [beacon, IMU], an
     * unsupported but enabled beacon returns false with activeSensors empty, and IMU is never
     * checked.
     */
    boolean checkSensorsAvailable(Context context){
        AppMethodBeat.i(27327);
        this.activeSensors.clear();
        for(int i=0; i<this.sensors.size(); ++i) {
            ISensorManager manager = this.sensors.get(i);
            if(manager.isSupported(context)) {
                this.activeSensors.add(manager);
            } else {
                if (manager.isEnabled()) {
                    AppMethodBeat.o(27327);
                    return false;
                }
            }
        }
        AppMethodBeat.o(27327);
        return true;
    }
}
