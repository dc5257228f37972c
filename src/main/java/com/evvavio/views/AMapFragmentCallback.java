/*
 * Relays scene events from the native map fragment to the dual map fragment. A map reset is
 * reported as map-init-finished, a scene selection goes to objectCallback, and a picked location
 * goes to latLngListeners. A tracking change runs onCameraChanged, and a refresh does nothing.
 * Each callback field is read when its event fires, so callbacks set later still take effect.
 */
package com.evvavio.views;

import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.scene.DXSceneObject;
import com.branoro.agent.trace.core.AppMethodBeat;

class AMapFragmentCallback implements DXAMapViewFragment.SceneListener {

    final DXDualMapViewFragment dualMapFragment;

    AMapFragmentCallback(DXDualMapViewFragment dualMapFragment) {
        this.dualMapFragment = dualMapFragment;
    }

    @Override
    public void onReset() {
        AppMethodBeat.i(43183);
        // When mapCallback is unset, the reset is dropped rather than kept for later.
        if (dualMapFragment.mapCallback != null) {
            dualMapFragment.mapCallback.onMapInitFinished();
        }
        AppMethodBeat.o(43183);
    }

    @Override
    public void onSceneSelected(DXSceneObject object) {
        AppMethodBeat.i(43184);
        if (dualMapFragment.objectCallback != null) {
            dualMapFragment.objectCallback.onResult(object);
        }
        AppMethodBeat.o(43184);
    }

    @Override
    public void onTrackingModeChanged(UserTrackingMode trackingMode) {
        AppMethodBeat.i(43186);
        // The new mode is not used. Any tracking change runs the locate-button check
        // (onCameraChanged), the same as the web map callback.
        dualMapFragment.onCameraChanged();
        AppMethodBeat.o(43186);
    }

    @Override
    public void onLocationPicked(DXLatLng latLng) {
        AppMethodBeat.i(43187);
        // latLngListeners is used without a null check, so it must be set before the first pick
        // arrives.
        dualMapFragment.latLngListeners.notifyLatLng(latLng);
        AppMethodBeat.o(43187);
    }

    @Override
    public void onRefresh() {
    }
}
