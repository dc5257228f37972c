package com.branoro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the modules' own task back ends, whose count URL (a module's taskCountUrl) the
 * app's com.branoro.bean.TaskCountBean and the workplace's badges read with the account's access
 * token: the number of the account's open tasks (document "tasks") in that module.
 */
final class TaskCountBean {

    private TaskCountBean() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/tasks/count", TaskCountBean::count);
    }

    private static Object count(Call call) throws Exception {
        String token = call.param("accessToken");
        JsonElement uid = token == null ? null : MucRestClient.session(call.servers.store).getAsJsonObject("tokens").get(token);
        if (uid == null) return MapRestClient.expired();
        int count = 0;
        for (JsonElement element : call.servers.store.array("tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (task.get("identifier").getAsString().equals(call.param("identifier")) && task.get("uid").getAsString().equals(uid.getAsString())
                    && !task.get("done").getAsBoolean()) count++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(count));
        return Servers.ok(data);
    }
}
