/*
 * Two route steps for the AB trip mode pack a segment's endpoints, path and hint into a bridge
 * command and push a map page to run it. One step sends startABNavigation and the other sends
 * startABSimulate. Each constructor fixes tripMode to the AB type. In start, a segment whose tag
 * is set and is not "outdoor" goes to the MapPage controller, with floor id, point text and level
 * added. An untagged or "outdoor" segment goes to a dedicated AB controller with the raw point
 * list. Nothing happens while route is null.
 */
package com.evvavio.maproute;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.TripMode;
import com.evvavio.overlay.RouteModels;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ABRouteTasks {
    public static class ABNavigationTask extends RouteStep {
        public ABNavigationTask() {
            tripMode = TripMode.TripModeTypeAB;
        }

        @Override
        public void start() {
            // The enter and exit trace calls share the id 34349, so every path out of start has to
            // pass the matching exit call.
            AppMethodBeat.i(34349);
            if (route != null) {
                // The page is chosen only by this test: any non-null tag other than "outdoor"
                // takes this branch, while a null tag falls through to the else branch just as
                // "outdoor" does.
                if (route.tag != null && !"outdoor".equals(route.tag)) {
                    String floorId = route.endPoint.floorId;
                    String targetName = route.endPoint.name;
                    String startName = route.startPoint.name;
                    BridgeCommand params = BridgeCommand.ofMethod("startABNavigation");
                    RouteModels.RouteEndpoint realStart = route.startPoint;
                    RouteModels.RouteEndpoint realEnd = route.endPoint;
                    params.putParam("startName", realStart.name);
                    params.putParam("startLon", realStart.location.getLongitude());
                    params.putParam("startLat", realStart.location.getLatitude());
                    params.putParam("targetName", realEnd.name);
                    params.putParam("targetLon", realEnd.location.getLongitude());
                    params.putParam("targetLat", realEnd.location.getLatitude());
                    // This branch sends the points as the text from getPointsText, whereas the
                    // else branch passes the route.points value itself under the same "lines" key.
                    params.putParam("lines", route.getPointsText());
                    params.putParam("buttonText", route.hint);
                    params.putParam("floorId", floorId);
                    // The level is sent as a string, so level 2 becomes "2".
                    params.putParam("routeState", String.valueOf(this.route.level));

                    // The MapPage controller receives this command, and the simulate step pushes
                    // the same controller name, so the command method is what tells them apart.
                    mapController.pushViewController("MapPage", params);
                } else {
                    RouteModels.RouteEndpoint startPoint = route.startPoint;
                    RouteModels.RouteEndpoint endPoint = route.endPoint;
                    BridgeCommand params = BridgeCommand.ofMethod("startABNavigation");
                    params.putParam("startName", startPoint.name);
                    params.putParam("startLon", startPoint.location.getLongitude());
                    params.putParam("startLat", startPoint.location.getLatitude());
                    params.putParam("targetName", endPoint.name);
                    params.putParam("targetLon", endPoint.location.getLongitude());
                    params.putParam("targetLat", endPoint.location.getLatitude());
                    params.putParam("lines", route.points);
                    params.putParam("buttonText", route.hint);
                    // In this branch the command has no floorId and no routeState; only the
                    // endpoints, lines and buttonText are set.
                    mapController.pushViewController("ABRouteNavi", params);
                }
            }
            AppMethodBeat.o(34349);
        }
    }

    public static class ABSimulateTask extends RouteStep {
        public ABSimulateTask() {
            tripMode = TripMode.TripModeTypeAB;
        }

        @Override
        public void start() {
            AppMethodBeat.i(34365);
            if (route != null) {
                // The branch test is the same as in the navigation step, so a given segment
                // reaches the same kind of page in both modes.
                if (route.tag != null && !"outdoor".equals(route.tag)) {
                    String floorId = route.endPoint.floorId;
                    String targetName = route.endPoint.name;
                    String startName = route.startPoint.name;
                    BridgeCommand params = BridgeCommand.ofMethod("startABSimulate");
                    RouteModels.RouteEndpoint realStart = route.startPoint;
                    RouteModels.RouteEndpoint realEnd = route.endPoint;
                    params.putParam("startName", realStart.name);
                    params.putParam("startLon", realStart.location.getLongitude());
                    params.putParam("startLat", realStart.location.getLatitude());
                    params.putParam("targetName", realEnd.name);
                    params.putParam("targetLon", realEnd.location.getLongitude());
                    params.putParam("targetLat", realEnd.location.getLatitude());
                    params.putParam("lines", route.getPointsText());
                    params.putParam("buttonText", route.hint);
                    params.putParam("floorId", floorId);
                    // Both branches of the simulate step add durationTime as the fixed string
                    // "10000"; the navigation step never sets it.
                    params.putParam("durationTime", "10000");
                    params.putParam("routeState", String.valueOf(this.route.level));
                    mapController.pushViewController("MapPage", params);
                } else {
                    RouteModels.RouteEndpoint startPoint = route.startPoint;
                    RouteModels.RouteEndpoint endPoint = route.endPoint;
                    BridgeCommand params = BridgeCommand.ofMethod("startABSimulate");
                    params.putParam("startName", startPoint.name);
                    params.putParam("startLon", startPoint.location.getLongitude());
                    params.putParam("startLat", startPoint.location.getLatitude());
                    params.putParam("targetName", endPoint.name);
                    params.putParam("targetLon", endPoint.location.getLongitude());
                    params.putParam("targetLat", endPoint.location.getLatitude());
                    params.putParam("lines", route.points);
                    params.putParam("buttonText", route.hint);
                    params.putParam("durationTime", "10000");
                    // Outdoor simulation uses its own ABRouteSimulate controller, while the indoor
                    // branch shares MapPage with navigation.
                    mapController.pushViewController("ABRouteSimulate", params);
                }
            }
            AppMethodBeat.o(34365);
        }
    }
}
