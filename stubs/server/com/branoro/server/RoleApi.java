package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the role service that the app's com.drarezo.role.RoleApi calls (through RoleClient,
 * at the ROLE_API setting): the roles the caller has in a module, from the document "roles"
 * (entries uid, module, code, name).
 */
final class RoleApi {

    private RoleApi() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/role/v1/user/roles", RoleApi::roles);
    }

    private static Object roles(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        String module = call.param("module");
        JsonArray roles = new JsonArray();
        for (JsonElement element : call.servers.store.array("roles")) {
            JsonObject role = element.getAsJsonObject();
            if (role.get("uid").getAsString().equals(uid) && role.get("module").getAsString().equals(module)) {
                JsonObject bean = new JsonObject();
                bean.add("code", role.get("code"));
                bean.add("name", role.get("name"));
                roles.add(bean);
            }
        }
        return Servers.ok(roles);
    }
}
