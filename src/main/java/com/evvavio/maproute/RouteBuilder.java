/*
 * Base for the route builders: both buildRoute overloads return null, and the builders in this
 * package override the strategy overload to return a filled RouteStepManager.
 */
package com.evvavio.maproute;

import com.evvavio.mapstate.MapState;
import com.evvavio.navigation.PoiInfo;
import com.evvavio.overlay.RouteModels;

import java.util.List;

public class RouteBuilder {
    public RouteBuilder() {
    }

    public RouteStepManager buildRoute(List<PoiInfo> poiList, MapState state) {
        return null;
    }

    public RouteStepManager buildRoute(RouteModels.RouteStrategy strategy, MapState state) {
        return null;
    }
}
