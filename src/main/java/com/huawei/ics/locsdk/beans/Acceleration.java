/*
 * Acceleration vector with component-wise add and subtract. Each operation returns a new
 * Acceleration that carries this object's timestamp, and neither operand is changed.
 */
package com.huawei.ics.locsdk.beans;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 加速度的三轴分量
 */
public class Acceleration extends TriaxialData {
    public Acceleration() {}

    public Acceleration(double dx, double dy, double dz, long timestamp) {
        super(dx,dy,dz,timestamp);
    }

    /**
     * This overload takes an Acceleration; b's timestamp is ignored.
     */
    public Acceleration add(Acceleration b){
        AppMethodBeat.i(25297);
        Acceleration acceleration = new Acceleration(this.dx + b.dx, this.dy + b.dy, this.dz+ b.dz, this.timestamp);
        AppMethodBeat.o(25297);
        return acceleration;
    }

    @Override
    public Acceleration add(TriaxialDataDelta b){
        AppMethodBeat.i(25298);
        Acceleration acceleration = new Acceleration(this.dx + b.dx, this.dy + b.dy, this.dz+ b.dz, this.timestamp);
        AppMethodBeat.o(25298);
        return acceleration;
    }

    /**
     * Gives this minus b per axis, e.g. (3, 2, 1) minus (1, 1, 1) gives (2, 1, 0).
     */
    public Acceleration substract(Acceleration b){
        AppMethodBeat.i(25299);
        Acceleration acceleration = new Acceleration(this.dx - b.dx, this.dy - b.dy, this.dz - b.dz, this.timestamp);
        AppMethodBeat.o(25299);
        return acceleration;
    }
}
