package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the share-position service that the SDK's
 * com.velsanix.location.api.DXLocationResultHttpLogger posts each shared fix to (postPosition:
 * {token, lng, lat, bdid, floorId, groupId, userId}) and that the share-position page leaves
 * (quitFromGroup). A group is the members who posted with its id; each member's latest position is
 * kept in the document "indoorShareGroups", and the answer lists the others ({members: [{userId,
 * userName, lng, lat, bdid, floorId}]}, names from "staff").
 */
final class DXLocationResultHttpLogger {

    private DXLocationResultHttpLogger() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/sharePosition/postPosition", DXLocationResultHttpLogger::postPosition);
        servers.route("*", "/sharePosition/quitFromGroup", DXLocationResultHttpLogger::quit);
    }

    private static Object postPosition(Call call) throws Exception {
        JsonObject fix = call.jsonObject();
        String groupId = fix.has("groupId") ? fix.get("groupId").getAsString() : "";
        String userId = fix.has("userId") ? fix.get("userId").getAsString() : "";
        if (groupId.isEmpty() || userId.isEmpty()) return Servers.Reply.text(400, "no group or user");
        JsonObject groups = call.servers.store.object("indoorShareGroups");
        if (!groups.has(groupId)) groups.add(groupId, new JsonObject());
        JsonObject group = groups.getAsJsonObject(groupId);
        fix.addProperty("at", System.currentTimeMillis());
        group.add(userId, fix);
        call.servers.store.save("indoorShareGroups");
        JsonArray members = new JsonArray();
        for (String member : group.keySet()) {
            if (member.equals(userId)) continue;
            JsonObject position = group.getAsJsonObject(member);
            JsonObject staff = MucRestClient.find(call.servers.store.array("staff"), "uid", member);
            JsonObject item = new JsonObject();
            item.addProperty("userId", member);
            item.addProperty("userName", staff == null ? member : staff.get("name").getAsString());
            for (String key : new String[]{"lng", "lat", "bdid", "floorId"}) item.add(key, position.get(key));
            members.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("groupId", groupId);
        answer.add("members", members);
        return answer;
    }

    private static Object quit(Call call) throws Exception {
        JsonObject groups = call.servers.store.object("indoorShareGroups");
        String groupId = call.param("groupId");
        JsonElement group = groupId == null ? null : groups.get(groupId);
        if (group != null) group.getAsJsonObject().remove(String.valueOf(call.param("userId")));
        call.servers.store.save("indoorShareGroups");
        return new JsonObject();
    }
}
