/*
 * A walking navigation step posts this runnable to the UI thread to end the walk. It first stops
 * navigation through the NavigationManager singleton, then reports the map route as finished; it
 * does not use its owner.
 */
package com.evvavio.maproute;

import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationManager;
import com.branoro.agent.trace.core.AppMethodBeat;

class WalkNavigationFinishRunnable implements Runnable {
    final WalkRouteTasks.WalkNavigationTask owner;

    WalkNavigationFinishRunnable(WalkRouteTasks.WalkNavigationTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppMethodBeat.i(35752);
        NavigationManager.getInstance().stopNavi();
        DXMapApi.getInstance().HandleMapRouteFinished();
        AppMethodBeat.o(35752);
    }
}
