package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * Stand-in for the "my favourites" service that the app's com.drarezo.me.rest.RxFavouriteClient
 * calls under BuildConfig.MAM_API: each account's favourites (document "myFavorites", a list per
 * uid, newest first), added from messages, listed a page at a time after the last id shown,
 * deleted one by one.
 */
final class RxFavouriteClient {

    private static final String BASE = "/mam/mam/";
    private static final int PAGE_SIZE = 20;

    private RxFavouriteClient() {
    }

    static void register(Servers servers) {
        servers.route("POST", BASE + "v5/favorites/add", RxFavouriteClient::add);
        servers.route("POST", BASE + "v5/favorites/delete", RxFavouriteClient::delete);
        servers.route("GET", BASE + "v5/favorites/list", RxFavouriteClient::list);
    }

    private static Object add(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        String content = call.param("content");
        if (content == null || content.isEmpty() || "null".equals(content)) return Servers.result(400, "Nothing to add", null);
        String now = String.valueOf(System.currentTimeMillis());
        JsonObject favorite = new JsonObject();
        favorite.addProperty("id", FavoritesClient.nextId(call.servers.store, "myFavorites"));
        favorite.addProperty("content", content);
        favorite.addProperty("favoriteMip", uid);
        favorite.addProperty("mip", call.param("user_id"));
        favorite.addProperty("username", call.param("user_name"));
        favorite.addProperty("sourceName", call.param("source_name"));
        favorite.addProperty("favoriteType", call.param("favorite_type"));
        favorite.addProperty("mid", call.param("mid"));
        favorite.addProperty("createTime", now);
        favorite.addProperty("favoriteTime", now);
        favorite.addProperty("modifiedTime", now);
        favorite.addProperty("modifiedUser", uid);
        favorite.addProperty("state", 1);
        JsonArray list = new JsonArray();
        list.add(favorite);
        list.addAll(FavoritesClient.mine(call.servers.store, "myFavorites", uid));
        call.servers.store.object("myFavorites").add(uid, list);
        call.servers.store.save("myFavorites");
        return Servers.ok(favorite.get("id"));
    }

    private static Object delete(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        JsonArray mine = FavoritesClient.mine(call.servers.store, "myFavorites", uid);
        for (int i = 0; i < mine.size(); i++) {
            if (mine.get(i).getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
                mine.remove(i);
                call.servers.store.save("myFavorites");
                return Servers.ok(null);
            }
        }
        return Servers.result(404, "No such favourite", null);
    }

    /** The page after the favourite lastId (from the newest when empty); type "0" is every type. */
    private static Object list(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        String lastId = call.param("lastId");
        String type = call.param("type");
        boolean after = lastId == null || lastId.isEmpty();
        JsonArray list = new JsonArray();
        boolean more = false;
        int total = 0;
        for (JsonElement element : FavoritesClient.mine(call.servers.store, "myFavorites", uid)) {
            JsonObject favorite = element.getAsJsonObject();
            if (type != null && !"0".equals(type) && !favorite.get("favoriteType").getAsString().startsWith(type)) continue;
            total++;
            if (after) {
                if (list.size() < PAGE_SIZE) list.add(favorite); else more = true;
            } else if (favorite.get("id").getAsString().equals(lastId)) {
                after = true;
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("size", list.size());
        page.addProperty("pageSize", PAGE_SIZE);
        page.addProperty("total", total);
        page.addProperty("hasNextPage", more);
        page.addProperty("isLastPage", !more);
        page.addProperty("isFirstPage", lastId == null || lastId.isEmpty());
        return Servers.ok(page);
    }
}
