/*
 * Holds one three-axis reading as a {x, y, z} array, stamped with the wall-clock time at
 * construction rather than any sensor event time.
 */
package com.velsanix.location.entity;

import com.branoro.agent.trace.core.AppMethodBeat;

public class SensorSample {
    public long timestamp;
    public float[] values;

    public SensorSample(float x, float y, float z) {
        AppMethodBeat.i(20298);
        this.timestamp = System.currentTimeMillis();
        this.values = new float[]{x, y, z};
        AppMethodBeat.o(20298);
    }
}
