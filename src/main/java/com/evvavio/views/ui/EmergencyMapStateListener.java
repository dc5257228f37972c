package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Whatever the state name, a map state change replays controller.escapeCommand; the name is only
 * logged.
 */
class EmergencyMapStateListener implements DXMapViewFragment.TextCallback {
    final EmergencyViewController controller;

    EmergencyMapStateListener(EmergencyViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSelect(String stateName) {
        AppMethodBeat.i(48157);
        hglog.d(stateName);
        controller.mapFragment.runCommand3(controller.escapeCommand);
        AppMethodBeat.o(48157);
    }
}
