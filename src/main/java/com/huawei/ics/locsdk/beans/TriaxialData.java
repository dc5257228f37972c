/*
 * Vector arithmetic on three-axis readings: add, substract and times each return a new object,
 * leave both operands unchanged and give the result this object's timestamp, never the argument's.
 */
package com.huawei.ics.locsdk.beans;

/**
 * A three-axis sensor reading (x, y, z) and its time.
 */
public class TriaxialData {
    public double dx;
    public double dy;
    public double dz;
    public long timestamp;

    /**
     * Leaves all axes at 0.0 and the timestamp at 0.
     */
    public TriaxialData() {
    }

    public TriaxialData(double dx, double dy, double dz, long timestamp) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.timestamp = timestamp;
    }

    public TriaxialData add(TriaxialData b) {
        return new TriaxialData(dx + b.dx, dy + b.dy, dz + b.dz, timestamp);
    }

    public TriaxialData add(TriaxialDataDelta b) {
        return new TriaxialData(dx + b.dx, dy + b.dy, dz + b.dz, timestamp);
    }

    public TriaxialData substract(TriaxialData b) {
        return new TriaxialData(dx - b.dx, dy - b.dy, dz - b.dz, timestamp);
    }

    public TriaxialData substract(TriaxialDataDelta b) {
        return new TriaxialData(dx - b.dx, dy - b.dy, dz - b.dz, timestamp);
    }

    public TriaxialData times(double b) {
        return new TriaxialData(dx * b, dy * b, dz * b, timestamp);
    }

    /** Length of the vector. */
    public double norm() {
        // Euclidean length; for example (3, 4, 0) gives sqrt(9 + 16 + 0) = 5.
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
