/*
 * Taxi steps set the taxi trip mode and, once a route is assigned, push a navigation or simulation
 * page with a bridge command built from that route. Unlike the subway steps, they build no overlay
 * of their own, do not pass themselves in the command and do not track stops.
 */
package com.evvavio.maproute;

import com.velsanix.map.interfaces.MapViewController;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.TripMode;

public class TaxiRouteSteps {
    public static class TaxiNaviStep extends RouteStep {
        public TaxiNaviStep() {
            tripMode = TripMode.TripModeTypeTaxi;
        }

        @Override
        public void start() {
            // Without a route, start does nothing.
            if (route != null) {
                BridgeCommand command = buildRouteParams("");
                command.method = "startNavigation";
                MapViewController.getInstance().pushViewController("amapTaxiNavi", command);
            }
        }
    }
    
    public static class TaxiSimulateStep extends RouteStep {
        public TaxiSimulateStep() {
            tripMode = TripMode.TripModeTypeTaxi;
        }

        @Override
        public void start() {
            if (route != null) {
                BridgeCommand command = buildRouteParams("");
                command.method = "startSimulate";
                MapViewController.getInstance().pushViewController("amapTaxiSimulate", command);
            }
        }
    }
}
