package com.branoro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalTime;

/**
 * Stand-in for the POI detail service of the indoor SDK (the address base poiDetailUrl of the app
 * config): the next departure at a stop that com.evvavio.api.DXNextTrainManager polls
 * (trainSchedule/getNextTrainInfo, form stopId: {ret, data: {stopId, next: {time}, final: {time}}},
 * from the timetable of the stops of the buildings in "indoorBuildings": first, last, every n
 * minutes), and the detail page of a POI that the POI panel shows (poi?bdid=&poiId=).
 */
final class DXNextTrainManager {

    private DXNextTrainManager() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/poiDetail/trainSchedule/getNextTrainInfo", DXNextTrainManager::nextTrain);
        servers.route("GET", "/poiDetail/poi", DXNextTrainManager::detailPage);
    }

    private static Object nextTrain(Call call) throws Exception {
        String stopId = call.param("stopId");
        JsonObject answer = new JsonObject();
        for (JsonElement building : call.servers.store.array("indoorBuildings")) {
            JsonElement stops = building.getAsJsonObject().get("stops");
            JsonObject stop = stops == null ? null : MucRestClient.find(stops.getAsJsonArray(), "stopId", stopId);
            if (stop == null) continue;
            LocalTime first = LocalTime.parse(stop.get("first").getAsString());
            LocalTime last = LocalTime.parse(stop.get("last").getAsString());
            LocalTime now = LocalTime.now().withNano(0);
            LocalTime next = first;
            while (next.isBefore(now) && next.isBefore(last)) next = next.plusMinutes(stop.get("everyMinutes").getAsInt());
            JsonObject data = new JsonObject();
            data.addProperty("stopId", stopId);
            if (!now.isAfter(last)) {
                JsonObject time = new JsonObject();
                time.addProperty("time", next.toString().length() == 5 ? next + ":00" : next.toString());
                data.add("next", time);
            }
            JsonObject end = new JsonObject();
            end.addProperty("time", stop.get("last").getAsString());
            data.add("final", end);
            answer.addProperty("ret", "OK");
            answer.add("data", data);
            return answer;
        }
        answer.addProperty("ret", "NOT_FOUND");
        return answer;
    }

    private static Object detailPage(Call call) throws Exception {
        JsonObject building = RemoteDataLoader.building(call.servers.store, call.param("bdid"));
        JsonObject poi = building == null ? null : MucRestClient.find(building.getAsJsonArray("pois"), "poiId", call.param("poiId"));
        if (poi == null) return Servers.Reply.text(404, "no such place");
        JsonObject json = RemoteDataLoader.poiJson(building, poi);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + json.get("text").getAsString() + "</title></head><body>"
                + "<h3>" + json.get("text").getAsString() + "</h3><p>" + json.get("address").getAsString() + "</p>"
                + (poi.has("phone") ? "<p>" + poi.get("phone").getAsString() + "</p>" : "") + "</body></html>";
        return new Servers.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
