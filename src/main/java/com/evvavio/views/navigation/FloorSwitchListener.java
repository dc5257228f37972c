/*
 * Floor selection handler that applies the chosen floor to the controller's current indoor
 * building and passes the updated building info back to the map.
 */
package com.evvavio.views.navigation;

import com.amap.api.maps.model.IndoorBuildingInfo;
import com.evvavio.views.component.IndoorFloorSwitchView;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Floors switch button
 * Move the map to the selected floor
 * */
class FloorSwitchListener implements IndoorFloorSwitchView.FloorSelectListener {
    final AMapBaseViewController controller;

    FloorSwitchListener(AMapBaseViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onFloorSelected(int idx) {
        AppMethodBeat.i(45860);
        // With no building recorded, the selection is ignored. idx must be a valid position in
        // both floor_indexs and floor_names; for example, idx 1 copies floor_indexs[1] and
        // floor_names[1] into the active floor fields of the shared info object.
        IndoorBuildingInfo info = controller.currentBuilding;
        if (info != null) {
            info.activeFloorIndex = info.floor_indexs[idx];
            info.activeFloorName = info.floor_names[idx];
            controller.aMap.setIndoorBuildingInfo(info);
        }
        AppMethodBeat.o(45860);
    }
}
