/*
 * On a user action from the native map, sets location tracking to none if it is not already none,
 * then signals readyCallback. WebMapViewCallback.onScreenTouched runs the same steps.
 */
package com.evvavio.views;

import com.velsanix.map.interfaces.UserTrackingMode;
import com.branoro.agent.trace.core.AppMethodBeat;

class AMapTrackingModeCallback implements DXAMapViewFragment.ActionCallback {

    final DXDualMapViewFragment dualMapFragment;

    AMapTrackingModeCallback(DXDualMapViewFragment dualMapFragment) {
        this.dualMapFragment = dualMapFragment;
    }

    @Override
    public void onAction() {
        AppMethodBeat.i(43194);
        UserTrackingMode trackingMode = UserTrackingMode.DXUserTrackingModeNone;
        // The comparison skips setUserTrackingMode and onTrackingModeSet when tracking is already
        // none, so repeated actions only re-signal readyCallback.
        if (trackingMode != dualMapFragment.trackingMode) {
            dualMapFragment.amapFragment.setUserTrackingMode(trackingMode);
            dualMapFragment.onTrackingModeSet(trackingMode);
        }
        if (dualMapFragment.readyCallback != null) {
            dualMapFragment.readyCallback.onReady();
        }
        AppMethodBeat.o(43194);
    }
}
