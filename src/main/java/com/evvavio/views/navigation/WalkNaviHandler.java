/*
 * Runs the view controller's onRouteFinished when any message arrives, whatever its what value. It
 * reaches the controller through the lifecycle callback and that callback's load listener.
 */
package com.evvavio.views.navigation;

import android.os.Handler;
import android.os.Message;

import com.branoro.agent.trace.core.AppMethodBeat;

class WalkNaviHandler extends Handler {
    final WalkNaviCallback callback;

    WalkNaviHandler(WalkNaviCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        AppMethodBeat.i(46104);
        callback.navListener.controller.onRouteFinished();
        AppMethodBeat.o(46104);
    }
}
