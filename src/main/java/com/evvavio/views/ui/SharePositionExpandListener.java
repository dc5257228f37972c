/*
 * Expands the share-position panel and reverses SharePositionCollapseListener: it hides the member
 * hint, shows the title bar and divider, scrolls the sliding panel open and passes 280 dp in
 * pixels to onZoomLevel instead of 40.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class SharePositionExpandListener implements View.OnClickListener {
    final DXSharePositionViewController controller;

    SharePositionExpandListener(DXSharePositionViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(47978);
        controller.viewMembersHint.setVisibility(View.GONE);
        controller.titleBar.setVisibility(View.VISIBLE);
        controller.divider.setVisibility(View.VISIBLE);
        controller.slidingPanel.scrollToOpen();
        controller.mapFragment.onZoomLevel(UiUtils.dpToPx(280));
        AppMethodBeat.o(47978);
    }
}
