/*
 * Runs its held command through DXMapApi when fired and ignores the result data; PoiExtraState
 * uses it to replay showPois after returning to the POI state.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;

class RunCommandCallback extends CommandCallback
{
    final PoiExtraState owner;
    final BridgeCommand command;
    
    RunCommandCallback(PoiExtraState owner, BridgeCommand command)
    {
        this.owner = owner;
        this.command = command;
    }
    @Override
    public void run(final BridgeCommand resultData) {

            DXMapApi.getInstance().runCommand(command);
    }
}
