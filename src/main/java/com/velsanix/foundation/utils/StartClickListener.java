/*
 * Click handler for the start button: reports code 1, the same code cancel sends, to owner's
 * listener if one is set, leaving dismissal to the listener.
 */
package com.velsanix.foundation.utils;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class StartClickListener implements View.OnClickListener {
    final NavModeDialog owner;
    final NavModeDialog dialog;

    StartClickListener(NavModeDialog owner,NavModeDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(6870);
        if (owner.listener != null) {
            owner.listener.OnClick(dialog,1);
        }
        AppMethodBeat.o(6870);

    }
}
