package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the bus line service of the indoor SDK (the address base busLineUrl of the app
 * config) that com.evvavio.views.ui.AMapMetroLineController calls for a chosen line: the line's
 * data drawn on the map (getBusLineData?lineIds=&lon=&lat=: [{id, name, key_name, COLOR, coords
 * [[lon, lat]...], stations [{name, station_id, icon, coords [lon, lat]}]}]) and its page under
 * the map (getBusLinePage: the line's stops in order with their first and last departures), from
 * the lines in "indoorLines" (stops: POIs of the buildings in "indoorBuildings").
 */
final class AMapMetroLineController {

    private AMapMetroLineController() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/poiDetail/busLine/getBusLineData", AMapMetroLineController::lineData);
        servers.route("GET", "/poiDetail/busLine/getBusLinePage", AMapMetroLineController::linePage);
    }

    private static Object lineData(Call call) throws Exception {
        JsonArray lines = new JsonArray();
        JsonObject line = line(call);
        if (line == null) return lines;
        JsonObject data = new JsonObject();
        data.addProperty("id", line.get("lineId").getAsString());
        data.addProperty("name", line.get("name").getAsString());
        data.addProperty("key_name", line.get("lineId").getAsString());
        data.addProperty("COLOR", line.get("color").getAsString());
        JsonArray coords = new JsonArray();
        JsonArray stations = new JsonArray();
        for (JsonElement stop : line.getAsJsonArray("stops")) {
            JsonObject poi = stop(call.servers.store, stop.getAsJsonObject());
            JsonArray point = new JsonArray();
            point.add(poi.get("lon"));
            point.add(poi.get("lat"));
            coords.add(point);
            JsonObject station = new JsonObject();
            station.addProperty("name", poi.get("text").getAsString());
            station.addProperty("station_id", poi.get("poiId").getAsString());
            station.addProperty("icon", "icon_subway.png");
            station.add("coords", point);
            stations.add(station);
        }
        data.add("coords", coords);
        data.add("stations", stations);
        lines.add(data);
        return lines;
    }

    private static Object linePage(Call call) throws Exception {
        JsonObject line = line(call);
        if (line == null) return Servers.Reply.text(404, "没有这条线路");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(line.get("name").getAsString()).append("</title></head><body><h3>").append(line.get("name").getAsString()).append("</h3><ol>");
        for (JsonElement stop : line.getAsJsonArray("stops")) {
            JsonObject poi = stop(call.servers.store, stop.getAsJsonObject());
            JsonObject building = RemoteDataLoader.building(call.servers.store, stop.getAsJsonObject().get("bdid").getAsString());
            JsonObject times = MucRestClient.find(building.getAsJsonArray("stops"), "stopId", poi.get("poiId").getAsString());
            html.append("<li>").append(poi.get("text").getAsString())
                    .append(times == null ? "" : " " + times.get("first").getAsString() + "-" + times.get("last").getAsString()).append("</li>");
        }
        return new Servers.Reply(200, "text/html; charset=utf-8", html.append("</ol></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject line(Call call) throws Exception {
        String id = call.param("lineIds");
        return id == null ? null : MucRestClient.find(call.servers.store.array("indoorLines"), "lineId", id);
    }

    /** A stop ({bdid, poiId}) as the SDK reads a POI. */
    private static JsonObject stop(Store store, JsonObject stop) {
        JsonObject building = RemoteDataLoader.building(store, stop.get("bdid").getAsString());
        return RemoteDataLoader.poiJson(building, MucRestClient.find(building.getAsJsonArray("pois"), "poiId", stop.get("poiId").getAsString()));
    }
}
