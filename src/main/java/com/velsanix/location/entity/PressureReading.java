/*
 * Pairs a timestamp with one pressure value; SensorHistory stores these and uses time for ordering
 * and expiry, and toString formats both for logs.
 */
package com.velsanix.location.entity;

import com.branoro.agent.trace.core.AppMethodBeat;

public class PressureReading {
    public long time;

    public PressureReading(long ts, double pr) {
        this.time = ts;
        this.pressure = pr;
    }

    public double pressure;

    public String toString() {
        AppMethodBeat.i(20068);
        String ret = String.format("Time=%d, Press=%f", new Object[]{Long.valueOf(this.time), Double.valueOf(this.pressure)});
        AppMethodBeat.o(20068);
        return ret;
    }
}
