/*
 * Handles the emergency-exit button with the same fast-tap filter, mButtonActive gate and
 * persistent hashed device id as the alarm button. The command it builds is an escape-route
 * request: the current position is sent as the route start, and both the method and the "method"
 * parameter are set to "showEscapeRoute". It is pushed through DXMapApi.pushMapState under the
 * state name "EmergencyExit".
 */
package com.evvavio.views.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.velsanix.foundation.utils.HashUtils;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.UUID;

class EmergencyExitClickListener implements View.OnClickListener {

    final AMapBrowseViewController browseController;

    EmergencyExitClickListener(AMapBrowseViewController browseController) {
        this.browseController = browseController;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(46489);
        // Fast repeat taps return here. Each exit path closes the trace marker with the same id
        // that was opened.
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(46489);
            return;
        }

        // The button only acts while the last location had a building id (see
        // SideButtonIconUpdater). Otherwise a toast is shown and no command is built.
        if (!browseController.mButtonActive) {
            Toast.makeText(browseController.getContext(), "此功能在当前位置不可用", Toast.LENGTH_SHORT).show();
            AppMethodBeat.o(46489);
            return;
        }


        BridgeCommand command = new BridgeCommand();
        command.method = "EmergencyExit";
        SharedPreferences preferences = browseController.getContext().getSharedPreferences("userID", Context.MODE_PRIVATE);
        // The device id is created once per install under "device" in the "userID" preferences. A
        // later tap reuses it, so the hashed userId stays stable.
        String userId = preferences.getString("device", "null");
        if (userId.equals("null")) {
            //判断为空则生成唯一标识并存进preferences
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("device", userId).commit();
        }
        String md5 = HashUtils.md5(userId);
        IndoorMapConfig.getInstance().getUserId();
        command.putParam("token", IndoorMapConfig.getInstance().getMapId());
        command.putParam("userId", md5);
        // Keys carry a "start" prefix (startLon, startLat, startFloorId) because the current
        // location is the route origin. "bdid" keeps its plain name.
        command.putParam("startLon", Double.valueOf(DXIntegratedLocationManager.getInstance().mLocationResult.longitude));
        command.putParam("startLat", Double.valueOf(DXIntegratedLocationManager.getInstance().mLocationResult.latitude));
        command.putParam("bdid", DXIntegratedLocationManager.getInstance().mLocationResult.mBDID);
        command.putParam("startFloorId", DXIntegratedLocationManager.getInstance().mLocationResult.mFloorId);
        command.putParam("method", "showEscapeRoute");
        // This replaces the "EmergencyExit" method set earlier. The dispatched command therefore
        // names "showEscapeRoute", while the state key passed to pushMapState stays
        // "EmergencyExit".
        command.method = "showEscapeRoute";

        DXMapApi.getInstance().pushMapState("EmergencyExit", command);
        AppMethodBeat.o(46489);
    }
}
