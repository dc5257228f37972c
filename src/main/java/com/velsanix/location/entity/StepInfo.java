/*
 * Describes one detected step with its time, step count and heading, plus step length and further
 * tuning values; toString logs the first four.
 */
package com.velsanix.location.entity;

import com.branoro.agent.trace.core.AppMethodBeat;

public class StepInfo {
    /**
     * Timestamp.
     */
    public long time;

    /**
     * Step count.
     */
    public int stepCount;

    /**
     * Heading angle.
     */
    public double heading;

    public double stepLength;
    public double offset;
    public double rate;
    public double baseline;
    public double variance;
    public double confidence;

    /**
     * This short form defaults step length to 0.5, offset and rate to 0, and baseline to -10000,
     * leaving variance and confidence at 0.
     */
    public StepInfo(long time, int stepCount, double heading) {
        this.stepCount = stepCount;
        this.heading = heading;
        this.time = time;
        this.offset = 0.0D;
        this.rate = 0.0D;
        this.stepLength = 0.5D;
        this.baseline = -10000.0D;
    }

    /**
     * This full form sets every field from its arguments; note that stepLength comes fourth,
     * before offset, rate and baseline.
     */
    public StepInfo(long time, int stepCount, double heading, double stepLength, double offset, double rate, double baseline, double variance, double confidence) {
        this.stepCount = stepCount;
        this.heading = heading;
        this.time = time;
        this.offset = offset;
        this.rate = rate;
        this.stepLength = stepLength;
        this.baseline = baseline;
        this.variance = variance;
        this.confidence = confidence;
    }

    public String toString() {
        AppMethodBeat.i(20021);
        String ret = String.format("Time=%d, Step=%d, Angle=%f, StepLen=%f", this.time, this.stepCount, this.heading, this.stepLength);
        AppMethodBeat.o(20021);
        return ret;
    }
}
