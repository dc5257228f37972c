/*
 * Runnable posted by the indoor building listener. It makes the floor switcher visible, reloads
 * its floor names and active floor only when the building differs from the current one, and then
 * records the new building as current.
 */
package com.evvavio.views.navigation;

import com.amap.api.maps.model.IndoorBuildingInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Shows the floor switch view and refreshes its floors when the active building changes
 * */
class IndoorBuildingUpdateRunnable implements Runnable {
    final IndoorBuildingListener outer;

    final IndoorBuildingInfo info;

    IndoorBuildingUpdateRunnable(IndoorBuildingListener outer, IndoorBuildingInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void run() {
        AppMethodBeat.i(45817);
        outer.controller.floorSwitchView.setVisible(true);
        // Buildings are compared by poiid, so the current building's poiid must be non-null.
        // Re-entering the same building keeps the switcher's floor list and selection as they
        // were.
        if (outer.controller.currentBuilding == null || !outer.controller.currentBuilding.poiid.equals(info.poiid)) {
            outer.controller.floorSwitchView.setFloorNames(info.floor_names);
            outer.controller.floorSwitchView.setActiveFloor(info.activeFloorName);
        }
        // The building is stored in every case, so later floor selections edit this info object.
        outer.controller.currentBuilding = info;
        AppMethodBeat.o(45817);
    }
}
