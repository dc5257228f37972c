/*
 * Android Handler that forwards messages whose what is 0 to the controller's command receiver,
 * casting the message object to BridgeCommand.
 */
package com.velsanix.map.interfaces;

import android.os.Handler;
import android.os.Message;

class CommandHandler extends Handler{
    CommandHandler(MapViewController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            BridgeCommand command = (BridgeCommand)message.obj;
            // The receiver is read at delivery time, and with no receiver set the command is
            // dropped.
            if (this.controller.commandReceiver != null) {
                this.controller.commandReceiver.onReceiveCommand(command);
            }
        }

    }

    final MapViewController controller;
}
