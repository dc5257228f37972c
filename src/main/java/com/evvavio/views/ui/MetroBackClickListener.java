/*
 * Each tap sends a parameterless "goBack" BridgeCommand through DXMapApi.runCommand.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class MetroBackClickListener implements View.OnClickListener {

    final AMapMetroLineController metroLineController;

    MetroBackClickListener(AMapMetroLineController metroLineController) {
        this.metroLineController = metroLineController;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(46621);
        BridgeCommand command = new BridgeCommand();

        command.method = "goBack";

        // This goes through DXMapApi.runCommand, not through a fragment's runCommand3 as some
        // browse-view listeners do.
        DXMapApi.getInstance().runCommand(command);
        AppMethodBeat.o(46621);
    }
}
