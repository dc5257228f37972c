/*
 * Wraps one calibrated magnetometer reading (x, y, z) with a millisecond timestamp; toString
 * renders it as "time (x, y, z)".
 */
package com.autonavi.indoor.pdr;

import com.branoro.agent.trace.core.AppMethodBeat;

public class JniMagCaliResult{
    public long mTime;
    public double calibratedX, calibratedY, calibratedZ;

    public JniMagCaliResult( double magX, double magY, double magZ) {
        AppMethodBeat.i(17403);
        // Like the other state class, the time is taken at construction, so it marks when the
        // result was created.
        mTime = System.currentTimeMillis();
        calibratedX = magX;
        calibratedY = magY;
        calibratedZ = magZ;
        AppMethodBeat.o(17403);
    }

    @Override
    public String toString() {
        AppMethodBeat.i(17404);
        String s = String.format("%d (%f, %f, %f)", mTime, calibratedX, calibratedY, calibratedZ);
        AppMethodBeat.o(17404);
        return s;
    }
}
