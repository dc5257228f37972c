/*
 * Delivers one captured Location to the location listener that LocationSourceAdapter stored in the
 * map fragment.
 */
package com.evvavio.views;

import android.location.Location;

import com.branoro.agent.trace.core.AppMethodBeat;

class LocationChangeRunnable implements Runnable {

    final DXAMapViewFragment mapFragment;
    final Location location;

    LocationChangeRunnable(DXAMapViewFragment mapFragment, Location location) {
        this.mapFragment = mapFragment;
        this.location = location;
    }

    @Override
    public void run() {
        AppMethodBeat.i(42830);
        // The listener is read when run() executes, not at construction. Because deactivate sets
        // it to null, run() must execute while the source is active.
        mapFragment.locationChangedListener.onLocationChanged(location);
        AppMethodBeat.o(42830);
    }
}
