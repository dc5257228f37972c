/*
 * Map state that opens the share-group creation page and leaves command handling to MapState.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ShareGroupState extends MapState {
    public void runCommand2(BridgeCommand bridgecommand) {
        AppMethodBeat.i(36743);
        super.runCommand2(bridgecommand);
        
        AppMethodBeat.o(36743); 
    }
	
	@Override
    public void openPage(BridgeCommand command) { 
        AppMethodBeat.i(36742);
        // Adds the map id as token and the configured building id as bdid to the caller's command,
        // so a null command throws; the page receives these params with the push.
        command.putParam("token", IndoorMapConfig.getInstance().getMapId());
        command.putParam("bdid", InOutDoorConfig.getInstance().buildingId);

        MapViewController.getInstance().pushViewController("CreateShareGroup", command);     
        AppMethodBeat.o(36742); 
    }
}
