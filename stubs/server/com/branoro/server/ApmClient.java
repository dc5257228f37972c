package com.branoro.server;

import com.branoro.connect.BuildConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.UUID;

/**
 * Stand-in for the APM server (BuildConfig.APM_HOST) that the app's com.drarezo.apm.internal.ApmClient
 * calls from the APM SDK's upload worker: a token for the device's user, the quality messages
 * (crash, page view, cold start, network change, H5 and HTTP traces, ...) that it uploads with
 * that token, kept in the document "apmQuality" (each record as sent, with the time it arrived),
 * and the client's address as this server sees it. Tokens are kept in the document "apmTokens".
 */
final class ApmClient {

    static final int PORT = URI.create(BuildConfig.APM_HOST).getPort();

    private ApmClient() {
    }

    static void register(Servers servers) {
        servers.route(PORT, "POST", "/mtp/mobile_apm/api/v2/token", ApmClient::token);
        servers.route(PORT, "POST", "/mtp/mobile_apm/api/v2/quality", ApmClient::quality);
        servers.route(PORT, "POST", "/mtp/mobile_apm/api/v2/ip_source", ApmClient::ip);
    }

    private static Object token(Call call) throws Exception {
        JsonElement user = call.jsonObject().get("user");
        if (user == null || !user.getAsString().startsWith("android_")) {
            return answer(4001, "No user named", null);
        }
        String token = UUID.randomUUID().toString();
        call.servers.store.object("apmTokens").add(token, user);
        call.servers.store.save("apmTokens");
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return answer(0, "success", data);
    }

    private static Object quality(Call call) throws Exception {
        if (user(call) == null) return Servers.Reply.text(401, "unknown token");
        JsonElement records = call.json();
        if (!records.isJsonArray()) return answer(5000, "The body is no list of records", null);
        long now = System.currentTimeMillis();
        for (JsonElement record : records.getAsJsonArray()) {
            if (!record.isJsonObject()) continue;
            record.getAsJsonObject().addProperty("received", now);
            call.servers.store.array("apmQuality").add(record);
        }
        call.servers.store.save("apmQuality");
        return answer(0, "success", null);
    }

    private static Object ip(Call call) {
        if (user(call) == null) return Servers.Reply.text(401, "unknown token");
        JsonObject data = new JsonObject();
        data.addProperty("ip", call.exchange.getRemoteAddress().getAddress().getHostAddress());
        return answer(0, "success", data);
    }

    /** The user the call's Bearer token was issued to, or null. */
    private static String user(Call call) {
        String token = call.header("Authorization");
        if (token == null || !token.startsWith("Bearer ")) return null;
        JsonElement user = call.servers.store.object("apmTokens").get(token.substring(7));
        return user == null ? null : user.getAsString();
    }

    /** The APM server's envelope {code, message, data}: code 0 or 200 is success. */
    private static JsonObject answer(int code, String message, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        if (data != null) answer.add("data", Servers.GSON.toJsonTree(data));
        return answer;
    }
}
