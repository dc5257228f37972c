/*
 * Handler that passes messages with what == 0 to the fragment's dispatchCommand, casting msg.obj
 * to BridgeCommand; messages with any other what are ignored.
 */
package com.velsanix.map.fragment;

import android.os.Handler;
import android.os.Message;

import com.velsanix.map.interfaces.BridgeCommand;
import com.branoro.agent.trace.core.AppMethodBeat;

class WebMapHandler extends Handler {
    final DXWebMapViewFragment fragment;

    WebMapHandler(DXWebMapViewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        AppMethodBeat.i(11075);
        if (msg.what == 0){
            BridgeCommand command = (BridgeCommand)msg.obj;
            fragment.dispatchCommand(command);
        }
        AppMethodBeat.o(11075);
    }
}
