/*
 * Handler that reports a finished route to the walking simulation controller, reached through the
 * callback's listener.
 */
package com.evvavio.views.navigation;

import android.os.Handler;
import android.os.Message;

import com.branoro.agent.trace.core.AppMethodBeat;

class RouteFinishHandler extends Handler {
	
	final WalkSimulateCallback holder;
	
	RouteFinishHandler(WalkSimulateCallback holder) {
		this.holder = holder;
	}
	
    @Override
    public void handleMessage(Message msg) {
    	AppMethodBeat.i(46129);
    	holder.listener.controller.onRouteFinished();
    	AppMethodBeat.o(46129);
    }
}
