package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the indoor POI search that the SDK's com.evvavio.navigation.PoiSearcher calls
 * (signed POST of {token, bdid, flid, location, text, ct, ids, dataType}): the POIs of the building
 * in "indoorBuildings" whose name or kind holds the text (or whose id is asked for), nearest first,
 * as the array PoiSearcher.parseResults reads. Also the POIs of departments (DXMapApi's
 * showPoiByDeptId / showPoiByName: queryPoiIds, {error_code, data: [{poiid, deptname}]}, the
 * departments of the organisation in "departments") and the person lookup of the browse page
 * (getPerson: the department of a staff member in "staff"). Searches are kept in "indoorSearches".
 */
final class PoiSearcher {

    private PoiSearcher() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/search/poi", PoiSearcher::search);
        servers.route("GET", "/loctrack/device/queryPoiIds", PoiSearcher::poisOfDepartments);
        servers.route("GET", "/nav-manager/app/getPerson", PoiSearcher::person);
    }

    private static Object search(Call call) throws Exception {
        String body = new String(call.body(), java.nio.charset.StandardCharsets.UTF_8);
        if (!RemoteDataLoader.signed(call, body)) return RemoteDataLoader.unsigned();
        JsonObject query = call.jsonObject();
        JsonObject building = RemoteDataLoader.building(call.servers.store, text(query, "bdid"));
        String text = text(query, "text").trim().toLowerCase(Locale.ROOT);
        List<String> ids = new ArrayList<>();
        if (query.has("ids")) for (JsonElement id : query.getAsJsonArray("ids")) ids.add(id.getAsString());
        String[] location = text(query, "location").split(",");
        double lon = location.length > 1 ? Double.parseDouble(location[0]) : 0, lat = location.length > 1 ? Double.parseDouble(location[1]) : 0;
        List<JsonObject> hits = new ArrayList<>();
        if (building != null) {
            for (JsonElement element : building.getAsJsonArray("pois")) {
                JsonObject poi = element.getAsJsonObject();
                boolean match = ids.isEmpty()
                        ? !text.isEmpty() && (poi.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text) || poi.get("type").getAsString().equals(text))
                        : ids.contains(poi.get("poiId").getAsString());
                if (match) hits.add(RemoteDataLoader.poiJson(building, poi));
            }
        }
        hits.sort((a, b) -> Double.compare(RouteManager.meters(lon, lat, a.get("lon").getAsDouble(), a.get("lat").getAsDouble()),
                RouteManager.meters(lon, lat, b.get("lon").getAsDouble(), b.get("lat").getAsDouble())));
        int count = text(query, "ct").isEmpty() ? hits.size() : Integer.parseInt(text(query, "ct"));
        JsonArray answer = new JsonArray();
        for (JsonObject hit : hits.subList(0, Math.min(count, hits.size()))) answer.add(hit);
        JsonObject kept = new JsonObject();
        kept.addProperty("bdid", text(query, "bdid"));
        kept.addProperty("text", text(query, "text"));
        kept.addProperty("hits", answer.size());
        call.servers.store.array("indoorSearches").add(kept);
        call.servers.store.save("indoorSearches");
        return answer;
    }

    /** type 1: deptids are department ids; type 2: department names. */
    private static Object poisOfDepartments(Call call) throws Exception {
        JsonObject building = RemoteDataLoader.building(call.servers.store, call.param("bdid"));
        List<String> asked = Arrays.asList(String.valueOf(call.param("deptids")).split(","));
        JsonArray data = new JsonArray();
        for (JsonElement element : call.servers.store.array("departments")) {
            JsonObject dept = element.getAsJsonObject();
            String key = "2".equals(call.param("type")) ? dept.get("deptName").getAsString() : dept.get("deptId").getAsString();
            if (building == null || !asked.contains(key)) continue;
            for (JsonElement poi : building.getAsJsonArray("pois")) {
                JsonElement deptId = poi.getAsJsonObject().get("deptId");
                if (deptId != null && deptId.getAsString().equals(dept.get("deptId").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.addProperty("poiid", poi.getAsJsonObject().get("poiId").getAsString());
                    item.addProperty("deptname", dept.get("deptName").getAsString());
                    data.add(item);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", data.size() == 0 ? "1" : "0");
        answer.addProperty("error_msg", data.size() == 0 ? "no place of these departments" : "");
        answer.add("data", data);
        return answer;
    }

    private static Object person(Call call) throws Exception {
        JsonObject staff = MucRestClient.find(call.servers.store.array("staff"), "uid", call.param("userId"));
        JsonObject answer = new JsonObject();
        if (staff != null) {
            JsonObject result = new JsonObject();
            result.addProperty("userId", staff.get("uid").getAsString());
            result.addProperty("name", staff.get("name").getAsString());
            result.addProperty("deptId", staff.get("deptId").getAsString());
            answer.add("result", result);
        }
        return answer;
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
