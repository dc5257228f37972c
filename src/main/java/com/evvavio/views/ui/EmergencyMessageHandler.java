/*
 * Handler callback that logs each message and then passes the "result" string from its data bundle
 * to controller.handleRouteResponse.
 */
package com.evvavio.views.ui;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

class EmergencyMessageHandler implements Handler.Callback {
    final EmergencyViewController controller;

    EmergencyMessageHandler(EmergencyViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        AppMethodBeat.i(48167);
        hglog.d(message, message.getData());
        hglog.d(message.getData().getString("result"));
        // Bundle.getString gives null when there is no "result" key, so handleRouteResponse can
        // receive null.
        controller.handleRouteResponse(message.getData().getString("result"));
        AppMethodBeat.o(48167);
        // Returning false marks the message as not handled, so the owning Handler's own
        // handleMessage still runs afterwards.
        return false;
    }
}
