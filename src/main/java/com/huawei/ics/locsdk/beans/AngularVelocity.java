/*
 * Angular-velocity vector whose overrides of add, substract and times each build a new
 * AngularVelocity from per-axis results, so callers get the subclass type back. Every result
 * carries this object's timestamp; the other operand's time is not used.
 */
package com.huawei.ics.locsdk.beans;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 角速度
 */
public class AngularVelocity extends TriaxialData {
    public AngularVelocity() {
    }

    public AngularVelocity(double dx, double dy, double dz, long timestamp) {
        super(dx, dy, dz, timestamp);
    }

    @Override
    public AngularVelocity add(TriaxialData b){
        AppMethodBeat.i(24783);
        AngularVelocity av = new AngularVelocity(this.dx + b.dx, this.dy + b.dy, this.dz+ b.dz, this.timestamp);
        AppMethodBeat.o(24783);
        return av;
    }

    @Override
    public AngularVelocity add(TriaxialDataDelta b){
        AppMethodBeat.i(24784);
        AngularVelocity av = new AngularVelocity(this.dx + b.dx, this.dy + b.dy, this.dz+ b.dz, this.timestamp);
        AppMethodBeat.o(24784);
        return av;
    }

    @Override
    public AngularVelocity substract(TriaxialData b) {
        AppMethodBeat.i(24785);
        AngularVelocity av= new AngularVelocity(this.dx - b.dx, this.dy - b.dy, this.dz - b.dz, this.timestamp);
        AppMethodBeat.o(24785);
        return av;
    }

    @Override
    public AngularVelocity substract(TriaxialDataDelta b) {
        AppMethodBeat.i(24786);
        AngularVelocity av = new AngularVelocity(this.dx - b.dx, this.dy - b.dy, this.dz - b.dz, this.timestamp);
        AppMethodBeat.o(24786);
        return av;
    }

    @Override
    public AngularVelocity times(double b) {
        AppMethodBeat.i(24787);
        // Scales each axis by b: (1, 2, 3) times 0.5 gives (0.5, 1, 1.5).
        AngularVelocity av = new AngularVelocity(this.dx * b, this.dy * b, this.dz * b, this.timestamp);
        AppMethodBeat.o(24787);
        return av;
    }
}
