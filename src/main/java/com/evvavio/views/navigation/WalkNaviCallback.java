/*
 * Answers navigation lifecycle events for the walk-navigation view. Both events mark the
 * controller's route as ready and then have it finish the route.
 */
package com.evvavio.views.navigation;

import com.evvavio.navigation.NavigationController;
import com.branoro.agent.trace.core.AppMethodBeat;

class WalkNaviCallback implements NavigationController.LifecycleCallback {
    final WalkNaviLoadListener navListener;

    WalkNaviCallback(WalkNaviLoadListener walkNaviLoadListener) {
        this.navListener = walkNaviLoadListener;
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(46107);
        navListener.controller.routeReady = true;
        WalkNaviHandler handler = new WalkNaviHandler(this);
        // Posting the message instead of calling directly runs onRouteFinished on a later pass of
        // the current thread's message loop. A Handler built without a Looper binds to the current
        // thread's Looper.
        handler.obtainMessage(0, null).sendToTarget();
        AppMethodBeat.o(46107);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(46108);
        navListener.controller.routeReady = true;
        navListener.controller.onRouteFinished();
        AppMethodBeat.o(46108);
    }
}
