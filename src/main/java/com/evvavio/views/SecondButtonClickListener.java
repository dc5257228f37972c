package com.evvavio.views;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class SecondButtonClickListener implements View.OnClickListener {

    final DXDualMapViewFragment dualMapFragment;

    SecondButtonClickListener(DXDualMapViewFragment dualMapFragment) {
        this.dualMapFragment = dualMapFragment;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(43203);
        // This has no fast-click guard, so repeated taps all reach zoomOut.
        dualMapFragment.zoomOut();
        AppMethodBeat.o(43203);
    }
}
