/*
 * Two empty hooks that take a BridgeCommand; subclasses override either.
 */
package com.velsanix.map.interfaces;

public class CommandCallback {


    public void beforeCallback(BridgeCommand command) {

    }


    public void run(BridgeCommand command) {

    }
}
