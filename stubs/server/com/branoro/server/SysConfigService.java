package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the configuration server (baseHost + sysconfig/v5/) that the app's
 * com.drarezo.sysconfig.SysConfigService, com.branoro.rest.MucServerClient (getServers) and the
 * organisation's source-id lookup read: the entries of the document "sysconfig" (code, value, and
 * an optional scope: uid, deviceId, appKey, platform, version), those whose scope matches the
 * request. getServerConfig answers one entry's value by its code (query key).
 */
final class SysConfigService {

    private SysConfigService() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/sysconfig/v5/app/getServers", SysConfigService::servers);
        servers.route("GET", "/sysconfig/v5/app/getServers/scope", SysConfigService::servers);
        servers.route("GET", "/sysconfig/v5/app/getServerConfig", SysConfigService::serverConfig);
    }

    private static Object servers(Call call) throws Exception {
        JsonArray answer = new JsonArray();
        for (JsonObject entry : entries(call)) {
            JsonObject result = new JsonObject();
            result.add("code", entry.get("code"));
            result.add("value", entry.get("value"));
            answer.add(result);
        }
        return Servers.ok(answer);
    }

    private static Object serverConfig(Call call) throws Exception {
        for (JsonObject entry : entries(call)) {
            if (entry.get("code").getAsString().equals(call.param("key"))) return Servers.ok(entry.get("value"));
        }
        return Servers.result(70404, "No configuration named " + call.param("key"), null);
    }

    /** The entries whose scope (every key it names) matches the request's parameters. */
    private static java.util.List<JsonObject> entries(Call call) throws Exception {
        java.util.List<JsonObject> entries = new java.util.ArrayList<>();
        for (JsonElement element : call.servers.store.array("sysconfig")) {
            JsonObject entry = element.getAsJsonObject();
            boolean match = true;
            if (entry.has("scope")) {
                for (java.util.Map.Entry<String, JsonElement> scope : entry.getAsJsonObject("scope").entrySet()) {
                    String value = call.param(scope.getKey());
                    if (value == null) value = call.param(scope.getKey().toLowerCase());
                    match &= scope.getValue().getAsString().equals(value);
                }
            }
            if (match) entries.add(entry);
        }
        return entries;
    }
}
