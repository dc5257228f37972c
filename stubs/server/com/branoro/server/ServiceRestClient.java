package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Stand-in for the service-account server that the app's com.branoro.serviceno.rest.ServiceRestClient
 * calls on its MPM address (BuildConfig.MPM_API): the accounts a user follows, the catalogue,
 * search by name, one account, follow and unfollow, the welcome message, past messages, the
 * account's menu and the page an image-text message opens. Accounts come from the document
 * "services" (seeded); each user's follows are kept in "serviceSubscriptions" (uid to sids; a
 * user with none yet follows the accounts marked defaultSub).
 */
final class ServiceRestClient {

    private static final String ROOT = "/mpm/service/";

    private ServiceRestClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", ROOT + "subscribe/list", ServiceRestClient::subscribed);
        servers.route("GET", ROOT + "all", call -> page(call, null));
        servers.route("GET", ROOT + "search", call -> page(call, call.param("keywords")));
        servers.route("GET", ROOT + "detail", ServiceRestClient::detail);
        servers.route("POST", ROOT + "subscribe/add", call -> follow(call, true));
        servers.route("POST", ROOT + "subscribe/delete", call -> follow(call, false));
        servers.route("GET", ROOT + "welcome", ServiceRestClient::welcome);
        servers.route("GET", ROOT + "history", ServiceRestClient::history);
        servers.route("GET", ROOT + "menu", ServiceRestClient::menu);
        servers.route("GET", "/serviceno/imgtext", ServiceRestClient::article);
    }

    private static Object subscribed(Call call) {
        String uid = call.uid();
        if (uid == null) return expired();
        JsonArray sids = follows(call.servers.store, uid);
        JsonArray list = new JsonArray();
        for (JsonElement service : call.servers.store.array("services")) {
            if (sids.contains(service.getAsJsonObject().get("sid"))) list.add(info(service.getAsJsonObject(), true));
        }
        return Servers.ok(list);
    }

    /** A page of the catalogue, or of the accounts whose title holds the keywords. */
    private static Object page(Call call, String keywords) throws Exception {
        String uid = call.uid();
        if (uid == null) return expired();
        int pageNo = Math.max(1, number(call.param("pageNo"), 1));
        int pageSize = Math.max(1, number(call.param("pageSize"), 20));
        JsonArray sids = follows(call.servers.store, uid);
        JsonArray found = new JsonArray();
        for (JsonElement element : call.servers.store.array("services")) {
            JsonObject service = element.getAsJsonObject();
            if (keywords == null || service.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keywords.trim().toLowerCase(Locale.ROOT))) {
                found.add(info(service, sids.contains(service.get("sid"))));
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) list.add(found.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("hasNextPage", pageNo * pageSize < found.size());
        return Servers.ok(page);
    }

    private static Object detail(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return expired();
        JsonObject service = service(call);
        if (service == null) return Servers.result(40004, "This service account does not exist", null);
        return Servers.ok(info(service, follows(call.servers.store, uid).contains(service.get("sid"))));
    }

    private static Object follow(Call call, boolean add) throws Exception {
        String uid = call.uid();
        if (uid == null) return expired();
        JsonObject service = service(call);
        if (service == null) return Servers.result(40004, "This service account does not exist", null);
        JsonArray sids = follows(call.servers.store, uid);
        if (add && !sids.contains(service.get("sid"))) sids.add(service.get("sid"));
        if (!add && !sids.remove(service.get("sid"))) return Servers.result(40005, "You do not follow this service account", null);
        call.servers.store.save("serviceSubscriptions");
        return Servers.ok(null);
    }

    private static Object welcome(Call call) throws Exception {
        if (call.uid() == null) return expired();
        JsonObject service = service(call);
        if (service == null) return Servers.result(40004, "This service account does not exist", null);
        JsonObject welcome = new JsonObject();
        welcome.add("sid", service.get("sid"));
        welcome.addProperty("replyType", number(call.param("replyType"), 1));
        welcome.addProperty("msgType", "text");
        welcome.add("replyText", service.get("welcome"));
        return Servers.ok(welcome);
    }

    /** The account's past messages, newest first, a page at a time. */
    private static Object history(Call call) throws Exception {
        if (call.uid() == null) return expired();
        JsonObject service = service(call);
        if (service == null) return Servers.result(40004, "This service account does not exist", null);
        int pageNo = Math.max(1, number(call.param("pageNo"), 1));
        int pageSize = Math.max(1, number(call.param("pageSize"), 20));
        JsonArray pushes = new JsonArray();
        for (JsonElement push : call.servers.store.array("servicePushes")) {
            if (push.getAsJsonObject().get("sid").equals(service.get("sid"))) pushes.add(push);
        }
        JsonArray list = new JsonArray();
        for (int i = pushes.size() - 1 - (pageNo - 1) * pageSize; i >= 0 && list.size() < pageSize; i--) list.add(pushes.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("hasNextPage", pageNo * pageSize < pushes.size());
        return Servers.ok(page);
    }

    private static Object menu(Call call) throws Exception {
        if (call.uid() == null) return expired();
        JsonObject service = service(call);
        if (service == null) return Servers.result(40004, "This service account does not exist", null);
        JsonObject menu = new JsonObject();
        menu.addProperty("sid", service.get("sid").getAsString());
        menu.add("button_list", service.has("menu") ? service.get("menu") : new JsonArray());
        return Servers.ok(menu);
    }

    /** The sids a user follows; the first time, the accounts that are followed by default. */
    private static JsonArray follows(Store store, String uid) {
        JsonObject all = store.object("serviceSubscriptions");
        if (!all.has(uid)) {
            JsonArray sids = new JsonArray();
            for (JsonElement service : store.array("services")) {
                JsonObject s = service.getAsJsonObject();
                if (s.has("defaultSub") && s.get("defaultSub").getAsBoolean()) sids.add(s.get("sid"));
            }
            all.add(uid, sids);
        }
        return all.getAsJsonArray(uid);
    }

    /**
     * The page an image-text message opens (BuildConfig.SERVICE_IMGTEXT_DETAIL_API with the
     * user's token, the account's sid and the message's id): the message's title and text.
     */
    private static Object article(Call call) throws Exception {
        JsonObject tokens = call.servers.store.object("sessions").getAsJsonObject("tokens");
        String token = call.param("token");
        if (token == null || tokens == null || !tokens.has(token)) return html(401, "Please sign in again", "");
        for (JsonElement push : call.servers.store.array("servicePushes")) {
            if (!push.getAsJsonObject().get("sid").getAsString().equals(call.param("sid")) || !push.getAsJsonObject().has("msgList")) continue;
            for (JsonElement message : push.getAsJsonObject().getAsJsonArray("msgList")) {
                JsonObject article = message.getAsJsonObject();
                if (article.get("msgId").getAsString().equals(call.param("id"))) {
                    return html(200, article.get("title").getAsString(), article.has("content") ? article.get("content").getAsString() : article.get("summary").getAsString());
                }
            }
        }
        return html(404, "This article does not exist", "");
    }

    private static Servers.Reply html(int status, String title, String text) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
        return new Servers.Reply(status, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JsonObject service(Call call) throws Exception {
        for (JsonElement service : call.servers.store.array("services")) {
            if (service.getAsJsonObject().get("sid").getAsString().equals(call.param("sid"))) return service.getAsJsonObject();
        }
        return null;
    }

    /** An account as the app reads it: its fields without the stand-in's own (welcome, menu). */
    private static JsonObject info(JsonObject service, boolean followed) {
        JsonObject info = service.deepCopy();
        info.remove("welcome");
        info.remove("menu");
        info.addProperty("hasSubed", followed);
        return info;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Object expired() {
        return Servers.result(60004, "The access token has expired", null);
    }
}
