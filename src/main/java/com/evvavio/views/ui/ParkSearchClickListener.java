/*
 * Opens parking search/reservation. It pushes a "ParkSearchReserve" map state whose command
 * carries the hashed per-install device id, the map id as "token", and the current position,
 * building and floor. Unlike the emergency buttons, this tap has no fast-click filter and no
 * mButtonActive gate.
 */
package com.evvavio.views.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.velsanix.foundation.utils.HashUtils;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.UUID;

class ParkSearchClickListener implements View.OnClickListener {

    final AMapBrowseViewController browseController;

    ParkSearchClickListener(AMapBrowseViewController browseController) {
        this.browseController = browseController;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(46459);
        // The method name is given through the constructor here, rather than assigned to
        // command.method.
        BridgeCommand command = new BridgeCommand("ParkSearchReserve");
        SharedPreferences preferences = browseController.getContext().getSharedPreferences("userID", Context.MODE_PRIVATE);
        // The "device" entry is created with a random UUID when it reads "null" and is reused
        // afterwards, so repeated taps send the same id.
        String userId = preferences.getString("device", "null");
        if (userId.equals("null")) {
            //判断为空则生成唯一标识并存进preferences
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("device", userId).commit();
        }
        // Only the MD5 of the device id leaves the device, as "userId".
        String md5 = HashUtils.md5(userId);
        IndoorMapConfig.getInstance().getUserId();
        command.putParam("token", IndoorMapConfig.getInstance().getMapId());
        command.putParam("userId", md5);
        // Coordinates come from the latest mLocationResult and use the keys "lng" and "lat".
        command.putParam("lng", Double.valueOf(DXIntegratedLocationManager.getInstance().mLocationResult.longitude));
        command.putParam("lat", Double.valueOf(DXIntegratedLocationManager.getInstance().mLocationResult.latitude));
        command.putParam("bdid", DXIntegratedLocationManager.getInstance().mLocationResult.mBDID);
        command.putParam("floorId", DXIntegratedLocationManager.getInstance().mLocationResult.mFloorId);
        DXMapApi.getInstance().pushMapState("ParkSearchReserve", command);
        AppMethodBeat.o(46459);
    }
}
