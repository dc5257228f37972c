package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the bot-scene server that the app's com.branoro.mika.rest.MikaClient calls on the
 * app's host: the scenes a service chat can run (document "mikaScenes"), and the scene API the
 * seeded leave scene invokes, which answers the account's leave balance from "leaveBalances".
 */
final class MikaClient {

    private MikaClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/mika/scene/list", MikaClient::scenes);
        servers.route("POST", "/mika/leave/balance", MikaClient::balance);
    }

    private static Object scenes(Call call) throws Exception {
        if (uid(call) == null) return MapRestClient.expired();
        JsonArray scenes = call.servers.store.array("mikaScenes");
        return Servers.ok(scenes);
    }

    private static Object balance(Call call) {
        String uid = call.uid();
        if (uid == null) return MapRestClient.expired();
        JsonObject balances = call.servers.store.object("leaveBalances");
        if (!balances.has(uid)) return Servers.result(40004, "No leave record for this account", null);
        JsonObject data = new JsonObject();
        data.add("days", balances.get(uid));
        return Servers.ok(data);
    }

    /** The account of the access token the app appends as a query parameter. */
    private static String uid(Call call) throws Exception {
        String token = call.param("accessToken");
        JsonElement uid = token == null ? null : MucRestClient.session(call.servers.store).getAsJsonObject("tokens").get(token);
        return uid == null ? null : uid.getAsString();
    }
}
