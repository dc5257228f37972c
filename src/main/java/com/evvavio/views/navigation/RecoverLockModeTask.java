/*
 * One-shot timer task that puts the walking simulation's map back into lock mode if its navigation
 * view still exists.
 */
package com.evvavio.views.navigation;

import com.amap.api.navi.AMapNaviView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.TimerTask;

class RecoverLockModeTask extends TimerTask {
	
	final AMapWalkSimulateViewController controller;
	
	RecoverLockModeTask(AMapWalkSimulateViewController controller){
		this.controller = controller;
	}
	
    @Override
    public void run() {
    	AppMethodBeat.i(46148);
		// naviView is read when the task runs, not when it is scheduled, so a view destroyed in
		// the meantime is seen as null and skipped.
		AMapNaviView view = controller.naviView;
		if (view != null) {
			view.recoverLockMode();
		}
		AppMethodBeat.o(46148);
    }
}
