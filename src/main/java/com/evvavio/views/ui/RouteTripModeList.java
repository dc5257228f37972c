/*
 * Tab list for the route header, built once in the constructor from InOutDoorConfig with one
 * Station per configured trip mode, in config order.
 */
package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.evvavio.views.component.RouteTransitHeaderView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

class RouteTripModeList extends ArrayList<RouteTransitHeaderView.Station> {

    final AMapRouteViewController controller;

    RouteTripModeList(AMapRouteViewController controller) {
        this.controller = controller;
        AppMethodBeat.i(46894);

        for (int i = 0; i < InOutDoorConfig.getInstance().tripModes.length; i++) {
            // Each tripModes value indexes tripModeIcons and tripModeNames: tripModes {2, 0} gives
            // the stations for entries 2 then 0, and a value outside those arrays throws.
            // defaultTripMode is only logged here.
            int tripMode = InOutDoorConfig.getInstance().tripModes[i];
            String iconName = InOutDoorConfig.getInstance().tripModeIcons[tripMode];
            String tabName = InOutDoorConfig.getInstance().tripModeNames[tripMode];
            add(new RouteTransitHeaderView.Station(tripMode, tabName, iconName));
            hglog.d("%d/%d: %d, %s, mDefaultTripMode=%d", i, InOutDoorConfig.getInstance().tripModes.length, tripMode, tabName, InOutDoorConfig.getInstance().defaultTripMode);
        }
        AppMethodBeat.o(46894);
    }
}
