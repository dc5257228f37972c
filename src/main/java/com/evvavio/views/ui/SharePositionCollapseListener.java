/*
 * Collapses the share-position panel: it hides the title bar and divider, shows the member hint,
 * scrolls the sliding panel to its exit position and passes 40 dp, in pixels, to the map's
 * onZoomLevel.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class SharePositionCollapseListener implements View.OnClickListener {
    final DXSharePositionViewController controller;

    SharePositionCollapseListener(DXSharePositionViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(47969);
        controller.titleBar.setVisibility(View.GONE);
        controller.divider.setVisibility(View.GONE);
        controller.viewMembersHint.setVisibility(View.VISIBLE);
        controller.slidingPanel.scrollToExit();
        controller.mapFragment.onZoomLevel(UiUtils.dpToPx(40));
        AppMethodBeat.o(47969);
    }
}
