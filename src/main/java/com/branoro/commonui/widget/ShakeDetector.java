/*
 * Registers itself with the system sensor service for accelerometer readings between start() and
 * stop(). Each reading that comes at least SAMPLE_INTERVAL milliseconds after the last accepted
 * one is compared with it, and the listener is told when the summed change goes past the
 * threshold. stop() clears the stored reading, so the first reading after a restart is not
 * compared with an old one. After destroy() drops the manager and listener, start() does nothing.
 */
package com.branoro.commonui.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells when the phone is shaken: the accelerometer's change between two readings goes past a
 * threshold.
 */
public class ShakeDetector implements SensorEventListener {
    /**
     * Change of acceleration (m/s² between readings, summed over the axes) that counts as a shake.
     */
    private static final float SHAKE_THRESHOLD = 30f;
    /**
     * Milliseconds; readings within 70 ms of the last accepted one are dropped.
     */
    private static final long SAMPLE_INTERVAL = 70;

    private SensorManager sensorManager;
    private OnShakeListener listener;
    private long lastTime;
    private float lastX;
    private float lastY;
    private float lastZ;
    private boolean hasLast;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // Uses the game delay rate. On a device without an accelerometer nothing is
            // registered, so no shake is ever reported.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        hasLast = false;
    }

    public void destroy() {
        stop();
        sensorManager = null;
        listener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if (now - lastTime < SAMPLE_INTERVAL) {
            return;
        }
        lastTime = now;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (hasLast) {
            // For example, going from (0, 9.8, 0) to (20, -5, 6) gives 20 + 14.8 + 6 = 40.8, which
            // is above 30 and counts as a shake.
            float delta = Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ);
            if (delta > SHAKE_THRESHOLD && listener != null) {
                listener.OnShake();
            }
        }
        // Readings are stored even when no listener is set, so a listener added later compares
        // against a recent reading.
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void OnShake();
    }
}
