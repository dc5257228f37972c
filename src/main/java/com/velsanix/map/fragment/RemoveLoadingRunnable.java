/*
 * Posted by onPageInitFinished to run on the UI thread; it removes the controller's loadingView
 * from rootLayout2.
 */
package com.velsanix.map.fragment;

import com.branoro.agent.trace.core.AppMethodBeat;

class RemoveLoadingRunnable implements Runnable {
    final DXWebViewController controller;

    RemoveLoadingRunnable(DXWebViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        AppMethodBeat.i(11174);
        controller.rootLayout2.removeView(controller.loadingView);
        AppMethodBeat.o(11174);
    }
}
