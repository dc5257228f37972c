package com.huawei.ics.locsdk.beans;

/**
 * One magnetic sample for the cloud: the heading (whole degrees) and the field strength.
 */
public class MagneticBean {
    public String angle;
    public double magnetic;

    public MagneticBean(String angle, double magnetic) {
        this.angle = angle;
        this.magnetic = magnetic;
    }
}
