/*
 * Holds the Context passed to the constructor, together with two lists of Double named samples and
 * timestamps, both created empty when the object is built.
 */
package com.huawei.ics.locsdk.sensor.util;

import android.content.Context;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class MagneticSampleTimer {

    private final ArrayList<Double> samples;
    private final ArrayList<Double> timestamps;
    private final Context context;

    public MagneticSampleTimer(final Context argContext) {
        AppMethodBeat.i(23017);
        samples = new ArrayList<>();
        timestamps = new ArrayList<>();
        context = argContext;
        AppMethodBeat.o(23017);
    }
}
