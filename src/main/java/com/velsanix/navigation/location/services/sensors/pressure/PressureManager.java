package com.velsanix.navigation.location.services.sensors.pressure;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.velsanix.navigation.location.services.Config;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;
import com.velsanix.navigation.location.services.sensors.common.ISensorManager;

import java.util.List;

/**
 *
 * Sensor manager for barometer data.
 */
public class PressureManager implements ISensorManager {

	/** Singleton instance of this class. */
	private static PressureManager instance;

	private Context context = null;

	/** Sensor listener object. */
	private SensorEventListener sensorListener = new SensorEventListener() {
		/**
		 * Processes data provided when the event changes.
		 */
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
				// The event's own timestamp is passed on unchanged.
				LocalizationHandler.putSensorData(event.values, event.timestamp,
						6);
			}
		}

		/**
		 * Processes data provided when the event accuracy changes.
		 */
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			// TODO react to changes in sensor accuracy
		}
	};

	private SensorManager sensorManager = null;

	private boolean enabled = false;

	private boolean available = false;

	/** Common constructor. */
	public PressureManager() {

	}

	/**
	 * Returns the singleton instance of this class.
	 * 
	 * @return the singleton instance of PressureManager
	 */
	public static PressureManager getInstance() {
		if (instance == null)
			instance = new PressureManager();
		return instance;
	}

	@Override
	public boolean isEnabled() {
		// This reads Config on every call, while start uses the value copied in initialize.
		return Config.enableGeofencing;
	}

	@Override
	public int initialize(Context context) {

		this.context = context;

		enabled = Config.enableGeofencing;

		available = this.isSupported(context);

		// The sensor manager is only obtained when both checks pass. Otherwise it stays null and
		// stop returns 1.
		if(enabled && available){
			sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
			return 0;
		}

		return 1;
	}

	@Override
	public int start() {

		if(enabled && available){

			// The manager is fetched again here, so start works after release as long as
			// initialize has already set context and the flags.
			sensorManager = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));

			// Register to the available pressure sensor.
			sensorManager.registerListener(sensorListener, sensorManager
							.getDefaultSensor(Sensor.TYPE_PRESSURE),
					Config.maxRetryCount);
			return 0;

		}

		return 1;
	}

	@Override
	public int stop() {

		// This depends only on sensorManager, not on the flags, and it unregisters every sensor
		// registered for this listener.
		if (sensorManager != null) {
			// De-register to the available sensors.
			sensorManager.unregisterListener(sensorListener);
			return 0;
		}

		return 1;
	}

	public void release() {

		// After release, stop returns 1 and can no longer unregister, so call stop first.
		if(sensorManager != null) {
			sensorManager = null;
		}
	}

	/**
	 * Determine if the PressureManager is supported.
	 *
	 * @param context the context needed to get and use the sensor manager
	 * @return true if the device supports the PressureManager
	 */
	@Override
	public boolean isSupported(Context context) {

		// Get a reference to Sensor Manager
		SensorManager sensorMgr = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);

		List<Sensor> sensorList = sensorMgr.getSensorList(Sensor.TYPE_ALL);

		// check to see if the sensor is supported.
		for (int i = 0; i < sensorList.size(); i++) {
			if (Sensor.TYPE_PRESSURE == sensorList.get(i).getType()) {
				return true;
			}
		}

		return false;
	}

	@Override
	public String getName() {
		return "PressureManager";
	}
}
