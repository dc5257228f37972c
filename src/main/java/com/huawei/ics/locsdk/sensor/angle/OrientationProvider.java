/*
 * Fuses gyroscope integration with an accelerometer-plus-magnetometer reference attitude and
 * publishes a rotation matrix that callers read through getOrientation. The sensor callbacks only
 * cache accelerometer, magnetometer and rotation-vector samples; each gyroscope event then
 * rebuilds the reference quaternion and integrates the gyro rate into the fused quaternion. The
 * fused quaternion is seeded from the reference once the reference azimuth agrees with the
 * rotation-vector azimuth. When the fused and reference attitudes are close, the fused one is
 * slerped toward the reference; repeated large disagreement resets it to the reference once the
 * device is calm. The published matrix and its quaternion are written under one lock, and
 * getOrientation reads the matrix under the same lock.
 */
package com.huawei.ics.locsdk.sensor.angle;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.huawei.ics.locsdk.arithmetic.DecimalCalc;

import java.util.Locale;

/**
 * OrientationProvider.
 */
public class OrientationProvider implements SensorEventListener {

    /**
     * Rate in rad/s above which the gyro vector is divided by its length to get a unit axis; at or
     * below it the raw components are kept, which avoids dividing by a near-zero length.
     */
    private static final float EPSILON = 0.1f;

    /**
     * 航向角偏差低于此值时才设定参考姿态
     */
    private static final float CORRECTION_THRESHOLD = 30.0f;

    /**
     * 陀螺仪变化率的阈值，低于该上限说明静止
     */
    private static final double ANGULAR_THRESHOLD = 3.0f;

    private static final String TAG = OrientationProvider.class.getSimpleName();

    private final SensorManager sensorManager;

    // Guards rotationMatrix and rotationVector.
    private final Object LOCK = new Object();

    // Rotation matrix.
    private float[] rotationMatrix;

    // 记录旋转矩阵参数
    private Quaternion rotationVector;

    // 旋转操作控制矩阵
    private float[] orientationMatrix;

    // Array to hold eulers values.
    private float[] orientationAngles = new float[3];

    // Timestamp of recently processed gyroscope event.
    private long lastTimestamp;

    /**
     * Per-event gyro increment, rebuilt from axis and angle on every integrated sample.
     */
    private Quaternion deltaRotation = new Quaternion();
    /**
     * Current attitude estimate; left alone until it is first seeded from referenceRotation, then
     * advanced by each gyro sample and pulled toward or reset to the reference.
     */
    private Quaternion fusedRotation = new Quaternion();
    /**
     * Latest TYPE_ROTATION_VECTOR sample, used only to derive gameAzimuth.
     */
    private Quaternion gameRotation = new Quaternion();
    /**
     * Absolute attitude from accelerometer and magnetometer, rebuilt on every gyro event once both
     * have arrived.
     */
    private Quaternion referenceRotation = new Quaternion();
    /**
     * Azimuths in degrees within [0, 360): fused after the current sample, rotation before it,
     * game from the latest rotation-vector sample.
     */
    private float fusedAzimuth = 0;
    private float rotationAzimuth = 0;
    private float gameAzimuth = 0;
    /**
     * Stays -1 until both accelerometer and magnetometer values have arrived; the reference
     * check waits until both have arrived.
     */
    private float orientationDegrees = -1;
    /**
     * Length of the last integrated gyro vector in rad/s; checkDrift reads it as its calmness
     * test.
     */
    private double angularSpeed = 0;
    /**
     * Set once the reference and rotation-vector azimuths agree; nothing here clears it, so stop
     * and start keep the fused estimate.
     */
    private boolean hasReference = false;
    /**
     * Both flags must be true before any reference is built; each flips once and stays set.
     */
    private boolean hasAccelerometer = false;
    private boolean hasMagnetometer = false;
    private float[] accelerometerValues = new float[3];
    private float[] magnetometerValues = new float[3];
    private float[] linearAccelValues = new float[3];
    /**
     * Length of the raw accelerometer vector in m/s², gravity included; checkDrift allows a reset
     * only below 19.6, about 2 g.
     */
    private float accelMagnitude = 0;

    // 偏差过大的计数器
    private int stableCount;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Dispatches by sensor type: non-gyro events only cache values, and all fusion work runs
        // on gyroscope events.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Cloned because the framework may reuse the event's values array.
            accelerometerValues = event.values.clone();
            if (!hasAccelerometer) {
                hasAccelerometer = true;
            }

