package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Recreates the map state with false, tilts the map, then re-sends the current route event to the
 * map.
 */
class IndoorNaviCallback implements DXMapViewFragment.TextCallback {

    final DXIndoorNaviViewController controller;

    IndoorNaviCallback(DXIndoorNaviViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSelect(String message) {
        AppMethodBeat.i(47802);
        hglog.d(message, controller.routeEvent);
        controller.mapFragment.createState(false);
        controller.mapFragment.onMapTilt();
        controller.mapFragment.onCommand(controller.routeEvent);
        AppMethodBeat.o(47802);
    }
}
