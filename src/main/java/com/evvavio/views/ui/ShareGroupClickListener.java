/*
 * Opens the create-share-group page after filtering fast repeat taps. The command carries the
 * hashed per-install device id, the map id as "token", and the current position with building and
 * floor. It runs through DXMapApi.runCommand rather than being pushed as a map state, and there is
 * no mButtonActive check.
 */
package com.evvavio.views.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.velsanix.foundation.utils.HashUtils;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.UUID;

class ShareGroupClickListener implements View.OnClickListener {

    final AMapBrowseViewController browseController;

    ShareGroupClickListener(AMapBrowseViewController browseController) {
        this.browseController = browseController;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(46443);
        // Rapid repeat taps return early, with the trace exit marker matching the entry id.
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(46443);
            return;
        }
        BridgeCommand command = new BridgeCommand();
        command.method = "openCreateShareGroup";
        SharedPreferences preferences = browseController.getContext().getSharedPreferences("userID", Context.MODE_PRIVATE);
        // The stored "device" value reads "null" only before the first generated UUID is
        // committed. From then on, every tap reuses the same id.
        String userId = preferences.getString("device", "null");
        if (userId.equals("null")) {
            //判断为空则生成唯一标识并存进preferences
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("device", userId).commit();
        }
        // The id is hashed with MD5 before being placed under "userId".
        String md5 = HashUtils.md5(userId);
        command.putParam("token", IndoorMapConfig.getInstance().getMapId());
        command.putParam("userId", md5);
        // Latitude and longitude use "lat"/"lng" keys and are read from the latest integrated
        // location result.
        command.putParam("lng", Double.valueOf(DXIntegratedLocationManager.getInstance().mLocationResult.longitude));
        command.putParam("lat", Double.valueOf(DXIntegratedLocationManager.getInstance().mLocationResult.latitude));
        command.putParam("bdid", DXIntegratedLocationManager.getInstance().mLocationResult.mBDID);
        command.putParam("floorId", DXIntegratedLocationManager.getInstance().mLocationResult.mFloorId);
        DXMapApi.getInstance().runCommand(command);
        AppMethodBeat.o(46443);
    }
}
