package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the online geofence service that the indoor SDK's
 * com.velsanix.navigation.api.NavigateSDK.checkOnlineGeofence asks with each fix (at most every 5
 * seconds, when the host's settings switch EnableCheckOnlineGeofence on and name the service's
 * address as OnlineGeofenceUrl): POST form lon, lat, bdid, token. The answer says whether the point
 * lies inside the outline of the building (the named one, else any of "indoorBuildings"),
 * {inside, bdid}; each check is kept in "indoorGeofenceChecks".
 */
final class NavigateSDK {

    private NavigateSDK() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/geofence/online", NavigateSDK::online);
    }

    private static Object online(Call call) throws Exception {
        double lon = Double.parseDouble(call.param("lon")), lat = Double.parseDouble(call.param("lat"));
        String bdid = call.param("bdid") == null ? "" : call.param("bdid");
        JsonObject answer = new JsonObject();
        answer.addProperty("inside", false);
        for (JsonElement element : call.servers.store.array("indoorBuildings")) {
            JsonObject building = element.getAsJsonObject();
            if ((bdid.isEmpty() || bdid.equals(building.get("bdid").getAsString())) && inside(building.getAsJsonArray("outline"), lon, lat)) {
                answer.addProperty("inside", true);
                answer.addProperty("bdid", building.get("bdid").getAsString());
            }
        }
        JsonObject check = answer.deepCopy();
        check.addProperty("lon", lon);
        check.addProperty("lat", lat);
        check.addProperty("token", call.param("token"));
        check.addProperty("at", System.currentTimeMillis());
        call.servers.store.array("indoorGeofenceChecks").add(check);
        call.servers.store.save("indoorGeofenceChecks");
        return answer;
    }

    /** Whether the point lies inside the polygon of [lon, lat] corners (ray casting). */
    private static boolean inside(JsonArray outline, double lon, double lat) {
        boolean inside = false;
        for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
            double xi = outline.get(i).getAsJsonArray().get(0).getAsDouble(), yi = outline.get(i).getAsJsonArray().get(1).getAsDouble();
            double xj = outline.get(j).getAsJsonArray().get(0).getAsDouble(), yj = outline.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }
}
