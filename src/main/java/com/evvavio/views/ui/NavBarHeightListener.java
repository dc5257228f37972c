/*
 * Layout listener that tracks a layout's height. When the height changes, it updates the map zoom
 * and its bottom margin to match.
 */
package com.evvavio.views.ui;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.dradebex.hgutils.hgcontext;
import com.branoro.agent.trace.core.AppMethodBeat;

class  NavBarHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AMapPoiDetailViewController controller;
    final RelativeLayout layout;

    NavBarHeightListener(AMapPoiDetailViewController controller,RelativeLayout layout) {
        this .controller = controller;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(46756);
        int count = layout.getHeight();
        // Only a changed height triggers work, so ordinary layout passes with the same height
        // leave the map alone.
        if (this.controller.maxCount != count) {
            this.controller.maxCount = count;
            // Zoom uses the height plus the shown navigation bar height, while the bottom margin
            // uses the height alone; a height of 600 with a 120 bar gives onZoomLevel(720) and a
            // bottom margin of 600.
            this.controller.mapFragment.onZoomLevel(count + hgcontext.getShowedNavigationBarHeight());
            this.controller.mapFragment.setMargins(100, 100, 100, this.controller.maxCount);
        }
        AppMethodBeat.o(46756);
    }
}
