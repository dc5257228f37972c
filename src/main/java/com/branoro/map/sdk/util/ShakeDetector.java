package com.branoro.map.sdk.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells a listener when the phone is shaken, from the accelerometer: a change of acceleration
 * above SHAKE_THRESHOLD between two readings counts as a shake.
 */
public class ShakeDetector implements SensorEventListener {
    /** Change of acceleration (m/s²) between two readings that counts as a shake. */
    private static final float SHAKE_THRESHOLD = 15f;
    /** Readings closer together than this (ms) are skipped. */
    private static final int UPDATE_INTERVAL = 70;

    private final SensorManager mSensorManager;
    private OnShakeListener mOnShakeListener;
    private long mLastUpdateTime;
    private float mLastX;
    private float mLastY;
    private float mLastZ;

    public interface OnShakeListener {
        void OnShake();
    }

    public ShakeDetector(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        mOnShakeListener = listener;
    }

    public void start() {
        if (mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    /** Drops the listener so the detector holds nothing of its owner after stop(). */
    public void destroy() {
        mOnShakeListener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if (now - mLastUpdateTime < UPDATE_INTERVAL) {
            return;
        }
        boolean first = mLastUpdateTime == 0;
        mLastUpdateTime = now;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float dx = x - mLastX;
        float dy = y - mLastY;
        float dz = z - mLastZ;
        mLastX = x;
        mLastY = y;
        mLastZ = z;
        if (!first && Math.sqrt(dx * dx + dy * dy + dz * dz) > SHAKE_THRESHOLD && mOnShakeListener != null) {
            mOnShakeListener.OnShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
