package com.velsanix.location.provider;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dradebex.hgutils.Pedometer;
import com.dradebex.hgutils.hglog;
import com.velsanix.location.entity.StepInfo;
import com.velsanix.location.sensor.SensorData;
import com.velsanix.location.util.ErrorReporter;

/**
 * The pedometer ("provider_ped") and the sensor health of the device: accelerometer samples feed
 * the step counter, and each new step goes to the handlers as message 101 with a StepInfo (time,
 * step count, heading from the orientation sensor). Missing sensors are kept as error bits.
 */
public class ErrorMonitor extends LocationProvider2 implements SensorEventListener {
    /** Error bits of getErrorCode. */
    public static final long ERROR_NO_ACCELEROMETER = 1;
    public static final long ERROR_NO_ORIENTATION = 2;

    private static volatile ErrorMonitor sInstance;

    private SensorManager sensorManager;
    private long errorCode = 0;
    private int lastStepCount = 0;
    private float heading = 0;

    protected ErrorMonitor() {
    }

    public static ErrorMonitor getInstance() {
        if (sInstance == null) {
            synchronized (ErrorMonitor.class) {
                if (sInstance == null) {
                    sInstance = new ErrorMonitor();
                }
            }
        }
        return sInstance;
    }

    @Override
    public synchronized int init(Context context) {
        mContext = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        errorCode = 0;
        if (sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            errorCode |= ERROR_NO_ACCELEROMETER;
        }
        if (sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) == null) {
            errorCode |= ERROR_NO_ORIENTATION;
        }
        return 0;
    }

    @Override
    public int start() {
        if (running || sensorManager == null) {
            return 0;
        }
        Pedometer.reset();
        lastStepCount = Pedometer.getStepCount();
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (orientation != null) {
            sensorManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_UI);
        }
        running = true;
        return 0;
    }

    @Override
    public boolean stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        running = false;
        return true;
    }

    /** Bits of the sensors the device lacks (0: all there). */
    public long getErrorCode() {
        return errorCode;
    }

    public long getErrno() {
        return errorCode;
    }

    /** 0 when the accelerometer is there, so steps can be counted. */
    public int getCommunicationSensorStatus() {
        return (errorCode & ERROR_NO_ACCELEROMETER) != 0 ? 1 : 0;
    }

    /** The engine start option: the sensor bits. */
    public int getStartOption() {
        return (int) errorCode;
    }

    /** A replayed sensor reading (type 1 accelerometer, 3 orientation). */
    public void onSensorData(SensorData data) {
        handle(data.sensorType, data.values, data.timestamp);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        handle(event.sensor.getType(), event.values, System.currentTimeMillis());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void handle(int type, float[] values, long time) {
        if (type == Sensor.TYPE_ORIENTATION && values.length > 0) {
            heading = values[0];
        } else if (type == Sensor.TYPE_ACCELEROMETER && values.length >= 3) {
            Pedometer.setAcceleration(values);
            int steps = Pedometer.getStepCount();
            if (steps != lastStepCount) {
                lastStepCount = steps;
                ErrorReporter.sendMessage(mOuterHandlers, 101, new StepInfo(time, steps, heading));
            }
        }
    }
}
