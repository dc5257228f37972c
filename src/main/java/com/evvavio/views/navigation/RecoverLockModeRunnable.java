/*
 * Runnable that restores the lock mode of the drive controller's navigation view. It reads
 * naviView when it runs, so a view that is null by then is skipped.
 */
package com.evvavio.views.navigation;

import com.amap.api.navi.AMapNaviView;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Restores the navigation view's lock mode
 * */
class RecoverLockModeRunnable implements Runnable {
    final AMapDriveNaviViewController controller;

    RecoverLockModeRunnable(AMapDriveNaviViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        AppMethodBeat.i(46020);
        AMapNaviView naviView = controller.naviView;
        if (naviView != null) {
            naviView.recoverLockMode();
        }
        AppMethodBeat.o(46020);
    }
}
