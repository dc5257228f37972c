package com.branoro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the station query that the indoor SDK's com.evvavio.api.EvvaVio asks after a QR
 * code scan (POST form flag, urlString): the position of the code among the QR codes of the
 * buildings in "indoorBuildings" (the code is the text scanned, or the last part of a scanned
 * address), {msg: "success", nexid: {lon, lat, bdid, floorId, flIndex, method}}; another
 * message for an unknown code.
 */
final class StationQuery {

    private StationQuery() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/proxy/dxstation-query/user/getUrlStr", StationQuery::getUrlStr);
    }

    private static Object getUrlStr(Call call) throws Exception {
        String scanned = String.valueOf(call.param("urlString"));
        String code = scanned.substring(Math.max(scanned.lastIndexOf('/'), scanned.lastIndexOf('=')) + 1);
        JsonObject answer = new JsonObject();
        for (JsonElement element : call.servers.store.array("indoorBuildings")) {
            JsonObject building = element.getAsJsonObject();
            JsonObject qr = building.has("qrCodes") ? MucRestClient.find(building.getAsJsonArray("qrCodes"), "code", code) : null;
            if (qr == null) continue;
            JsonObject node = RemoteDataLoader.node(building, qr.get("node").getAsString());
            JsonObject floor = MucRestClient.find(building.getAsJsonArray("floors"), "floorId", node.get("floorId").getAsString());
            JsonObject position = new JsonObject();
            position.addProperty("lon", node.get("lon").getAsString());
            position.addProperty("lat", node.get("lat").getAsString());
            position.addProperty("bdid", building.get("bdid").getAsString());
            position.addProperty("floorId", node.get("floorId").getAsString());
            position.addProperty("flIndex", floor.get("index").getAsInt());
            position.addProperty("method", "qrcode");
            answer.addProperty("msg", "success");
            answer.add("nexid", position);
            return answer;
        }
        answer.addProperty("msg", "unknown code");
        return answer;
    }
}
