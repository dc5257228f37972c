package com.branoro.server;

import com.branoro.connect.BuildConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the push server (PUSH_API) that the app's com.drarezo.push.core.PushRestClient
 * calls: binds the device's push token (model: the push channel, "OTHER" when the server pushes
 * over the IM connection) to the account (alias), or drops the binding of cur_token when the token
 * is empty. Calls are signed with Basic appKey:secret (PUSH_SECRET). Bindings are kept in the
 * document "pushBindings" (alias, token, model, lang, channel, time).
 */
final class PushRestClient {

    private PushRestClient() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/push/push/v1/bind", PushRestClient::bind);
    }

    private static Object bind(Call call) throws Exception {
        String credential = BuildConfig.APP_KEY + ":" + BuildConfig.PUSH_SECRET;
        if (!("Basic " + Base64.getEncoder().encodeToString(credential.getBytes(StandardCharsets.UTF_8))).equals(call.header("Authorization"))) {
            return answer(401, "Not signed by this app");
        }
        JsonObject request = call.jsonObject();
        JsonObject android = request.has("android") && request.get("android").isJsonObject() ? request.getAsJsonObject("android") : new JsonObject();
        String alias = string(request, "alias");
        String token = string(android, "token");
        if (alias == null || alias.isEmpty()) return answer(400, "No account to bind");
        com.google.gson.JsonArray bindings = call.servers.store.array("pushBindings");
        if (token == null || token.isEmpty()) {
            String current = string(android, "cur_token");
            boolean removed = false;
            for (int i = bindings.size() - 1; i >= 0; i--) {
                JsonObject binding = bindings.get(i).getAsJsonObject();
                if (alias.equals(string(binding, "alias")) && (current == null || current.equals(string(binding, "token")))) {
                    bindings.remove(i);
                    removed = true;
                }
            }
            call.servers.store.save("pushBindings");
            return answer(200, removed ? "unbound" : "nothing was bound");
        }
        for (int i = bindings.size() - 1; i >= 0; i--) {
            if (token.equals(string(bindings.get(i).getAsJsonObject(), "token"))) bindings.remove(i);
        }
        JsonObject binding = new JsonObject();
        binding.addProperty("alias", alias);
        binding.addProperty("token", token);
        binding.addProperty("model", string(android, "model"));
        binding.addProperty("lang", string(request, "lang"));
        binding.addProperty("channel", string(android, "channel_id"));
        binding.addProperty("time", System.currentTimeMillis());
        bindings.add(binding);
        call.servers.store.save("pushBindings");
        return answer(200, "bound");
    }

    private static JsonObject answer(int status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
