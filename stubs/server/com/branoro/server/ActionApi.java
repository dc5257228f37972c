/*
 * Appends user actions posted to two routes, from a Snappy-compressed JSON list of topic groups or
 * from one topic and message, to the "actions" document with their arrival time, then saves it.
 */
package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the user-action server that the app's com.drarezo.mop.reporter.ActionApi calls on
 * BuildConfig.MOP_API: a Snappy-compressed file of actions grouped by topic, or one record at a
 * time (topic, msgJson). Each action is kept with its topic in the document "actions".
 */
final class ActionApi {

    private ActionApi() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/mop/mop/action/upload", ActionApi::upload);
        servers.route("POST", "/mop/mop/action/report", ActionApi::report);
    }

    private static Object upload(Call call) throws Exception {
        Call.Part file = call.parts().get("file");
        if (file == null) return Servers.result(40001, "The file part is missing", null);
        byte[] json = org.iq80.snappy.Snappy.uncompress(file.bytes, 0, file.bytes.length);
        for (JsonElement group : JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonArray()) {
            String topic = group.getAsJsonObject().get("topic").getAsString();
            for (JsonElement message : group.getAsJsonObject().getAsJsonArray("data")) keep(call.servers.store, topic, message);
        }
        call.servers.store.save("actions");
        return Servers.ok(true);
    }

    private static Object report(Call call) throws Exception {
        if (call.param("topic") == null || call.param("msgJson") == null) return Servers.result(40001, "topic and msgJson are needed", null);
        keep(call.servers.store, call.param("topic"), JsonParser.parseString(call.param("msgJson")));
        call.servers.store.save("actions");
        return Servers.ok(true);
    }

    private static void keep(Store store, String topic, JsonElement message) {
        JsonObject action = new JsonObject();
        action.addProperty("topic", topic);
        action.add("message", message);
        action.addProperty("time", System.currentTimeMillis());
        JsonArray actions = store.array("actions");
        actions.add(action);
    }
}
