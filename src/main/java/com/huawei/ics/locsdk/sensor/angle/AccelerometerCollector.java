/*
 * Receives accelerometer events once start() registers it and stores a thinned stream of x, y, z
 * readings in two alternating arrays. During the first second, events are only counted to measure
 * the event rate, and that rate sets how many events pass per stored sample. After that, stored
 * samples fill one array until its index reaches 50 and then move to the other. stop() clears the
 * sampling flag and unregisters the listener.
 */
package com.huawei.ics.locsdk.sensor.angle;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.huawei.ics.locsdk.beans.AcceleratorBean;
import com.branoro.agent.trace.core.AppMethodBeat;

public class AccelerometerCollector implements SensorEventListener {
	private final SensorManager sensorManager;
	private final Sensor accelerometer;
	private boolean sampling;
	/**
	 * Each array has 70 slots, although switching happens at index 50. The event that triggers a
	 * switch is still written at index 50, so each cycle uses 51 slots.
	 */
	private final AcceleratorBean[] bufferA = new AcceleratorBean[70];
	private final AcceleratorBean[] bufferB = new AcceleratorBean[70];
	private volatile boolean useBufferA = true;
	/**
	 * Set to true at the first switch between arrays and never cleared in this class.
	 */
	private volatile boolean bufferFull = false;
	private volatile boolean initialPhase = true;
	private volatile int indexA = 0;
	private volatile int indexB = 0;
	private volatile int sampleDivider = 1;
	private long startTime = 0L;
	/**
	 * Counts every event from the first one on. After the first second it wraps from 50 to 0 and
	 * feeds the modulo test.
	 */
	private int sampleCount = 0;
	private String tag = AccelerometerCollector.class.getSimpleName();

	public AccelerometerCollector(SensorManager sm) {
		AppMethodBeat.i(21534);
		this.sensorManager = sm;
		// A null manager leaves the sensor null as well.
		this.accelerometer = sm != null ? sm.getDefaultSensor(1) : null;
		AppMethodBeat.o(21534);
	}

	public void start() {
		AppMethodBeat.i(21536);
		// The third argument is a sampling period in microseconds, so this requests one event
		// every 20 ms.
		this.sensorManager.registerListener(this, this.accelerometer, 20000);
		this.sampling = true;
		AppMethodBeat.o(21536);
	}

	public void stop() {
		AppMethodBeat.i(21537);
		this.sampling = false;
		this.sensorManager.unregisterListener(this);
		AppMethodBeat.o(21537);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		AppMethodBeat.i(21541);
		++this.sampleCount;
		if (this.initialPhase) {
			// During the first second, count events to derive how many to skip per stored sample
			if (this.startTime == 0L) {
				this.startTime = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - this.startTime >= 1000L) {
				// Example: 120 events in the first second give 120 / 50 + 1 = 3, so one event in
				// three is stored. Any count below 50 gives 1, which stores every event.
				sampleDivider = sampleCount / 50 + 1;
				if (sampleDivider == 0) {
					sampleDivider = 1;
				}

				// sampleCount keeps the first-second total here, so if that total is 50 or more
				// the next event resets it to 0 and is stored.
				initialPhase = false;
			} else {
				Log.d(tag, "onSensorChanged else");
			}
		} else {
			// Because the wrap is at 50, a divider that does not divide 50 changes the spacing at
			// the wrap. With divider 3, counts 0, 3, ..., 48 are stored, then 0 again only two
			// events later.
			if (sampleCount >= 50) {
				sampleCount = 0;
			}


			if (sampleCount % sampleDivider != 0) {
				AppMethodBeat.o(21541);
				return;
			}

			// Alternate between two buffers, switching once the active one has 50 samples
			if (useBufferA) {
				// After this switch, the current event still lands in bufferA at index 50. The
				// next event goes to bufferB starting at index 0.
				if (indexA >= 50) {
					indexB = 0;
					useBufferA = false;
					bufferFull = true;
				}

				// Beans are allocated the first time a slot is used and then reused, so each write
				// overwrites the earlier values.
				if (bufferA[indexA] == null) {
					bufferA[indexA] = new AcceleratorBean();
				}

				bufferA[indexA].setAccValue(event.values[0], event.values[1], event.values[2]);
				++indexA;
			} else {
				if (indexB >= 50) {
					indexA = 0;
					useBufferA = true;
					bufferFull = true;
				}

				if (bufferB[indexB] == null) {
					bufferB[indexB] = new AcceleratorBean();
				}

				bufferB[indexB].setAccValue(event.values[0], event.values[1], event.values[2]);
				++indexB;
			}
		}

		AppMethodBeat.o(21541);
	}
}
