/*
 * Locate button handler that recenters the map on the last location result held by the integrated
 * location manager singleton, or sends a message to the map API when no result is held.
 */
package com.evvavio.views.navigation;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationResult;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Moves the camera to the current location, or reports a failed location
 * */
class LocateClickListener implements View.OnClickListener {
    final AMapBaseViewController controller;

    LocateClickListener(AMapBaseViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(45849);
        // The manager's field is read directly, so the result may come from any earlier fix; null
        // means no fix is held.
        DXLocationResult currentPos = DXIntegratedLocationManager.getInstance().mLocationResult;
        if (currentPos != null) {
            // The map is reloaded and a frame is drawn before the camera moves to the result's
            // latitude and longitude.
            controller.aMap.reloadMap();
            controller.aMap.runOnDrawFrame();
            controller.aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currentPos.latitude, currentPos.longitude)));
        } else {
            // Failure is sent as a message update with code 0 and a fixed text.
            DXMapApi.getInstance().nofityMessageUpdate(0, "定位失败");
        }
        AppMethodBeat.o(45849);
    }
}
