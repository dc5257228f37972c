/*
 * Runs a simulated drive on the driving navigation screen. A "startSimulate" command sets the
 * navigator step and starts request type 2 with DriveSimulateCallback. Resuming the screen stops
 * NavigationController's navigation and pausing starts it again, each after the parent's handling.
 */
package com.evvavio.views.navigation;

import android.os.Bundle;

import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.navigation.NavigationController;
import com.branoro.agent.trace.core.AppMethodBeat;

public class AMapDriveSimulateViewController extends AMapDriveNaviViewController {
	
    @Override
    protected void initMap(Bundle savedInstanceState) {
	 	AppMethodBeat.i(46089);
        super.initMap(savedInstanceState);
        AppMethodBeat.o(46089);
    }

    @Override
    public void onResume() {
	 	AppMethodBeat.i(46091);
        super.onResume();
        // This comes after super.onResume, so naviView is resumed first; onPause below does the
        // reverse.
        NavigationController.getInstance().stopNavigation();
        AppMethodBeat.o(46091);
    }

    @Override
    public void onPause() {
	 	AppMethodBeat.i(46094);
        super.onPause();
        NavigationController.getInstance().startNavigation();
        AppMethodBeat.o(46094);
    }

    @Override
    public void logCommand(BridgeCommand command) {
	 	AppMethodBeat.i(46096);
    	// Only "startSimulate" is handled, so the parent's "startNavigation" handling is not
    	// reachable through this class.
    	if (command.method.equals("startSimulate")) {
    		routeState = (int) command.getParam("routeState");
    		// The step is set before startRequest so that the request starts with it.
    		NavigationController.getInstance().setNavigatorStep(20);
    		NavigationController.getInstance().startRequest(2, new DriveSimulateCallback(this));
    	}
    	AppMethodBeat.o(46096);
    }

}
