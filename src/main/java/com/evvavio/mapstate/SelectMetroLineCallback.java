/*
 * Opens the metro line state for a line chosen in the building list that
 * ScanMapState.openBuildList pushes.
 */
package com.evvavio.mapstate;

import android.util.Log;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class SelectMetroLineCallback extends CommandCallback {
    final ScanMapState owner;

    SelectMetroLineCallback(ScanMapState owner) {
        this.owner = owner;
    }

    @Override
    public void run(BridgeCommand command) {
        AppMethodBeat.i(38066);
        // Unlike the other callbacks, this one does not check retVal: the state is pushed for
        // every result, and retVal is forwarded in the new command along with bdid, lineId and
        // token.
        super.run(command);
        BridgeCommand cmd = BridgeCommand.ofMethod("selectMetroLine");
        cmd.putParam("bdid", command.getParam("bdid"));
        cmd.putParam("lineId", command.getParam("lineId"));
        cmd.putParam("retVal", command.getParam("retVal"));
        cmd.putParam("token", command.getParam("token"));
        DXMapApi.getInstance().pushMapState("MapStateMetroLine", cmd);
        Log.d("selectMetroLineCallback", command.toString());
        AppMethodBeat.o(38066);
    }
}
