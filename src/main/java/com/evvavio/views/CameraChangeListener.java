/*
 * Follows camera moves on the native map. While the camera moves, the compass view is turned
 * against the bearing. When the move ends, the camera's center, bearing, tilt and zoom are stored
 * in the map fragment, and the new center is reported to sceneListener as a picked location.
 */
package com.evvavio.views;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.velsanix.foundation.utils.DXLatLng;
import com.branoro.agent.trace.core.AppMethodBeat;

class CameraChangeListener implements AMap.OnCameraChangeListener {

    final DXAMapViewFragment mapFragment;

    CameraChangeListener(DXAMapViewFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        AppMethodBeat.i(42697);
        // Negating the bearing keeps the compass pointing north: a map bearing of 30 degrees
        // rotates the view by -30.
        mapFragment.compassView.setRotation(-cameraPosition.bearing);
        AppMethodBeat.o(42697);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        AppMethodBeat.i(42705);
        // With no sceneListener, the camera state is not stored either, so the fragment's saved
        // center, bearing, tilt and zoom keep their old values.
        if (mapFragment.sceneListener != null) {
            LatLng target = cameraPosition.target;
            mapFragment.centerLongitude = target.longitude;
            mapFragment.centerLatitude = target.latitude;
            mapFragment.bearing = cameraPosition.bearing;
            mapFragment.tilt = cameraPosition.tilt;
            mapFragment.zoomLevel = cameraPosition.zoom;
            LatLng temp = cameraPosition.target;
            DXLatLng target1 = new DXLatLng(temp.latitude, temp.longitude);
            mapFragment.sceneListener.onLocationPicked(target1);
        }
        AppMethodBeat.o(42705);
    }
}
