/*
 * Global layout listener that tracks the height of the given layout and, when it changes, stores
 * it in controller.pageSize and passes it to the map fragment as zoom input and bottom margin.
 */
package com.evvavio.views.ui;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

class PoiLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AMapPoiExtraViewController controller;
    final RelativeLayout layout;

    PoiLayoutListener(AMapPoiExtraViewController controller, RelativeLayout layout) {
        this.controller = controller;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(46867);
        int pageSize = layout.getHeight();
        // Comparing first means a height of 600 is applied once, and later layout passes at 600 do
        // nothing.
        if (controller.pageSize != pageSize) {
            controller.pageSize = pageSize;
            controller.mapFragment.onZoomLevel(pageSize);
            controller.mapFragment.setMargins(100, 100, 100, controller.pageSize);
        }
        AppMethodBeat.o(46867);
    }
}
