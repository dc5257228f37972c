package com.huawei.ics.locsdk.beans;

/**
 * One point of an automatically collected magnetic line: magnitude, its change and spread.
 */
public class AutomaticLineBean {
    public double mag;
    public double diffMag;
    public double stdMag;

    public AutomaticLineBean(double mag, double diffMag, double stdMag) {
        this.mag = mag;
        this.diffMag = diffMag;
        this.stdMag = stdMag;
    }
}
