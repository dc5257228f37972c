/*
 * Bridges map text selections to the indoor simulation controller: the selected text goes only to
 * the debug log, and the map receives the controller's simulateMessage as read at call time, not
 * at construction.
 */
package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Logs the message and re-sends the current simulate message to the map.
 */
class SimulateCallback implements DXMapViewFragment.TextCallback {

    final DXIndoorSimulateViewController controller;

    SimulateCallback(DXIndoorSimulateViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSelect(String message) {
        AppMethodBeat.i(47875);
        hglog.d(message);
        controller.mapFragment.onCommand(controller.simulateMessage);
        AppMethodBeat.o(47875);
    }
}
