/*
 * Map state for the metro timeline page; its commands get MapState's default handling.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.branoro.agent.trace.core.AppMethodBeat;

public class MetroTimelineState extends MapState {
    public void runCommand2(BridgeCommand bridgecommand) {
        AppMethodBeat.i(37113);
        super.runCommand2(bridgecommand);
        
        AppMethodBeat.o(37113); 
    }
	
    @Override
    public void openPage(BridgeCommand command) { 
        AppMethodBeat.i(37111);
        // Fills the caller's command in place with the map id as token and the configured building
        // id as bdid, so the command must not be null.
        command.putParam("token", IndoorMapConfig.getInstance().getMapId());
        command.putParam("bdid", InOutDoorConfig.getInstance().buildingId);
        MapViewController.getInstance().pushViewController("MetroTimeline", command);     
        AppMethodBeat.o(37111); 
    }
}
