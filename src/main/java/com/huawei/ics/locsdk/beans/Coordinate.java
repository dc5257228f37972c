/*
 * Mutable 2D point with an optional time, printed as "dx,dy,time".
 */
package com.huawei.ics.locsdk.beans;

import com.branoro.agent.trace.core.AppMethodBeat;

public class Coordinate {
    private double dx;
    private double dy;
    private long time;

    /**
     * This package-private default marks an unset point with -1 in all three fields, which
     * toString prints as "-1.0,-1.0,-1".
     */
    Coordinate() {
        this.dx = -1.0d;
        this.dy = -1.0d;
        this.time = -1;
    }

    /**
     * time stays 0 here, unlike the -1 set by the no-argument constructor.
     */
    public Coordinate(double dx, double dy) {
        this.dx = dx;
        this.dy = dy;
    }

    public Coordinate(double dx, double dy, long time) {
        this.dx = dx;
        this.dy = dy;
        this.time = time;
    }

    public double getDx() {
        return this.dx;
    }

    public double getDy() {
        return this.dy;
    }

    public long getTime() {
        return this.time;
    }

    public void setDx(double dx) {
        this.dx = dx;
    }

    public void setDy(double dy) {
        this.dy = dy;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String toString() {
        AppMethodBeat.i(25256);
        String s = this.dx + "," + this.dy + "," + this.time;
        AppMethodBeat.o(25256);
        return s;
    }
}
