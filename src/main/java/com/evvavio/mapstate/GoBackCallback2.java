/*
 * Callback handed to a go-back call; when it fires it ignores the command it receives and runs its
 * stored command through DXMapApi instead.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;

class GoBackCallback2 extends CommandCallback {
    final PoiDetailState owner;
    final BridgeCommand command;

    GoBackCallback2(PoiDetailState owner, BridgeCommand command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void run(BridgeCommand command2) {
        DXMapApi.getInstance().runCommand(command);
    }
}
