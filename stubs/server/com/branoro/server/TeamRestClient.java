package com.branoro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the teamwork (task management) server, baseHost + /taskmng/, that the app's
 * com.branoro.rest.TeamRestClient calls from OpenTeamWorkActivity: opens teamwork for a group
 * chat (sid) with its name, creator and members, kept in the document "teamworks"; one team per group.
 * Answers the task server's {errorcode ("200" is success), tip, teamId}.
 */
final class TeamRestClient {

    private TeamRestClient() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/taskmng/team/create", TeamRestClient::create);
    }

    private static Object create(Call call) throws Exception {
        JsonObject tokens = MucRestClient.session(call.servers.store).getAsJsonObject("tokens");
        String token = call.param("accessToken");
        if (token == null || !tokens.has(token)) return answer("401", "Log in again", null);
        String sid = call.param("sid");
        if (sid == null || sid.isEmpty()) return answer("400", "No group chat named", null);
        JsonObject info = JsonParser.parseString(call.param("teamTaskmng")).getAsJsonObject();
        if (!tokens.get(token).getAsString().equals(info.get("createUserId").getAsString())) {
            return answer("403", "The team must be opened by its creator", null);
        }
        for (JsonElement element : call.servers.store.array("teamworks")) {
            if (sid.equals(element.getAsJsonObject().get("sid").getAsString())) {
                return answer("409", "Teamwork is open for this group already", element.getAsJsonObject().get("teamId").getAsString());
            }
        }
        JsonObject team = info.deepCopy();
        String teamId = "T" + (call.servers.store.array("teamworks").size() + 1);
        team.addProperty("teamId", teamId);
        team.addProperty("sid", sid);
        team.add("members", JsonParser.parseString(call.param("members")));
        call.servers.store.array("teamworks").add(team);
        call.servers.store.save("teamworks");
        return answer("200", "Teamwork is open", teamId);
    }

    private static JsonObject answer(String errorcode, String tip, String teamId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorcode", errorcode);
        answer.addProperty("tip", tip);
        if (teamId != null) answer.addProperty("teamId", teamId);
        return answer;
    }
}
