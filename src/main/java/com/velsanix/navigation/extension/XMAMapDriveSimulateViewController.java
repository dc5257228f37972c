/*
 * Runs simulated driving on the drive controller's layout and listeners, changing only how a run
 * is started and how the host's pause and resume reach the navigation controller.
 */
package com.velsanix.navigation.extension;

import android.os.Bundle;

import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationController;

public class XMAMapDriveSimulateViewController extends XMAMapDriveNaviViewController {

    @Override
    protected void initMap(Bundle savedInstanceState) {
        super.initMap(savedInstanceState);
    }

    @Override
    public void logCommand(BridgeCommand cmd) {
        // Only "startSimulate" starts a run here; since super is not called, "startNavigation"
        // commands are ignored by this class.
        if (cmd.method.equals("startSimulate")) {
            routeState = (int) cmd.getParam("routeState");

            // Step 20 is set before the mode 2 request starts. Unlike the drive version, neither
            // callback closes the exit dialog; both call HandleMapRouteFinished and show the
            // overview when bit 2 is set.
            NavigationController.getInstance().setNavigatorStep(20);
            NavigationController.getInstance().startRequest(2, new NavigationController.LifecycleCallback() {
                @Override
                public void onResume() {
                    DXMapApi.getInstance().HandleMapRouteFinished();

                    if ((routeState & 2) != 0)
                        showOverview();
                }

                @Override
                public void onPause() {
                    DXMapApi.getInstance().HandleMapRouteFinished();

                    if ((routeState & 2) != 0)
                        showOverview();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        NavigationController.getInstance().stopNavigation(); // resumes (NavigationManager.resumeNavi)
    }

    @Override
    public void onPause() {
        super.onPause();

        NavigationController.getInstance().startNavigation(); // pauses (NavigationManager.pauseNavi)
    }
}
