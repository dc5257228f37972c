/*
 * Click handler for the simulate button: reports code 0 to owner's listener, if one is set,
 * passing dialog as the source and leaving dismissal to the listener.
 */
package com.velsanix.foundation.utils;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class SimulateClickListener implements View.OnClickListener {
    final NavModeDialog owner;
    final NavModeDialog dialog;

    SimulateClickListener(NavModeDialog owner, NavModeDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(6928);
        if (owner.listener != null) {
            owner.listener.OnClick(dialog,0);
        }
        AppMethodBeat.o(6928);
    }
}
