/*
 * Tracks device heading from three Android sensors through one shared listener. Accelerometer and
 * magnetometer events only cache their values, but every event recomputes a yaw from those caches.
 * Once both sensors have sent a fresh sample, the callback gets a heading and field strength, and
 * a message is posted via AppMsgHandlerLoc. Rotation-vector events compute a separate azimuth,
 * store it statically for getRotation and post their own message.
 */
package com.huawei.ics.locsdk.sensor.angle;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;

import com.huawei.ics.locsdk.AppMsgHandlerLoc;
import com.huawei.ics.locsdk.beans.MagneticBean;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.math.BigDecimal;

/**
 * The type Magnetic compass.
 */
public class MagneticCompass {

    private final Sensor accelerometer;
    private final Sensor magnetometer;

    /**
     * Index 0 marks a fresh accelerometer sample and index 1 a fresh magnetometer sample. Both
     * must be true before a heading is reported, and both are cleared after each report.
     */
    private final boolean[] readyFlags = new boolean[2];
    private final MagneticCallback listener;
    private final Sensor rotationVector;
    private float[] accelValues = new float[3];
    private float[] magnetValues = new float[3];
    private boolean started = false;
    private float[] rotationMatrix = new float[16];
    private SensorManager sensorManager;
    private final SensorListener sensorListener;

    /**
     * Static, so it is shared by every instance and holds the azimuth of the latest
     * rotation-vector event from whichever compass produced it.
     */
    private static float lastRotation;

    private static float lastMagnetic;

    /**
     * Instantiates a new Magnetic compass.
     *
     * @param sensorManager the sensor manager
     * @param listener      the listener
     */
    public MagneticCompass(final SensorManager sensorManager, final MagneticCallback listener) {
        AppMethodBeat.i(21806);
        this.listener = listener;
        this.sensorManager = sensorManager;
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        sensorListener = new SensorListener();
        readyFlags[0] = false;
        readyFlags[1] = false;
        AppMethodBeat.o(21806);
    }

    private boolean hasAllReadings() {
        for (final boolean readyFlag : readyFlags) {
            if (!readyFlag) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stop.
     */
    public void stop() {
        AppMethodBeat.i(21809);
        // One call unregisters the shared listener from all three sensors; clearing started lets a
        // later start register again.
        sensorManager.unregisterListener(sensorListener);
        started = false;
        AppMethodBeat.o(21809);
    }

    /**
     * Gets rotation.
     *
     * @return the rotation
     */
    public static Double getRotation() {
        AppMethodBeat.i(21807);
        // Going through String keeps the float's shortest decimal form, so a stored 12.3f becomes
        // 12.3 rather than 12.300000190734863. Returns 0.0 until a rotation-vector event arrives.
        Double valueDouble = new BigDecimal(String.valueOf(lastRotation)).doubleValue();
        AppMethodBeat.o(21807);
        return valueDouble;
    }

    /**
     * Start.
     */
    public void start() {
        AppMethodBeat.i(21808);
        // The guard keeps repeated start calls from registering the same listener twice.
        if (!started) {
            started = true;
            // sampling period in microseconds
            sensorManager.registerListener(
                    sensorListener, magnetometer, 20000);
            // 20000 microseconds is a 20 ms sampling period, about 50 events per second per
            // sensor.
            sensorManager.registerListener(
                    sensorListener, accelerometer, 20000);
            sensorManager.registerListener(sensorListener, rotationVector,
                    20000);
        }
        AppMethodBeat.o(21808);
    }

    /**
     * The interface Magnetic callback.
     */
    public interface MagneticCallback {
        /**
         * On magnetic.
         *
         * @param magneticBean the magnetic bean
         */
        void onMagnetic(MagneticBean magneticBean);
    }

    private class SensorListener implements SensorEventListener {
        private void handleEvent(final SensorEvent event) {
            AppMethodBeat.i(21609);
            final int sensorType = event.sensor.getType();
            switch (sensorType) {
                case Sensor.TYPE_ACCELEROMETER: {
                    accelValues = event.values.clone();
                    readyFlags[0] = true;
                    break;
                }
                case Sensor.TYPE_MAGNETIC_FIELD: {
                    magnetValues = event.values.clone();
                    readyFlags[1] = true;
                    break;
                }
                case Sensor.TYPE_ROTATION_VECTOR: {
                    final float[] values = event.values.clone();
                    final float[] orientation = new float[3];
                    SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
                    SensorManager.getOrientation(rotationMatrix, orientation);
                    // orientation[0] is the azimuth in radians in [-π, π]; it is converted to
                    // degrees and shifted into [0, 360), e.g. -90 becomes 270.
                    float rotation = (float) Math.toDegrees(orientation[0]);
                    if (rotation < 0) {
                        rotation += 360;
                    }
                    lastRotation = rotation;
                    final Message message = new Message();
                    message.what = 10010;
                    final Bundle bundle = new Bundle();
                    bundle.putFloat("rotation", rotation);
                    // Index 4 exists only when the event has more than four values; it goes
                    // through Math.toDegrees like the azimuth and is stored under its own key.
                    if (values.length > 4) {
                        final double rotationFive = Math.toDegrees(values[4]);
                        bundle.putDouble("ratationFive", rotationFive);
                    }
                    message.setData(bundle);
                    AppMsgHandlerLoc.sendMsg(message);
                    break;
                }
                default:
                    break;
            }
            AppMethodBeat.o(21609);
        }

        @Override
        public void onSensorChanged(final SensorEvent event) {
            AppMethodBeat.i(21612);
            // handleEvent runs first so the caches include the current event before yaw is
            // recomputed, which also happens on rotation-vector events.
            handleEvent(event);
            final float[] rotation = new float[9];
            final float[] orientation = new float[3];
            SensorManager.getRotationMatrix(rotation, null, accelValues, magnetValues);
            SensorManager.getOrientation(rotation, orientation);
            float yaw = (float) Math.toDegrees(orientation[0]);
            if (yaw < 0) {
                yaw += 360;
            }
            // Magnitude of the cached magnetic vector, e.g. (30, 40, 0) gives 50.0; it is then
            // rounded half up to two decimals, so 47.126 becomes 47.13.
            final double docouble = Math.sqrt(magnetValues[0] * magnetValues[0]
                    + magnetValues[1] * magnetValues[1] + magnetValues[2] * magnetValues[2]);
            final double data = BigDecimal.valueOf(docouble).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            if (hasAllReadings()) {
                // The bean gets yaw truncated to whole degrees, e.g. 359.8 becomes "359", while
                // the message carries the unrounded float.
                listener.onMagnetic(new MagneticBean("" + (int) yaw, data));
                // Clearing both flags means the next report waits for a new accelerometer and a
                // new magnetometer sample, so reports come no faster than the slower of the two.
                readyFlags[0] = false;
                readyFlags[1] = false;
                final Message message = new Message();
                message.what = 10001;
                final Bundle bundle = new Bundle();
                bundle.putFloat("magnetic", yaw);
                lastMagnetic = yaw;
                message.setData(bundle);
                AppMsgHandlerLoc.sendMsg(message);
            }
            AppMethodBeat.o(21612);
        }

        @Override
        public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
            // ignore this
        }
    }
}
