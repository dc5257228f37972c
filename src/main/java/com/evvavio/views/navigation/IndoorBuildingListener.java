/*
 * Indoor building listener that shows and refreshes the floor switcher when a building becomes
 * active and hides it when none is. The refresh is posted to the controller's uiHandler, while the
 * hide runs on the calling thread.
 */
package com.evvavio.views.navigation;

import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Indoor building switch listens
 * Control floor switching control
 * */
class IndoorBuildingListener implements AMap.OnIndoorBuildingActiveListener {
    final AMapBaseViewController controller;

    IndoorBuildingListener(AMapBaseViewController controller) {
        this.controller = controller;
    }

    @Override
    public void OnIndoorBuilding(IndoorBuildingInfo info) {
        AppMethodBeat.i(45829);
        Log.i("amap", "indoor OnIndoorBuilding " + info);
        if (info != null) {
            // The posted runnable runs later, so currentBuilding still holds the old value when
            // buildingListener is called below.
            controller.uiHandler.post(new IndoorBuildingUpdateRunnable(this, info));
        } else {
            Log.i("amap", "indoor OnIndoorBuilding  indoor disappear");
            controller.floorSwitchView.setVisible(false);
        }
        // This is reached in both cases, so the listener also receives a null info when the
        // building disappears.
        if (controller.buildingListener != null) {
            controller.buildingListener.onBuildingActive(info);
        }
        AppMethodBeat.o(45829);
    }
}
