package com.velsanix.navigation.location.common;

/**
 * This class represents a {@link android.hardware.SensorEvent SensorEvent}
 * that holds the sensor data. Each SensorEvent has the following
 * members:
 * <ul>
 * <li>The accuracy of the sensor.
 * <li>The timestamp at which the data was received.
 * <li>The sensor type, i.e the type of sensor that generated this event.
 * <li>The array of float values for this event.
 */
public class DXSensorEvent {
	/**
	 * The accuracy of this event.
	 *
	 */
	public int accuracy;

    /**
     * The sensor that generated this event. See
     * {@link android.hardware.SensorEvent SensorEvent} for details.
     */
    public int sensorType;

    /**
     * The time at which the event happened
     */
    public long timestamp;

    /**
     * The values returned by this sensor. The length and contents of this array
     * vary depending on which sensor is being used.
     *
     */
    public float[] values;

}
