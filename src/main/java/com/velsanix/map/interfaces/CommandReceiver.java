/*
 * Contract for accepting a BridgeCommand and exposing a list of them.
 */
package com.velsanix.map.interfaces;

import java.util.List;

public interface CommandReceiver {

    void onReceiveCommand(BridgeCommand command);

    List<BridgeCommand> getCommandQueue();

}
