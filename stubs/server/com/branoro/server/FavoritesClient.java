package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the favourites service that the app's com.drarezo.favorites.FavoritesClient calls
 * under BuildConfig.MAM_API: each account's favourites (document "favorites", a list per uid,
 * newest first), added from messages, listed by page with a keyword and type filter, deleted.
 */
final class FavoritesClient {

    private static final String BASE = "/mam/mam/";

    private FavoritesClient() {
    }

    static void register(Servers servers) {
        servers.route("POST", BASE + "v5/favorite/add", FavoritesClient::add);
        servers.route("POST", BASE + "v5/favorite/delete", FavoritesClient::delete);
        servers.route("GET", BASE + "v5/favorite/list", FavoritesClient::list);
    }

    /** A new favourite id: a number (the app keeps ids as numbers), one above the largest yet. */
    static String nextId(Store store, String document) {
        long max = 0;
        for (java.util.Map.Entry<String, JsonElement> mine : store.object(document).entrySet()) {
            for (JsonElement favorite : mine.getValue().getAsJsonArray()) {
                max = Math.max(max, favorite.getAsJsonObject().get("id").getAsLong());
            }
        }
        return String.valueOf(max + 1);
    }

    /** The account's list in the document (made when missing). */
    static JsonArray mine(Store store, String document, String uid) {
        JsonObject all = store.object(document);
        if (!all.has(uid)) all.add(uid, new JsonArray());
        return all.getAsJsonArray(uid);
    }

    private static Object add(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) return Servers.result(400, "Nothing to add", null);
        JsonObject favorite = new JsonObject();
        String id = nextId(call.servers.store, "favorites");
        favorite.addProperty("id", id);
        favorite.addProperty("content", content);
        favorite.addProperty("favoriteMip", uid);
        favorite.addProperty("mip", call.param("mip"));
        favorite.addProperty("username", call.param("username"));
        favorite.addProperty("title", call.param("title"));
        favorite.addProperty("sourceName", call.param("sourceName") == null ? "" : call.param("sourceName"));
        favorite.addProperty("favoriteType", Integer.parseInt(call.param("favoriteType")));
        favorite.addProperty("favoriteSubtype", Integer.parseInt(call.param("favoriteSubtype")));
        favorite.addProperty("favoriteTime", System.currentTimeMillis());
        favorite.addProperty("state", 1);
        try {
            JsonElement message = JsonParser.parseString(content);
            if (message.isJsonObject() && message.getAsJsonObject().has("mid")) favorite.add("mid", message.getAsJsonObject().get("mid"));
        } catch (RuntimeException notJson) {
            // a favourite of plain text keeps no message id
        }
        JsonArray mine = mine(call.servers.store, "favorites", uid);
        JsonArray list = new JsonArray();
        list.add(favorite);
        list.addAll(mine);
        call.servers.store.object("favorites").add(uid, list);
        call.servers.store.save("favorites");
        return Servers.ok(id);
    }

    private static Object delete(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        List<String> ids = new ArrayList<>();
        for (String pair : new String(call.body(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && "ids".equals(URLDecoder.decode(pair.substring(0, eq), "UTF-8"))) {
                for (String id : URLDecoder.decode(pair.substring(eq + 1), "UTF-8").split(",")) ids.add(id.trim());
            }
        }
        JsonArray mine = mine(call.servers.store, "favorites", uid);
        int removed = 0;
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (ids.contains(mine.get(i).getAsJsonObject().get("id").getAsString())) {
                mine.remove(i);
                removed++;
            }
        }
        call.servers.store.save("favorites");
        return removed == 0 ? Servers.result(404, "No such favourite", null) : Servers.ok(removed);
    }

    private static Object list(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        String keyword = call.param("keyword");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement element : mine(call.servers.store, "favorites", uid)) {
            JsonObject favorite = element.getAsJsonObject();
            if (call.param("favoriteType") != null && !call.param("favoriteType").equals(favorite.get("favoriteType").getAsString())) continue;
            if (call.param("favoriteSubtype") != null && !call.param("favoriteSubtype").equals(favorite.get("favoriteSubtype").getAsString())) continue;
            if (keyword != null && !keyword.trim().isEmpty() && !text(favorite).contains(keyword.trim().toLowerCase(Locale.ROOT))) continue;
            hits.add(favorite);
        }
        int size = call.param("pageSize") == null ? 20 : Math.max(1, Integer.parseInt(call.param("pageSize")));
        int number = call.param("pageNum") == null ? 1 : Math.max(1, Integer.parseInt(call.param("pageNum")));
        int pages = Math.max(1, (hits.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(hits.size(), number * size); i++) list.add(hits.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", number);
        page.addProperty("pageSize", size);
        page.addProperty("size", list.size());
        page.addProperty("pages", pages);
        page.addProperty("firstPage", 1);
        page.addProperty("prePage", Math.max(0, number - 1));
        page.addProperty("nextPage", number < pages ? number + 1 : 0);
        page.addProperty("lastPage", pages);
        page.addProperty("isFirstPage", number == 1);
        page.addProperty("isLastPage", number >= pages);
        page.addProperty("hasPreviousPage", number > 1);
        page.addProperty("hasNextPage", number < pages);
        page.add("list", list);
        return Servers.ok(page);
    }

    /** What a keyword is looked for in: the title, the sender, the source and the message text. */
    private static String text(JsonObject favorite) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"title", "username", "sourceName", "content"}) {
            if (favorite.has(key) && !favorite.get(key).isJsonNull()) text.append(favorite.get(key).getAsString()).append('\n');
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }
}
