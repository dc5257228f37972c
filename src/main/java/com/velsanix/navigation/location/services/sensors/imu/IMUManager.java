/*
 * Feeds device motion sensors into the native localization engine. initialize records the Config
 * flag and whether an accelerometer, a magnetometer and an orientation sensor all exist. start
 * then registers one shared listener for those sensors, and stop unregisters it. Each
 * accelerometer sample goes to LocationEvaluator, whose step count is polled so that every
 * increase is pushed to LocalizationHandler with the latest heading, and orientation samples
 * refresh that heading. handleSensorEvent is a second input path for events built elsewhere,
 * routed by their accuracy field. release only drops references and does not unregister the
 * listener, so stop comes before it.
 */
package com.velsanix.navigation.location.services.sensors.imu;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.velsanix.navigation.location.common.DXSensorEvent;
import com.velsanix.navigation.location.services.Config;
import com.velsanix.navigation.location.services.main.offline.JniStepData;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;
import com.velsanix.navigation.location.services.sensors.common.ISensorManager;

import java.util.List;

/**
 * Sensor manager for Inertial Measurement Unit.
 */
@SuppressLint("NewApi")
@TargetApi(3)
public class IMUManager implements ISensorManager {

	/** Log tag for messages from this class. */
	public static final String LOG_TAG = "IMUManager";

	/** Singleton instance of this class. */
	private static IMUManager instance;

	private Sensor accelerometer = null;

	private Sensor orientationSensor = null;

	private Sensor magnetometer = null;

	private Sensor gyroscope = null;

	private Sensor stepCounter = null;

	/**
	 * Highest step total already reported; a new total is forwarded only when the native count
	 * exceeds it.
	 */
	public int stepCount = 0;

	private Context context = null;

	private boolean enabledByConfig = true;

	/**
	 * Stays false until initialize runs, so start and stop return 1 before that.
	 */
	private boolean available;

	/**
	 * Static, so it is shared by every instance; written by orientation samples and by
	 * handleSensorEvent, and read whenever a step total is reported.
	 */
	public static float heading;

	private boolean accelerationEnabled = true;
	/**
	 * Returns the singleton instance of this class.
	 * 
	 * @return the singleton instance of IMUManager
	 */
	public static IMUManager getInstance() {
		if (instance == null)
			instance = new IMUManager();
		return instance;
	}

