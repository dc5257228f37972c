/*
 * Click handler for the share-position screen that sends a goBack BridgeCommand, with no
 * parameters, through DXMapApi, unless UiUtils flags the click as too fast.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class SharePositionBackClickListener implements View.OnClickListener {

    final DXSharePositionViewController controller;

    SharePositionBackClickListener(DXSharePositionViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(47954);
        // The fast-click guard keeps a double tap from sending two goBack commands, and it closes
        // the AppMethodBeat bracket before returning.
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(47954);
            return;
        }
        BridgeCommand command = new BridgeCommand();
        command.method = "goBack";
        DXMapApi.getInstance().runCommand(command);
        AppMethodBeat.o(47954);
    }
}
