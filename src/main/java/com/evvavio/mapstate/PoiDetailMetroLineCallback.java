/*
 * Metro line callback for the POI detail page: on an OK result it opens the metro line map state
 * with a copy of the command that uses the showBusLine method.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;

class PoiDetailMetroLineCallback extends CommandCallback {

    final PoiDetailState poiDetailState;

    PoiDetailMetroLineCallback(PoiDetailState poiDetailState) {
        this.poiDetailState = poiDetailState;
    }

    @Override
    public void run(BridgeCommand command) {
        if (((String) command.getParam("retVal")).equals("OK")) {
            // Only the copy gets the showBusLine method and pushToStack set to false before the
            // state is pushed.
            BridgeCommand anotherCommand = command.copy();
            anotherCommand.method = "showBusLine";
            anotherCommand.putParam("pushToStack", "false");

            DXMapApi.getInstance().pushMapState("MapStateMetroLine", anotherCommand);
        }
    }
}
