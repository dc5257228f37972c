/*
 * Handler that logs share-position download messages under the sharePosition tag. A
 * DATA_DOWNLOAD_OK message logs the result string from its data bundle, and any other message logs
 * its what code.
 */
package com.evvavio.views.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velsanix.foundation.utils.SystemConfig;
import com.branoro.agent.trace.core.AppMethodBeat;

class SharePositionHandler extends Handler {

    final DXSharePositionViewController controller;

    SharePositionHandler(DXSharePositionViewController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        AppMethodBeat.i(47933);
        super.handleMessage(msg);
        if (msg.what == SystemConfig.DATA_DOWNLOAD_OK) {
            // The text is read from the message's Bundle under the key result.
            String result = msg.getData().getString("result");
            Log.i("sharePosition", result);
        } else {
            // Concatenating with an empty string turns the int code into text for Log.i.
            Log.i("sharePosition", msg.what + "");
        }
        AppMethodBeat.o(47933);
    }
}
