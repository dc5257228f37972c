/*
 * Serves as the native map's location source. It stores the map's listener in the fragment on
 * activate and clears it on deactivate, and LocationChangeRunnable sends positions through that
 * stored listener.
 */
package com.evvavio.views;

import com.amap.api.maps.LocationSource;

class LocationSourceAdapter implements LocationSource {

    final DXAMapViewFragment mapFragment;

    LocationSourceAdapter(DXAMapViewFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mapFragment.locationChangedListener = listener;
    }

    @Override
    public void deactivate() {
        mapFragment.locationChangedListener = null;
    }
}
