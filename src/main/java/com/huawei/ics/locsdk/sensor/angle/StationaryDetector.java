/*
 * Keeps a process-wide static flag derived from the accelerometer magnitude, which
 * BleCollectionProvider reads through isStationary(). The flag starts true, turns true at any
 * reading outside the 9.0 to 10.5 band, and clears after more than 2 seconds of readings inside
 * it. stop() unregisters the listener and clears the fields only when both the manager and the
 * sensor are set.
 */
package com.huawei.ics.locsdk.sensor.angle;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.branoro.agent.trace.core.AppMethodBeat;

public class StationaryDetector {
	private static volatile StationaryDetector instance;
	private static volatile SensorManager sensorManager;
	private static Sensor accelerometer;
	private static StationaryListener listener;
	/**
	 * Time of the last reading outside the band. It is set at class load, so for the first 2
	 * seconds after loading the flag cannot clear.
	 */
	private static long lastStationaryTime;
	private static boolean stationary;

	static {
		AppMethodBeat.i(22158);
		instance = null;
		sensorManager = null;
		accelerometer = null;
		listener = new StationaryListener();
		lastStationaryTime = System.currentTimeMillis();
		stationary = true;
		AppMethodBeat.o(22158);
	}

	public static boolean isStationary() {
		return stationary;
	}

	public static synchronized void stop() {
		AppMethodBeat.i(22156);
		if (sensorManager != null && accelerometer != null) {
			sensorManager.unregisterListener(listener, accelerometer);
			// After stop the listener field is null.
			listener = null;
			accelerometer = null;
			accelerometer = null;
			instance = null;
		}
		AppMethodBeat.o(22156);
	}

	private static class StationaryListener implements SensorEventListener {
		private StationaryListener() {
		}

		public void onSensorChanged(SensorEvent event) {
			AppMethodBeat.i(22373);
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			// Squares are summed in float before the square root. A device at rest reads roughly
			// 9.8, which lies inside the band.
			double magnitude = Math.sqrt((double) (x * x + y * y + z * z));
			long millis = System.currentTimeMillis();
			// Flag is cleared only after the magnitude stays within the band for more than 2 seconds
			if (magnitude < StationaryDetector.AccelerometerThreshold.LOW ||
					magnitude > StationaryDetector.AccelerometerThreshold.HIGH) {
				StationaryDetector.lastStationaryTime = millis;
				StationaryDetector.stationary = true;
			} else if (millis - StationaryDetector.lastStationaryTime > 2000L) {
				StationaryDetector.stationary = false;
			}
			AppMethodBeat.o(22373);
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	}

	private static class AccelerometerThreshold {
		/**
		 * A magnitude exactly equal to either bound counts as inside the band.
		 */
		private static final double LOW = 9.0D;
		private static final double HIGH = 10.5D;

	}
}
