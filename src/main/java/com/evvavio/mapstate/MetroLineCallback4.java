/*
 * Search-page callback that, on an OK result, opens the metro line map state with a copy of the
 * returned command set to the showBusLine method.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;

class MetroLineCallback4 extends CommandCallback {

    final PoiState poiState;

    MetroLineCallback4(PoiState poiState) {
        this.poiState = poiState;
    }

    @Override
    public void run(BridgeCommand command) {
        if (((String) command.getParam("retVal")).equals("OK")) {
            // Only the copy gets the new method and pushToStack set to false before it is pushed
            // with the state.
            BridgeCommand anotherCommand = command.copy();
            anotherCommand.method = "showBusLine";
            anotherCommand.putParam("pushToStack", "false");
            DXMapApi.getInstance().pushMapState("MapStateMetroLine", anotherCommand);

        }
    }
}
