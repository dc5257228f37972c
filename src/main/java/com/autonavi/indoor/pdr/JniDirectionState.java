/*
 * Holds one orientation sample: four quaternion components, a D vector and a delta vector, all
 * copied straight from the constructor arguments. Each constructor and toString call is bracketed
 * by paired AppMethodBeat enter and exit calls with the same id.
 */
package com.autonavi.indoor.pdr;

import com.branoro.agent.trace.core.AppMethodBeat;

public class JniDirectionState {
    public long mTime;
    public double mQ1,mQ2,mQ3, mQ4;
    public double mDx, mDy, mDz;
    public double mDeltaX, mDeltaY, mDeltaZ;

    public JniDirectionState(double q1, double q2, double q3, double q4, double dx, double dy, double dz, double deltaX, double deltaY, double deltaZ) {
        AppMethodBeat.i(17306);
        // The timestamp is the wall-clock milliseconds when this object is built, not when the
        // input values were measured.
        mTime = System.currentTimeMillis();
        mQ1 = q1;
        mQ2 = q2;
        mQ3 = q3;
        mQ4 = q4;
        mDx = dx;
        mDy = dy;
        mDz = dz;

        mDeltaX = deltaX;
        mDeltaY = deltaY;
        mDeltaZ = deltaZ;
        AppMethodBeat.o(17306);
    }

    @Override
    public String toString() {
        AppMethodBeat.i(17307);
        // The delta fields are left out of this string.
        String s = String.format("%d Q(%f, %f, %f, %f), D(%f, %f, %f)", mTime, mQ1, mQ2, mQ3, mQ4, mDx, mDy, mDz);
        AppMethodBeat.o(17307);
        return s;
    }
}
