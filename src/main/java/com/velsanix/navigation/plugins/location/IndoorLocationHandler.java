/*
 * Relays the outcome of a message-driven beacon scan to the shared IndoorLocation instance.
 * handleMessage maps each message code to a callback: 0 carries a parcelable list under the "List"
 * key, which onLocated forwards as JSON with a success code, and -1 reports that scanning ended.
 */
package com.velsanix.navigation.plugins.location;

import android.os.Handler;
import android.os.Message;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

class IndoorLocationHandler extends Handler {
    final IndoorLocation indoorLocation;
    int invalidResultCount = 0;

    IndoorLocationHandler(IndoorLocation indoorLocation) {
        this.indoorLocation = indoorLocation;
    }

    @Override
    public void handleMessage(Message msg) {
        AppMethodBeat.i(13159);
        if (msg == null) {
            this.indoorLocation.sendBLEScanCallback("no beacon", Code.noLocation);
        }
        // Message codes other than -1 and 0 produce no callback.
        switch (msg.what) {
            case -1:
                this.indoorLocation.sendBLEScanCallback("beacon end", Code.locationEnd);
                break;
            case 0:
                onLocated(msg, "OK", "0");
                break;
        }
        AppMethodBeat.o(13159);
    }

    void onLocated(Message msg, String msg1, String code) {
        AppMethodBeat.i(13160);
        // A message without a "List" parcelable array yields null here, so nothing is reported.
        ArrayList result = msg.getData().getParcelableArrayList("List");
        if (result == null) {
            // The exit trace call must come before every return to keep each i/o pair balanced.
            AppMethodBeat.o(13160);
            return;
        }

        this.indoorLocation.sendBLEScanCallbackJSON(result, "Beacon OK", Code.SUCCESS);
        AppMethodBeat.o(13160);
    }
}
