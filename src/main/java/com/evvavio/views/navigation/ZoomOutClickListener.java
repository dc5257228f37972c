/*
 * Zoom-out button handler that applies a one-step zoom-out to the controller's map at once through
 * moveCamera, without animation.
 */
package com.evvavio.views.navigation;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Zooms the map out
 * */
class ZoomOutClickListener implements View.OnClickListener {
    final AMapBaseViewController controller;

    ZoomOutClickListener(AMapBaseViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(45858);
        // The controller's aMap must be set before a click arrives, because it is used without a
        // null check.
        controller.aMap.moveCamera(CameraUpdateFactory.zoomOut());
        AppMethodBeat.o(45858);
    }
}