            accelMagnitude = (float) Math.sqrt(
                    accelerometerValues[0] * accelerometerValues[0]
                            + accelerometerValues[1] * accelerometerValues[1]
                            + accelerometerValues[2] * accelerometerValues[2]);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetometerValues = event.values.clone();
            if (!hasMagnetometer) {
                hasMagnetometer = true;
            }
        } else if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            gameRotation.set(event.values[0], event.values[1], event.values[2], event.values[3]);
            gameAzimuth = getAzimuth(gameRotation);
            gameAzimuth = gameAzimuth < 0 ? gameAzimuth + 360 : gameAzimuth;
        } else if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            linearAccelValues = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            handleGyroscope(event);
        } else {
            Log.d(TAG, "onSensorChanged else");
        }
    }

    /**
     * 取得航向角
     *
     * @param qq 四元数
     * @return 航向角（度），[0, 360)
     */
    private float getAzimuth(Quaternion qq) {
        // 16 elements select the 4x4 form, which both SensorManager calls accept.
        float[] rm = new float[16];
        SensorManager.getRotationMatrixFromVector(rm, qq.getValues());
        // Writes into the shared orientationAngles field; index 0 is the azimuth in radians.
        SensorManager.getOrientation(rm, orientationAngles);
        // Example: an azimuth of -π/2 normalizes to 3π/2, giving 270 degrees.
        return (float) Math.toDegrees(normalizeAngle(orientationAngles[0]));
    }

    /**
     * Three steps per gyro event: refresh the reference, seed the fused estimate once, then
     * integrate; lastTimestamp is written last so updateFusion still sees the previous event's
     * time.
     */
    private void handleGyroscope(SensorEvent event) {
        if (hasAccelerometer && hasMagnetometer) {
            float[] orientationValues = new float[3];

            // step 1: calculate reference rotation matrix
            SensorManager.getRotationMatrix(orientationMatrix, null, accelerometerValues,
                    magnetometerValues);
            referenceRotation.setFromRotationMatrix(orientationMatrix);
            SensorManager.getOrientation(orientationMatrix, orientationValues);

            // Reference azimuth in degrees; for example -45 becomes 315 after the wrap below.
            orientationDegrees = (float) Math.toDegrees(orientationValues[0]);
            if (orientationDegrees < 0) {
                orientationDegrees += 360;
            }
        }

        // step 2: Only init now
        if (!hasReference && hasAccelerometer && hasMagnetometer) {
            // Shortest angular gap between the two azimuths: 350 against 10 gives err 340 and
            // realErr 20, which is under 30, so seeding happens.
            float err = Math.abs(orientationDegrees - gameAzimuth);
            float realErr = err > 180.0f ? 360.0f - err : err;

            // Until this holds, updateFusion integrates nothing, but the timestamp still advances,
            // so the first integrated step after seeding spans only one event gap.
            if (realErr < CORRECTION_THRESHOLD) {
                // 当方向结果和历史方向结果相差较小，则可进行参考
                fusedRotation.copyFrom(referenceRotation);
                hasReference = true;
            }
        }

        // Do update fusion.
        updateFusion(event);
        // Set even when nothing was integrated; the first gyro event after construction or stop
        // only records time, because updateFusion needs a nonzero previous timestamp.
        lastTimestamp = event.timestamp;
    }

    private void updateFusion(SensorEvent event) {
        // dT is the event gap in seconds; two events 20,000,000 ns apart give 0.02 s.
        if (lastTimestamp != 0L && hasReference) {
            // updating fused rotation with gyroscope data, nanoseconds to seconds
            double dT = (event.timestamp - lastTimestamp) * 1e-9;
            // vector length
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Gyro values are rad/s around x, y and z, so this length is the rotation rate.
            angularSpeed = Math.sqrt(x * x + y * y + z * z);
            // vector normalization
            if (angularSpeed > EPSILON) {
                x = (float) (x / angularSpeed);
                y = (float) (y / angularSpeed);
                z = (float) (z / angularSpeed);
            }
            // Integrate around this axis with the angular speed by the timestep
            // in order to get a delta rotation from this sample over the timestep
            // We will convert this axis-angle representation of the delta rotation
            // into a quaternion before turning it into the rotation matrix.
            double angle = DecimalCalc.divide2(DecimalCalc.multiply2(angularSpeed, dT), 2.0);
            // The sine scales the unit axis and the cosine becomes the scalar part, forming the
            // axis-angle quaternion of this sample's rotation.
            double sinTheta = Math.sin(angle);
            double cosTheta = Math.cos(angle);
            deltaRotation.setX((float) (x * sinTheta));
            deltaRotation.setY((float) (y * sinTheta));
            deltaRotation.setZ((float) (sinTheta * z));
            deltaRotation.setW((float) cosTheta);
            // Azimuth before this sample is applied.
            rotationAzimuth = getAzimuth(fusedRotation);
            rotationAzimuth = rotationAzimuth < 0 ? rotationAzimuth + 360 : rotationAzimuth;
            // Move current gyro orientation.
            deltaRotation.multiply(fusedRotation, fusedRotation);
            fusedAzimuth = getAzimuth(fusedRotation);
            fusedAzimuth = fusedAzimuth < 0 ? fusedAzimuth + 360 : fusedAzimuth;
            gameAzimuth = getAzimuth(gameRotation);
            gameAzimuth = gameAzimuth < 0 ? gameAzimuth + 360 : gameAzimuth;

            // Calculate the dot product between the reference rotation and the current rotation
            float dotProduct = fusedRotation.dot(referenceRotation);

            // Transform rotation matrix.
            // dotProduct越大表示四元数越相似
            if (Math.abs(dotProduct) < 0.9F) {
                // For unit quaternions, |dot| is the cosine of half the angle between the two
                // attitudes, and abs treats q and -q as the same rotation: 0.9 is about 52° apart,
                // 0.85 about 64°. Only gaps beyond about 64° raise stableCount; between 0.85 and
                // 0.9 the fused result is published unblended and the counter neither grows nor
                // clears.
                if (Math.abs(dotProduct) < 0.85F) {
                    // 稳定性差
                    stableCount++;
                }

                // Nothing is similar, do not perform any interpolation
                updateRotationMatrix(fusedRotation);
            } else {
                // 角度偏差较小，可以执行修正
                // reference和fusedRotation足够接近则将它们插值处理
                float interpolationFactor = (float) (angularSpeed * 0.001F);
                // 插值计算fused和reference合并
                fusedRotation.slerp(referenceRotation, tempRotation, interpolationFactor);
                // Calculate final result rotation matrix
                updateRotationMatrix(tempRotation);
                // Copy the interpolation result into the fused rotation.
                fusedRotation.copyFrom(tempRotation);

                // Reached after the fused estimate was slerped toward the reference by
                // angularSpeed × 0.001 (2 rad/s gives 0.002), so blending is weaker when the
                // device is nearly still; only this close-match branch clears the counter.
                stableCount = 0;
            }

            // Check drift of gyroscope data
            checkDrift();
        }
    }

    /**
     * 检测陀螺仪数据是否正常
     */
    private void checkDrift() {
        // Fires on the 101st poor match since the last close one, and keeps firing on each event
        // until a reset or a close match.
        if (stableCount > 100) {
            // 此处是陀螺仪异常情况
            Log.d("OrientationProvider", "\u9640\u87ba\u4eea\u6570\u636e\u5f02\u5e38.");

            // 当设备旋转和加速度都较小时，用参考姿态重置
            if (angularSpeed < ANGULAR_THRESHOLD && accelMagnitude < 19.6) {
                // 重置fused rotation
                Log.d("OrientationProvider", "\u65cb\u8f6c\u77e2\u91cf\u91cd\u7f6e");
                // Reached only when rotation is below 3 rad/s and raw acceleration is below 19.6
                // m/s²; publishes the reference, then makes it the fused estimate so integration
                // restarts from it.
                updateRotationMatrix(referenceRotation);
                fusedRotation.copyFrom(referenceRotation);
                // 重置计数器
                stableCount = 0;
            } else {
                // The counter is left above 100, so this check and log repeat on every event until
                // a calm sample arrives.
                Log.d("OrientationProvider", String.format(Locale.ENGLISH,
                        "\u8bbe\u5907\u65cb\u8f6c\u6296\u52a8\u901f\u5ea6\u592a\u5927. \u89d2\u901f\u5ea6: %.2f > 3",
                        angularSpeed));
            }
        }
    }

    /**
     * Accuracy changes are ignored; every sample is used whatever its accuracy.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * OrientationProvider.
     * 根据传感器初始化各个方法
     */
    public OrientationProvider(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
        // Both matrices use the 16-element 4x4 form; rotationMatrix stays all zeros until
        // updateRotationMatrix first runs, so getOrientation before seeding reads a zero matrix.
        rotationMatrix = new float[16];
        orientationMatrix = new float[16];
        rotationVector = new Quaternion();
    }

    /**
     * start.
     * 注册传感器监听事件
     */
    public void start() {
        // Register for sensor updates.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
                SensorManager.SENSOR_DELAY_GAME);
        // All five sensors share this listener at SENSOR_DELAY_GAME; the linear-acceleration and
        // rotation-vector feeds only update cached fields.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    public void getOrientation(float[] orientationAngles) {
        synchronized (LOCK) {
            // Fills the caller's array with azimuth, pitch and roll in radians from the last
            // published matrix; the lock keeps it from reading while updateRotationMatrix rewrites
            // the matrix.
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
        }
    }

    // Holds the interpolation result.
    private Quaternion tempRotation = new Quaternion();

    /**
     * 根据四元数计算旋转矩阵
     */
    private void updateRotationMatrix(Quaternion quaternion) {
        synchronized (LOCK) {
            // The quaternion is stored next to the matrix, and both change under the same lock.
            rotationVector.copyFrom(quaternion);

            // 根据四元数计算旋转矩阵
            SensorManager.getRotationMatrixFromVector(rotationMatrix, quaternion.getValues());
        }
    }

    /**
     * Stop.
     * 卸除传感器事件
     */
    public void stop() {
        // Unregisters each type, then everything still registered for this listener.
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION));

        // Unregister all sensor events.
        sensorManager.unregisterListener(this);
        // Cleared so the first gyro event after a restart only records time instead of integrating
        // across the stopped gap; hasReference and fusedRotation are kept.
        lastTimestamp = 0L;
    }

    public float normalizeAngle(float angle) {
        // Java % keeps the sign of the dividend, so a negative result is shifted once by 2π: -1.0
        // stays -1.0, then becomes about 5.283.
        float a = (float) (angle % (2.0 * Math.PI));
        a = a < 0 ? (float) (a + 2.0 * Math.PI) : a;
        return a;
    }
}
