package com.huawei.ics.locsdk.beans;

/**
 * One accelerometer sample of the collector's ring buffers.
 */
public class AcceleratorBean {
    public float x;
    public float y;
    public float z;
    public long time;

    public void setAccValue(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.time = System.currentTimeMillis();
    }
}
