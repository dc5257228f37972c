/*
 * When the native map finishes loading, calls sceneListener.onReset. In AMapFragmentCallback,
 * onReset reports map-init-finished.
 */
package com.evvavio.views;

import com.amap.api.maps.AMap;
import com.branoro.agent.trace.core.AppMethodBeat;

class MapLoadedListener implements AMap.OnMapLoadedListener {

    final DXAMapViewFragment mapFragment;

    MapLoadedListener(DXAMapViewFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onMapLoaded() {
        AppMethodBeat.i(42623);
        if (mapFragment.sceneListener != null) {
            mapFragment.sceneListener.onReset();
        }
        AppMethodBeat.o(42623);
    }
}