	/** Sensor listener object. */
	@SuppressLint("NewApi")
	final SensorEventListener sensorListener = new SensorEventListener() {
		/**
		 * Processes data provided when the event changes.
		 */
		public void onSensorChanged(SensorEvent event) {

			// Wall-clock milliseconds, not the sensor's own event.timestamp; the same value goes
			// to the native update and to the step report.
			long timestamp = System.currentTimeMillis();
			if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
				float[] values = event.values;
				LocationEvaluator.jniUpdateAcceleration(timestamp, 0, 0, 0,
						values[0], values[1], values[2]);
				JniStepData stepData = LocationEvaluator.jniGetStepData();
				// Example: with stepCount 10 and a native step_num_ of 12, one record carrying
				// total 12 and the current heading is posted and stepCount becomes 12; a native
				// count of 12 or lower posts nothing.
				if (stepData.step_num_>stepCount){
					Log.e("jniGetStepData:",String.valueOf(stepData.step_num_));
					LocalizationHandler.putPedData(heading, stepData.step_num_,timestamp);
					stepCount= stepData.step_num_;
				}
			}
			if (event.sensor.getType()==Sensor.TYPE_ORIENTATION){
				// For the orientation sensor, values[0] is the azimuth in degrees.
				heading = event.values[0];
			}
			if (event.sensor.getType()==Sensor.TYPE_GYROSCOPE){
			}

			if (event.sensor.getType()==Sensor.TYPE_MAGNETIC_FIELD){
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

	/** Common constructor. */
	public IMUManager() {
	}


	/**
	 * Handle a DXSensorEvent object.
	 * 
	 */
	public int handleSensorEvent(
			DXSensorEvent event) {

		// The accuracy field selects the data kind here: 1, 2 and 3 are passed on with codes 5, 8
		// and 7, and any other value is dropped while 0 is still returned.
		if (event.accuracy == 1) {
			LocalizationHandler.putSensorData(event.values, event.timestamp,
							5);
		}
		if (event.accuracy == 2) {

			LocalizationHandler.putSensorData(event.values, event.timestamp,
					8);
		}
		if (event.accuracy == 3) {
			// Only kind 3 also refreshes the shared heading used for step reports.
			heading = event.values[0];

			LocalizationHandler.putSensorData(event.values, event.timestamp,
					7);
		}
		return 0;

	}

	@Override
	public int initialize(Context context) {

		this.context = context;
		// Copied once, so a later change in Config is not seen until initialize runs again;
		// setEnabled can override it.
		enabledByConfig = Config.enableCaching;

		// Check if the IMUManager can be used on this device (e.g. check the
		// device hardware)
		available = isSupported(context);
		// Fetched even when the device is unsupported, so the reference is set whatever the return
		// value.
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		if (available) {
			return 0;
		}

		return 1;
	}

	@Override
	public int start() {

		if (!enabledByConfig || !available)
			return 1;

		// Read only at start time, so setAccelerationEnabled changes nothing until the next start.
		if (accelerationEnabled) {
			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sensorManager.registerListener(sensorListener, accelerometer,
					Config.minUpdateLevel);
		}

		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		sensorManager.registerListener(sensorListener, magnetometer,
				Config.maxUpdateLevel);

		orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		sensorManager.registerListener(sensorListener, orientationSensor,
				Config.defaultRetryCount);
		return 0;
	}


	@Override
	public int stop() {

		if (!enabledByConfig || !available)
			return 1;

		// Unregisters sensor by sensor, using the references saved by start.
		sensorManager.unregisterListener(sensorListener, accelerometer);
		sensorManager.unregisterListener(sensorListener, magnetometer);
		sensorManager.unregisterListener(sensorListener, orientationSensor);
		return 0;
	}

	public void release() {

		if(sensorManager != null) {
			sensorManager = null;
		}

		if(accelerometer != null) {
			accelerometer = null;
		}
		if(magnetometer != null) {
			magnetometer = null;
		}
		if(orientationSensor != null) {
			orientationSensor = null;
		}
		if(gyroscope != null) {
			gyroscope = null;
		}
		if(stepCounter != null) {
			stepCounter = null;
		}
	}

	/**
	 * Overrides the flag copied from Config in initialize; takes effect on the next start or stop.
	 */
	public void setEnabled(boolean enabled) {
		this.enabledByConfig = enabled;
	}

	public void setAccelerationEnabled(boolean accelerationEnabled) {
		this.accelerationEnabled = accelerationEnabled;
	}

	@Override
	public boolean isEnabled() {
		// Reads Config directly, so it reflects neither setEnabled nor the value copied in
		// initialize.
		return Config.enableCaching;
	}

	@Override
	public boolean isSupported(Context context) {

		int accelerometerCount = 0;

		int magnetometerCount = 0;

		int orientationSensorCount = 0;

		SensorManager sensorMgr = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);

		// Get SensorList
		List<Sensor> list = sensorMgr.getSensorList(Sensor.TYPE_ALL);

		// Check the number of sensors we are looking for
		for (Sensor sensorInfo : list) {

			if (sensorInfo.getType() == Sensor.TYPE_ACCELEROMETER)
				accelerometerCount++;

			else if (sensorInfo.getType() == Sensor.TYPE_MAGNETIC_FIELD)
				magnetometerCount++;

			else if (sensorInfo.getType() == Sensor.TYPE_ORIENTATION)
				orientationSensorCount++;
		}

		// Each of the three types must appear at least once; for example, a device with an
		// accelerometer and a magnetometer but no orientation sensor is reported as unsupported.
		if (accelerometerCount != 0 && magnetometerCount != 0
				&& orientationSensorCount != 0) {
			return true;
		}

		return false;
	}

	@Override
	public String getName() {

		return LOG_TAG;
	}

}
