/*
 * A Handler callback bound to one metro line name at construction. For each message it reads the
 * "result" string from the message's data Bundle and passes it, with that line name, to
 * drawLineWithStations on the controller.
 */
package com.evvavio.views.ui;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

class MetroLineResultCallback implements Handler.Callback {

    final String lineName;
    final AMapMetroLineController metroLineController;

    MetroLineResultCallback(AMapMetroLineController metroLineController, String lineName) {
        this.lineName = lineName;
        this.metroLineController = metroLineController;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        AppMethodBeat.i(46646);
        hglog.d(msg, msg.getData());
        hglog.d(msg.getData().getString("result"));
        metroLineController.drawLineWithStations(lineName,msg.getData().getString("result"));
        AppMethodBeat.o(46646);
        // Returning false tells Android's Handler the message is not fully handled, so the
        // Handler's own handleMessage also runs.
        return false;
    }
}
