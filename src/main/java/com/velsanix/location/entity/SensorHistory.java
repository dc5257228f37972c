/*
 * Buffers step events as StepInfo and pressure samples as PressureReading in two lists, reports
 * their combined count and earliest time, and drops old entries by a cutoff. The getters hand out
 * the live lists, so edits by callers change this history. getEarliestTime reads only the first
 * element of each list, so it relies on entries being appended in time order.
 */
package com.velsanix.location.entity;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorHistory {
    private List steps;
    private List pressures;

    public SensorHistory() {
        AppMethodBeat.i(20323);
        this.steps = new ArrayList();
        this.pressures = new ArrayList();
        AppMethodBeat.o(20323);
    }

    public void addPressure(long ts, double pr) {
        AppMethodBeat.i(20324);
        this.pressures.add(new PressureReading(ts, pr));
        AppMethodBeat.o(20324);
    }

    public List getPressures() {
        return this.pressures;
    }

    public int size() {
        AppMethodBeat.i(20326);
        int size = this.steps.size() + this.pressures.size();
        AppMethodBeat.o(20326);
        return size;
    }

    /**
     * Returns -1 when both lists are empty; otherwise it returns the smaller of the two first
     * times, so a first step at 500 and a first pressure at 300 gives 300. A negative first step
     * time is treated as no step, and the pressure time replaces it.
     */
    public long getEarliestTime() {
        AppMethodBeat.i(20327);
        long ret = -1;
        if (this.steps.size() > 0) ret = ((StepInfo) steps.get(0)).time;
        if (this.pressures.size() > 0) {
            if (ret < 0) {
                ret = ((PressureReading) pressures.get(0)).time;
            } else {
                ret = Math.min(((PressureReading) pressures.get(0)).time, ret);
            }
        }
        AppMethodBeat.o(20327);
        return ret;
    }

    public void clear() {
        AppMethodBeat.i(20329);
        this.steps.clear();
        this.pressures.clear();
        AppMethodBeat.o(20329);
    }

    public void addStep(long ts, int count, double deg) {
        AppMethodBeat.i(20325);
        this.steps.add(new StepInfo(ts, count, deg));
        AppMethodBeat.o(20325);
    }

    public List getSteps() {
        return this.steps;
    }

    /**
     * As in ScanHistory, the cutoff is inclusive: entries whose time equals ts are removed too.
     */
    public void removeBefore(long ts) {
        AppMethodBeat.i(20328);
        Iterator it = this.steps.iterator();
        while (it.hasNext()) {
            StepInfo si = (StepInfo) it.next();
            if (si.time <= ts) {
                it.remove();
            }
        }
        it = this.pressures.iterator();
        while (it.hasNext()) {
            PressureReading pr = (PressureReading) it.next();
            if (pr.time <= ts) {
                it.remove();
            }
        }
        AppMethodBeat.o(20328);
    }
}
