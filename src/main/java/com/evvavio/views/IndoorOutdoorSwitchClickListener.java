/*
 * Forwards taps on the indoor/outdoor switch to mapCallback together with the current map type.
 * Taps that UiUtils.isFastClick flags are ignored.
 */
package com.evvavio.views;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class IndoorOutdoorSwitchClickListener implements View.OnClickListener {

    final DXDualMapViewFragment dualMapFragment;

    IndoorOutdoorSwitchClickListener(DXDualMapViewFragment dualMapFragment) {
        this.dualMapFragment = dualMapFragment;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(43218);
        if (UiUtils.isFastClick()) {
            // The trace bracket is closed before the early return, so every i call stays paired
            // with an o call.
            AppMethodBeat.o(43218);
            return;
        }
        if (dualMapFragment.mapCallback != null) {
            dualMapFragment.mapCallback.onSwitchInOutDoorButtonClick(dualMapFragment.mapType);
        }
        AppMethodBeat.o(43218);
    }
}
