/*
 * An Interpolator that gives a time curve for Android view animations.
 */
package com.evvavio.views;

import android.view.animation.Interpolator;

import com.branoro.agent.trace.core.AppMethodBeat;

class EaseInOutInterpolator implements Interpolator {

    final DXAMapViewFragment mapFragment;

    EaseInOutInterpolator(DXAMapViewFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    // Rises from 0 to 0.5 in the first half and falls back to 0 in the second half.
    @Override
    public float getInterpolation(float v) {
        AppMethodBeat.i(42810);
        // Example: v = 0.25 gives 0.5 - 2*0.0625 = 0.375, and v = 0.75 gives 0.5 - sqrt(0.1875),
        // about 0.067. Both branches give 0.5 at v = 0.5.
        if (v <= 0.5) {
            double interpolation = 0.5 - v;
            AppMethodBeat.o(42810);
            return (float) (0.5f - 2 * interpolation * interpolation);
        } else {
            float interpolation = (1.5f - v) * (v - 0.5f);
            AppMethodBeat.o(42810);
            return (float) (0.5 - Math.sqrt(interpolation));
        }
    }
}
