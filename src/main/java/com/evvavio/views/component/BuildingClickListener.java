/*
 * Handles a tap on the current-building view by running an "openBuildList" bridge command through
 * DXMapApi, with the building id taken from InOutDoorConfig. It then notifies the view's own
 * building listener. A tap that UiUtils reports as too soon after the last one is dropped.
 */
package com.evvavio.views.component;

import android.view.View;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class BuildingClickListener implements View.OnClickListener {
    final DXCurrBuildingView view;

    BuildingClickListener(DXCurrBuildingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(43454);
        // Returning here skips both the map command and the listener call, but still closes the
        // trace opened just above.
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(43454);
            return;
        }

        BridgeCommand command = BridgeCommand.ofMethod("openBuildList");
        command.putParam("bdid", InOutDoorConfig.getInstance().buildingId);
        DXMapApi.getInstance().runCommand(command);
        // The listener set with setOnBuildingClickListener, if any, is then told of the tap.
        if (view.buildingClickListener != null) {
            view.buildingClickListener.onBuildingClick();
        }

        AppMethodBeat.o(43454);
    }
}
