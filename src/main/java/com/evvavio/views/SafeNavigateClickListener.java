package com.evvavio.views;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class SafeNavigateClickListener implements View.OnClickListener {

    final DXDualMapViewFragment dualMapFragment;

    SafeNavigateClickListener(DXDualMapViewFragment dualMapFragment) {
        this.dualMapFragment = dualMapFragment;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(43211);
        // Taps that UiUtils.isFastClick flags are dropped. This keeps a quick double tap from
        // running the location check twice.
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(43211);
            return;
        }
        dualMapFragment.onCameraChanged();
        AppMethodBeat.o(43211);
    }
}
