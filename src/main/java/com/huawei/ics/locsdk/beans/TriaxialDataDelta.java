/*
 * A timeless three-axis difference that TriaxialData's add and substract apply axis by axis.
 */
package com.huawei.ics.locsdk.beans;

/**
 * A change of a three-axis reading.
 */
public class TriaxialDataDelta {
    public double dx;
    public double dy;
    public double dz;

    public TriaxialDataDelta() {
    }

    public TriaxialDataDelta(double dx, double dy, double dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }
}
