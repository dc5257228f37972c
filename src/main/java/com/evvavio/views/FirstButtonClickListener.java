package com.evvavio.views;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class FirstButtonClickListener implements View.OnClickListener {

    final DXDualMapViewFragment dualMapFragment;

    FirstButtonClickListener(DXDualMapViewFragment dualMapFragment) {
        this.dualMapFragment = dualMapFragment;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(43200);
        // Unlike the navigate and indoor/outdoor buttons, this has no fast-click guard, so every
        // tap reaches zoomIn.
        dualMapFragment.zoomIn();
        AppMethodBeat.o(43200);
    }
}
