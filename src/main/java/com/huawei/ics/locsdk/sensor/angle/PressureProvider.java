/*
 * Delivers barometric pressure to a callback at a fixed pace, independent of the sensor's event
 * rate. start looks up the pressure sensor and registers a listener that stores each reading in a
 * volatile field and sets a flag. It also starts a timer whose task passes the stored value on
 * only when the flag is set. Readings therefore reach the callback at most once per interval, and
 * only the latest survives; stop unregisters the listener and cancels the timer.
 */
package com.huawei.ics.locsdk.sensor.angle;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.huawei.ics.locsdk.util.WriteLogUtil;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Provides pressure sensor readings to a callback at a fixed interval.
 */
public class PressureProvider {

    private final PressureCallback callback;

    /**
     * Written by the sensor listener and read on the timer thread, hence volatile.
     */
    private volatile float pressure;
    private int intervalMs = 1000;
    private SensorManager sensorManager;
    private Sensor pressureSensor;
    private Timer timer;
    private PressureListener sensorListener;
    private volatile boolean hasNewValue;
    private String tag = PressureProvider.class.getSimpleName();

    /**
     * Instantiates a new Pressure provider.
     *
     * @param sensorManager the sensor manager
     * @param callback the callback
     */
    public PressureProvider(final SensorManager sensorManager, final PressureCallback callback) {
        AppMethodBeat.i(21088);
        this.sensorManager = sensorManager;
        this.callback = callback;
        AppMethodBeat.o(21088);
    }

    /**
     * Leaves sensorListener null when there is no manager or no pressure sensor, so start then
     * registers nothing and the timer has nothing to deliver.
     */
    private void registerSensor() {
        AppMethodBeat.i(21091);
        // nothing to do if no sensor manager
        if (sensorManager == null) {
            AppMethodBeat.o(21091);
            return;
        } else {
            this.pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            // no sensor, nothing to do.
            if (pressureSensor == null) {
                WriteLogUtil.saveLogToFile("PressureProvider" + "sensor is null");
                AppMethodBeat.o(21091);
                return;
            }
            sensorListener = new PressureListener();
        }
        AppMethodBeat.o(21091);
    }

    /**
     * Stop.
     */
    public void stop() {
        AppMethodBeat.i(21095);
        if (sensorListener != null && sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
            sensorManager.unregisterListener(sensorListener, pressureSensor);
            // Nulling the listener makes a repeated stop skip the unregister calls.
            sensorListener = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        AppMethodBeat.o(21095);
    }

    /**
     * Start.
     */
    public void start() {
        AppMethodBeat.i(21094);
        this.registerSensor();
        // sampling period in microseconds
        if (sensorListener != null) {
            // 1000000 microseconds is a one-second sampling period, matching the 1000 ms timer
            // interval.
            this.sensorManager.registerListener(sensorListener, pressureSensor,
                    1000000);
        }
        timer = new Timer("pressure_timer");
        // The first run is immediate (delay 0), then the task repeats every intervalMs
        // milliseconds.
        timer.schedule(new PressureTask(), 0, intervalMs);
        AppMethodBeat.o(21094);
    }

    /**
     * The interface Pressure callback.
     */
    public interface PressureCallback {
        /**
         * On pressure.
         *
         * @param pressure the pressure
         */
        void onPressure(float pressure);
    }

    private class PressureTask extends TimerTask {
        @Override
        public void run() {
            AppMethodBeat.i(22574);
            if (hasNewValue) {
                // The flag is cleared before the callback, so a reading that arrives during the
                // callback is kept for the next tick.
                hasNewValue = false;
                callback.onPressure(pressure);
            }
            AppMethodBeat.o(22574);
        }
    }

    private class PressureListener implements SensorEventListener {
        @Override
        public void onSensorChanged(final SensorEvent sensorEvent) {
            AppMethodBeat.i(20880);
            // only 1 value, shortcut
            pressure = sensorEvent.values[0];
            hasNewValue = true;
            AppMethodBeat.o(20880);
        }

        @Override
        public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        }
    }

}
