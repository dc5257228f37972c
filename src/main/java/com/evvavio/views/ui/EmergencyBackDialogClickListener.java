/*
 * Dialog button handler for the emergency view: whatever button index is clicked, it first lets
 * NavModeDialog.DialogClickListener do its default handling and then sends a goBack bridge command
 * through the shared DXMapApi instance.
 */
package com.evvavio.views.ui;

import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class EmergencyBackDialogClickListener extends NavModeDialog.DialogClickListener {
    final EmergencyViewController controller;

    EmergencyBackDialogClickListener(EmergencyViewController controller) {
        this.controller = controller;
    }

    @Override
    public void OnClick(NavModeDialog dialog, int pos) {
        AppMethodBeat.i(48174);
        super.OnClick(dialog, pos);
        BridgeCommand cmd = BridgeCommand.ofMethod("goBack");
        DXMapApi.getInstance().runCommand(cmd);
        AppMethodBeat.o(48174);
    }
}
