/*
 * Finishes indoor map setup on the UI thread after the web map reports ready. It shows the map,
 * takes the indoor controller's web fragment and page name, clears the loading flag and switches
 * to the indoor map type.
 */
package com.evvavio.views;

import com.velsanix.map.interfaces.MapType;
import com.branoro.agent.trace.core.AppMethodBeat;

class DualMapReadyRunnable implements Runnable {

    final WebMapViewCallback callback;

    DualMapReadyRunnable(WebMapViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppMethodBeat.i(43091);
        callback.dualMapFragment.setMapVisible(true);
        callback.dualMapFragment.webFragment = callback.dualMapFragment.indoorController.webFragment;
        // mapTag is set before textCallback runs, so the callback receives the page just shown.
        callback.dualMapFragment.mapTag = callback.dualMapFragment.indoorController.currentPageName;
        callback.dualMapFragment.mapLoading = false;
        callback.dualMapFragment.setMapType(MapType.DXMapTypeIndoor);
        if (callback.dualMapFragment.textCallback != null) {
            callback.dualMapFragment.textCallback.onSelect(callback.dualMapFragment.mapTag);
        }
        AppMethodBeat.o(43091);
    }
}
