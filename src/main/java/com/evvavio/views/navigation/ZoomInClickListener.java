/*
 * Zoom-in button handler that applies a one-step zoom-in to the controller's map at once through
 * moveCamera, without animation.
 */
package com.evvavio.views.navigation;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Zooms the map in
 * */
class ZoomInClickListener implements View.OnClickListener {
    final AMapBaseViewController controller;

    ZoomInClickListener(AMapBaseViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(45854);
        // The controller's aMap must be set before a click arrives, because it is used without a
        // null check.
        controller.aMap.moveCamera(CameraUpdateFactory.zoomIn());
        AppMethodBeat.o(45854);
    }
}
