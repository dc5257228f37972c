/*
 * Forwards a view click to the listener set on the host NavModeDialog, passing item and the
 * constant 1; when no listener is set, the click is ignored.
 */
package com.velsanix.foundation.utils;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class PositionClickListener implements View.OnClickListener {
    final NavModeDialog host;
    final NavModeDialog item;

    PositionClickListener(NavModeDialog host, NavModeDialog item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(7014);
        if(this.host.listener != null) {
            this.host.listener.OnClick(this.item, 1);
        }

        AppMethodBeat.o(7014);
    }
}
