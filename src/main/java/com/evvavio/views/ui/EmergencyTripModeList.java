/*
 * Station list for the emergency header that holds one entry: the constructor adds a walking
 * station whose id is TripModeTypeWalk's value, with a fixed title, and logs it against the
 * configured trip modes.
 */
package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.interfaces.TripMode;
import com.evvavio.views.component.RouteTransitHeaderView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

class EmergencyTripModeList extends ArrayList<RouteTransitHeaderView.Station> {
    final EmergencyViewController controller;

    EmergencyTripModeList(EmergencyViewController controller) {
        this.controller = controller;
        AppMethodBeat.i(48163);
        int tripModeIndex = TripMode.TripModeTypeWalk.getValue();
        // The walk value doubles as an index into tripModeIcons, so that array must be longer than
        // the value or this throws.
        String icon = InOutDoorConfig.getInstance().tripModeIcons[tripModeIndex];
        add(new RouteTransitHeaderView.Station(tripModeIndex, "逃生路线", icon));
        hglog.d("%d: %d, %s, mDefaultTripMode=%d", InOutDoorConfig.getInstance().tripModes.length, tripModeIndex, "逃生路线", InOutDoorConfig.getInstance().defaultTripMode);
        AppMethodBeat.o(48163);
    }
}
