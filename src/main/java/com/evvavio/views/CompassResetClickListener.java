/*
 * Turns the native map back to north when the compass view is tapped.
 */
package com.evvavio.views;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.branoro.agent.trace.core.AppMethodBeat;

class CompassResetClickListener implements View.OnClickListener {

    final DXAMapViewFragment mapFragment;

    CompassResetClickListener(DXAMapViewFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(42786);
        new CameraUpdateFactory();
        // A bearing of 360 degrees is the same heading as 0. moveCamera applies it at once,
        // without animation.
        mapFragment.aMap.moveCamera(CameraUpdateFactory.changeBearing(360.0f));
        AppMethodBeat.o(42786);
    }
}
