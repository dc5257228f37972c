/*
 * Reacts to a tracking-mode change by updating the fragment's locate icon and then sending a
 * look-at for the same mode.
 */
package com.velsanix.map.fragment;

import com.velsanix.map.interfaces.UserTrackingMode;
import com.branoro.agent.trace.core.AppMethodBeat;

class MapViewCallback implements DXMapViewFragment.TrackingModeCallback {
    final DXIndoorSelectPointDirectViewFragment fragment;

    MapViewCallback(DXIndoorSelectPointDirectViewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onTrackingMode(UserTrackingMode mode) {
        AppMethodBeat.i(9856);
        fragment.updateLocateIcon(mode);
        fragment.sendLookAt(mode);
        AppMethodBeat.o(9856);
    }
}
