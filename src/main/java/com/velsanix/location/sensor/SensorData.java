package com.velsanix.location.sensor;

/**
 * One raw sensor reading (Android sensor type, values, time) replayed to the error monitor.
 */
public class SensorData {
    public int sensorType;
    public float[] values;
    public long timestamp;
}
