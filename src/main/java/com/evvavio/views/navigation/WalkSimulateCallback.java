/*
 * Mirrors the walk-navigation lifecycle callback for the simulate view. Both events set the
 * route-ready flag on its controller. Pause finishes the route at once, while resume only posts an
 * empty message to a RouteFinishHandler built from this callback.
 */
package com.evvavio.views.navigation;

import com.evvavio.navigation.NavigationController;
import com.branoro.agent.trace.core.AppMethodBeat;

class WalkSimulateCallback implements NavigationController.LifecycleCallback {
    final WalkSimulateLoadListener listener;

    WalkSimulateCallback(WalkSimulateLoadListener simulateLoadListener) {
        this.listener = simulateLoadListener;
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(46134);
        listener.controller.routeReady = true;
        RouteFinishHandler handler = new RouteFinishHandler(this);
        handler.obtainMessage(0, null).sendToTarget();
        AppMethodBeat.o(46134);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(46135);
        listener.controller.routeReady = true;
        listener.controller.onRouteFinished();
        AppMethodBeat.o(46135);
    }
}
