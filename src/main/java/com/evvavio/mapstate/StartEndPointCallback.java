/*
 * Callback for choosing a route start or end point: on an OK result it copies the chosen point's
 * fields into a changeStartEndPointCallback command and hands it to the current map state's
 * handleCallback.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class StartEndPointCallback extends CommandCallback {
    final ChangeStartEndState state;

    StartEndPointCallback(ChangeStartEndState owner) {
        super();
        state = owner;
    }

    public void run(BridgeCommand command) {
        AppMethodBeat.i(36587);
        String retVal = (String) command.getParam("retVal");
        if (retVal.equals("OK")) {
            BridgeCommand result = BridgeCommand.ofCallback("changeStartEndPointCallback");
            result.putParam("retVal", retVal);
            result.putParam("arealType", command.getParam("arealType"));
            result.putParam("lon", command.getParam("lon"));
            result.putParam("lat", command.getParam("lat"));
            // floorId and bdid are read with getString and an empty-string fallback; the remaining
            // fields are passed on with getParam as they were received.
            result.putParam("floorId", command.getString("floorId", ""));
            result.putParam("bdid", command.getString("bdid", ""));
            result.putParam("name", command.getParam("name"));
            result.putParam("address", command.getParam("address"));
            result.putParam("pointType", command.getParam("pointType"));
            DXMapApi.getInstance().getCurrentMapState().handleCallback(result);
        }
        
        AppMethodBeat.o(36587);
        return;
    }
}
