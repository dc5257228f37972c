package com.branoro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the message centre that the app's McLaunchActivity asks (baseHost +
 * /mc/v5/app/messagecenter/getMessage, through the service-number client's queryFromUrl) when a
 * push notification of type "mpm" is tapped: the message under messageId, if it was sent to the
 * account that the accessToken parameter names, from the document "messageCenter" (messageId, uid, msg: the IM message as the app reads
 * it), answered as {msg}; and the page of a message's item (msgList entry msgId) that the push
 * opens (its jumpUrl, /serviceno/imgtext/ID): its title and summary.
 */
final class McLaunchActivity {

    private McLaunchActivity() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/mc/v5/app/messagecenter/getMessage", McLaunchActivity::message);
        servers.route("GET", "/serviceno/imgtext/{msgId}", McLaunchActivity::page);
    }

    private static Object page(Call call) {
        for (JsonElement element : call.servers.store.array("messageCenter")) {
            JsonObject body = JsonParser.parseString(element.getAsJsonObject().getAsJsonObject("msg").get("body").getAsString()).getAsJsonObject();
            for (JsonElement item : body.getAsJsonObject("data").getAsJsonArray("msgList")) {
                JsonObject info = item.getAsJsonObject();
                if (info.get("msgId").getAsString().equals(call.var("msgId"))) {
                    String html = "<html><body><h1>" + escape(info.get("title").getAsString()) + "</h1><p>"
                            + escape(info.get("summary").getAsString()) + "</p></body></html>";
                    return new Servers.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return Servers.Reply.text(404, "No such message");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Object message(Call call) throws Exception {
        // The service-number client sends its token as the accessToken query parameter.
        JsonElement token = MucRestClient.session(call.servers.store).getAsJsonObject("tokens").get(String.valueOf(call.param("accessToken")));
        String uid = token == null ? null : token.getAsString();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        for (JsonElement element : call.servers.store.array("messageCenter")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("messageId").getAsString().equals(call.param("messageId")) && message.get("uid").getAsString().equals(uid)) {
                JsonObject data = new JsonObject();
                data.add("msg", message.get("msg"));
                return Servers.ok(data);
            }
        }
        return Servers.result(64004, "No such message", null);
    }
}
