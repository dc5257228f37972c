/*
 * Handles the emergency-alarm button. Fast repeat taps are dropped, and the tap is refused while
 * browseController.mButtonActive is false. Otherwise it builds an "EmergencyAlarm" command that
 * carries a hashed per-install device id, the map id as "token", and the current position and
 * building/floor. The command is pushed as a map state through DXMapApi. mButtonActive is written
 * by SideButtonIconUpdater whenever the location gains or loses a building id.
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

class EmergencyAlarmClickListener implements View.OnClickListener {

    final AMapBrowseViewController browseController;

    EmergencyAlarmClickListener(AMapBrowseViewController browseController) {
        this.browseController = browseController;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(46477);
        // Every return path calls AppMethodBeat.o with the same id used by .i at entry, which
        // keeps the trace markers paired.
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(46477);
            return;
        }
        // mButtonActive mirrors whether the latest location carried a building id. When it is
        // false, a short toast says the feature is unavailable at the current location and nothing
        // is sent.
        if (!browseController.mButtonActive) {
            Toast.makeText(browseController.getContext(), "此功能在当前位置不可用", Toast.LENGTH_SHORT).show();
            AppMethodBeat.o(46477);
            return;
        }
        BridgeCommand command = new BridgeCommand();
        command.method = "EmergencyAlarm";
        SharedPreferences preferences = browseController.getContext().getSharedPreferences("userID", Context.MODE_PRIVATE);
        // The "device" entry in the "userID" preferences file is created once with a random UUID
        // and then reused, so one install keeps reporting the same id. The literal "null" is the
        // default that marks the entry as absent, and commit() writes it synchronously.
        String userId = preferences.getString("device", "null");
        if (userId.equals("null")) {
            //判断为空则生成唯一标识并存进preferences
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("device", userId).commit();
        }
        // Only the MD5 hash of the stored device id is sent, under "userId".
        String md5 = HashUtils.md5(userId);
        IndoorMapConfig.getInstance().getUserId();
        command.putParam("token", IndoorMapConfig.getInstance().getMapId());
        command.putParam("userId", md5);
        // Position values are read from DXIntegratedLocationManager's latest mLocationResult. Here
        // longitude goes under "lon" and latitude under "lat".
        command.putParam("lon", Double.valueOf(DXIntegratedLocationManager.getInstance().mLocationResult.longitude));
        command.putParam("lat", Double.valueOf(DXIntegratedLocationManager.getInstance().mLocationResult.latitude));
        command.putParam("bdid", DXIntegratedLocationManager.getInstance().mLocationResult.mBDID);
        command.putParam("floorId", DXIntegratedLocationManager.getInstance().mLocationResult.mFloorId);
        DXMapApi.getInstance().pushMapState("EmergencyAlarm", command);
        AppMethodBeat.o(46477);
    }
}
