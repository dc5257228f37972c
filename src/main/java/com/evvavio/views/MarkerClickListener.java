/*
 * Resolves a tapped native marker to its scene object, using the marker's snippet as the object
 * id. The object goes to sceneListener only if its type name is DXMarker.
 */
package com.evvavio.views;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.velsanix.scene.DXSceneObject;
import com.branoro.agent.trace.core.AppMethodBeat;

class MarkerClickListener implements AMap.OnMarkerClickListener {

    final DXAMapViewFragment mapFragment;

    MarkerClickListener(DXAMapViewFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        AppMethodBeat.i(42627);
        DXSceneObject object = mapFragment.sceneProvider.getById(marker.getSnippet());
        if (object != null) {
            if (object.getTypeName().equals("DXMarker")) {
                if (mapFragment.sceneListener != null) {
                    mapFragment.sceneListener.onSceneSelected(object);
                }
            }
        }
        AppMethodBeat.o(42627);
        // Returning false leaves the click unconsumed, so the map's default marker-click handling
        // also runs.
        return false;
    }
}
