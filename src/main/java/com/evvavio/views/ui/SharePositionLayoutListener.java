/*
 * Global layout listener that does the panel setup once. On the first layout pass, while
 * controller.loading is false, it adjusts the panel, opens the sliding panel and caps the member
 * list at 240 dp. It then sets loading to true, so later passes skip the setup while the flag
 * stays true.
 */
package com.evvavio.views.ui;

import android.view.ViewTreeObserver;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class SharePositionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DXSharePositionViewController controller;

    SharePositionLayoutListener(DXSharePositionViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(47962);
        if (!controller.loading) {
            controller.adjustPanelLayout();
            controller.slidingPanel.setToOpen();
            controller.memberListView.setMaxHeight(UiUtils.dpToPx(240));
            controller.loading = true;
        }
        AppMethodBeat.o(47962);
    }
}
