/*
 * Handles the emergency-route button behind the same fast-tap filter and mButtonActive gate as the
 * other emergency buttons. If the located building differs from InOutDoorConfig's buildingId, the
 * map fragment is first told about the located building through onTagChanged. It then builds a
 * "showXunluoRoute" command with the map id, user id and current position. Unlike the alarm and
 * exit buttons, it logs the command and runs it directly on the map fragment with runCommand3
 * instead of pushing a map state.
 */
package com.evvavio.views.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.HashUtils;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.navigation.api.NavigateSDK;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.UUID;

class EmergencyRouteClickListener implements View.OnClickListener {

    final AMapBrowseViewController browseController;

    EmergencyRouteClickListener(AMapBrowseViewController browseController) {
        this.browseController = browseController;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(46466);
        // Fast repeat taps are ignored. Every return keeps the AppMethodBeat enter/exit pair
        // balanced.
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(46466);
            return;
        }
        // mButtonActive is false when the last location had no building id. In that case a toast
        // is shown and nothing reaches the map.
        if (!browseController.mButtonActive) {
            Toast.makeText(browseController.getContext(), "此功能在当前位置不可用", Toast.LENGTH_SHORT).show();
            AppMethodBeat.o(46466);
            return;
        }
        BridgeCommand command = new BridgeCommand();
        command.method = "EmergencyRoute";
        SharedPreferences preferences = browseController.getContext().getSharedPreferences("userID", Context.MODE_PRIVATE);
        // The per-install device id is read or created once under "device" in the "userID"
        // preferences and then hashed below.
        String userId = preferences.getString("device", "null");
        if (userId.equals("null")) {
            //判断为空则生成唯一标识并存进preferences
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("device", userId).commit();
        }
        // The building switch happens before the command is built, so the map is showing the
        // user's actual building when the route command runs. If both ids are equal, this step is
        // skipped.
        if (!hgutils.isEqual(InOutDoorConfig.getInstance().buildingId, DXIntegratedLocationManager.getInstance().mLocationResult.mBDID))
            browseController.mMapViewFragment.onTagChanged(DXIntegratedLocationManager.getInstance().mLocationResult.mBDID);
        String md5 = HashUtils.md5(userId);
        IndoorMapConfig.getInstance().getUserId();
        command.putParam("token", IndoorMapConfig.getInstance().getMapId());
        command.putParam("userId", md5);
        // This command uses "lng" for longitude, where the alarm button uses "lon". Keys differ
        // between commands and must match what each command's receiver expects.
        command.putParam("lng", Double.valueOf(DXIntegratedLocationManager.getInstance().mLocationResult.longitude));
        command.putParam("lat", Double.valueOf(DXIntegratedLocationManager.getInstance().mLocationResult.latitude));
        command.putParam("bdid", DXIntegratedLocationManager.getInstance().mLocationResult.mBDID);
        command.putParam("floorId", DXIntegratedLocationManager.getInstance().mLocationResult.mFloorId);
        // "userId" is put a second time, this time with the NavigateSDK UserId config, which has a
        // literal fallback.
        command.putParam("userId", NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.UserId, "lisi"));
        command.putParam("method", "showXunluoRoute");
        // The method and the "method" parameter are both set to "showXunluoRoute", replacing the
        // "EmergencyRoute" name set at the start.
        command.method = "showXunluoRoute";
        hglog.d(command);
        browseController.mMapViewFragment.runCommand3(command);
        AppMethodBeat.o(46466);
    }
}
