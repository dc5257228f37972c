/*
 * Handles a tap on a marker's info view. It looks up the scene object whose id is the marker's
 * snippet and passes it to sceneListener if its type is DXMarker or DXIndoorScene.
 */
package com.evvavio.views;

import android.view.View;

import com.amap.api.maps.model.Marker;
import com.velsanix.scene.DXSceneObject;
import com.branoro.agent.trace.core.AppMethodBeat;

class MarkerInfoClickListener implements View.OnClickListener {

    final DXAMapViewFragment mapFragment;
    final Marker marker;

    MarkerInfoClickListener(DXAMapViewFragment mapFragment, Marker marker) {
        this.mapFragment = mapFragment;
        this.marker = marker;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(42842);
        DXSceneObject object = mapFragment.sceneProvider.getById(marker.getSnippet());
        if (object != null) {
            // This check also accepts DXIndoorScene, which MarkerClickListener rejects.
            if (object.getTypeName().equals("DXMarker") || object.getTypeName().equals("DXIndoorScene")) {
                if (mapFragment.sceneListener != null) {
                    mapFragment.sceneListener.onSceneSelected(object);
                }
            }
        }
        AppMethodBeat.o(42842);
    }
}
