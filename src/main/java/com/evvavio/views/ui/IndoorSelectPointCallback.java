/*
 * Receives the indoor select-point page's result. When retVal is "OK", it copies the chosen
 * point's fields into a new selectPointCallback command and hands that to the current map state's
 * handleCallback. Any other retVal, such as "Cancel", is dropped.
 */
package com.evvavio.views.ui;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;

class IndoorSelectPointCallback extends CommandCallback {

    final IndoorDataLoadListener owner;

    IndoorSelectPointCallback(IndoorDataLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run(BridgeCommand command) {
        String retVal = (String) command.getParam("retVal");
        if (retVal.equals("OK")) {
            BridgeCommand cb = BridgeCommand.ofCallback("selectPointCallback");
            cb.putParam("retVal", retVal);
            cb.putParam("arealType", command.getParam("arealType"));
            cb.putParam("lon", command.getParam("lon"));
            cb.putParam("lat", command.getParam("lat"));
            // floorId and bdid fall back to an empty string through getString's default. The other
            // fields are copied exactly as getParam returns them.
            cb.putParam("floorId", command.getString("floorId", ""));
            cb.putParam("bdid", command.getString("bdid", ""));
            cb.putParam("name", command.getParam("name"));
            cb.putParam("address", command.getParam("address"));
            cb.putParam("pointType", command.getParam("pointType"));
            DXMapApi.getInstance().getCurrentMapState().handleCallback(cb);
        }
    }
}
