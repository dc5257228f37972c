/*
 * Magnetic-field vector whose add, substract and times return new MagneticField objects that carry
 * this object's timestamp.
 */
package com.huawei.ics.locsdk.beans;

import com.branoro.agent.trace.core.AppMethodBeat;

public class MagneticField extends TriaxialData {
    public MagneticField() {
    }

    public MagneticField(double dx, double dy, double dz, long timestamp) {
        super(dx, dy, dz, timestamp);
    }

    @Override
    public MagneticField times(double b) {
        AppMethodBeat.i(25396);
        // Scales each axis by b: (2, 4, 6) times 0.5 gives (1, 2, 3).
        MagneticField mf = new MagneticField(this.dx * b, this.dy * b, this.dz * b, this.timestamp);
        AppMethodBeat.o(25396);
        return mf;
    }

    @Override
    public MagneticField add(TriaxialData b){
        AppMethodBeat.i(25390);
        MagneticField mf = new MagneticField(this.dx + b.dx, this.dy + b.dy, this.dz+ b.dz, this.timestamp);
        AppMethodBeat.o(25390);
        return mf;
    }

    @Override
    public MagneticField add(TriaxialDataDelta b){
        AppMethodBeat.i(25392);
        MagneticField mf = new MagneticField(this.dx + b.dx, this.dy + b.dy, this.dz+ b.dz, this.timestamp);
        AppMethodBeat.o(25392);
        return mf;
    }

    /**
     * This overloads rather than overrides: it takes a MagneticField, so a call whose argument has
     * another TriaxialData static type resolves to the inherited substract instead.
     */
    public MagneticField substract(MagneticField b) {
        AppMethodBeat.i(25394);
        MagneticField mf = new MagneticField(this.dx - b.dx, this.dy - b.dy, this.dz - b.dz, this.timestamp);
        AppMethodBeat.o(25394);
        return mf;
    }
}
