/*
 * Registers HTTP routes on Servers under the IM base path, and each handler reads or changes JSON
 * documents in the shared Store held by call.servers. Every route except the avatar download goes
 * through signedIn, which answers 60004 when the call has no uid and turns an
 * ImSocketClient.Refusal into a result carrying its numeric code. Department groups use staffOf to
 * walk the department tree breadth first from "departments" and collect staff uids. They then hand
 * team creation to GroupManager, recording the department-to-team link in "dept_groups". Starred
 * groups live per uid in "im_categories", and an empty list is created on first read. History
 * paging filters the per-conversation array in "im_messages" through roamed, which flattens nested
 * values to text and marks recalled messages with delivery state 3. Handlers that change a
 * document save it before answering, and register must run before any of these routes can answer.
 */
package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the IM REST back end that the app's com.drarezo.im.rest.ImRestClient calls (base
 * URL BuildConfig.IMM_API, paths as the client declares them): the account's feature access
 * (document "im_access") and file bucket (document "file_buckets", bucket "IM"), groups made from
 * departments, group avatars, the account's starred groups ("im_categories") and the stored
 * history of a conversation (the IM server's "im_messages"). Answers are ImResult {code, msg, data};
 * an unknown access token gets 60004.
 */
final class ImRestClient {

    private static final String BASE = "/imm/imm/v5/";

    private ImRestClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", BASE + "app/access", call -> signedIn(call, () -> Servers.ok(call.servers.store.object("im_access"))));
        servers.route("GET", BASE + "app/cfgNetwork", call -> signedIn(call, () -> Servers.ok(cfgNetwork(call))));
        servers.route("POST", BASE + "team/createByDepart", call -> signedIn(call, () -> createByDepart(call)));
        servers.route("GET", BASE + "team/deptGroupList", call -> signedIn(call, () -> Servers.ok(deptGroups(call))));
        servers.route("POST", BASE + "team/createDeptGroup", call -> signedIn(call, () -> createDeptGroup(call)));
        servers.route("POST", BASE + "team/uploadHead", call -> signedIn(call, () -> uploadHead(call)));
        servers.route("GET", BASE + "team/head/{name}", ImRestClient::head);
        servers.route("GET", BASE + "team/category/list", call -> signedIn(call, () -> Servers.ok(categories(call))));
        servers.route("POST", BASE + "team/category/add", call -> signedIn(call, () -> category(call, true)));
        servers.route("POST", BASE + "team/category/delete", call -> signedIn(call, () -> category(call, false)));
        servers.route("GET", BASE + "roaming/messages", call -> signedIn(call, () -> roaming(call, call.param("sId"), false)));
        servers.route("GET", BASE + "roaming/query", call -> signedIn(call, () -> roaming(call, call.param("chatId"), true)));
        // RxImRestClient: the personal signature, read back by the contacts server's extInfo
        servers.route("POST", "/imm/user/updatePersonalSign", call -> signedIn(call, () -> updatePersonalSign(call)));
    }

    private interface Answer {
        Object get() throws Exception;
    }

    private static Object signedIn(Call call, Answer answer) throws Exception {
        if (call.uid() == null) return Servers.result(60004, "The access token has expired", null);
        try {
            return answer.get();
        } catch (ImSocketClient.Refusal refusal) {
            return Servers.result(Integer.parseInt(refusal.code), refusal.getMessage(), null);
        }
    }

    private static JsonObject cfgNetwork(Call call) {
        JsonObject bucket = MucRestClient.find(call.servers.store.array("file_buckets"), "from", "IM");
        JsonObject cfg = new JsonObject();
        cfg.add("bucket", bucket.get("id"));
        cfg.add("role", bucket.get("role"));
        cfg.add("salt", bucket.get("salt"));
        cfg.addProperty("client", call.uid());
        cfg.addProperty("security", 0);
        return cfg;
    }

    /** The values of a repeated form field (name=a&name=b). */
    private static List<String> values(Call call, String name) throws IOException {
        List<String> values = new ArrayList<>();
        for (String pair : new String(call.body(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").replace("[]", "").equals(name)) {
                values.add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    /** The accounts of the staff in the department and in the departments under it. */
    private static List<String> staffOf(Store store, String deptId) {
        List<String> depts = new ArrayList<>();
        depts.add(deptId);
        for (int i = 0; i < depts.size(); i++) {
            for (JsonElement dept : store.array("departments")) {
                if (depts.get(i).equals(ImSocketClient.string(dept.getAsJsonObject(), "parentId"))) {
                    depts.add(dept.getAsJsonObject().get("deptId").getAsString());
                }
            }
        }
        List<String> accounts = new ArrayList<>();
        for (JsonElement staff : store.array("staff")) {
            if (depts.contains(ImSocketClient.string(staff.getAsJsonObject(), "deptId"))) accounts.add(staff.getAsJsonObject().get("uid").getAsString());
        }
        return accounts;
    }

    /** A group of the staff of the departments picked (the ids come in the field userIds), owned by the caller. */
    private static Object createByDepart(Call call) throws Exception {
        List<String> accounts = new ArrayList<>();
        for (String deptId : values(call, "userIds")) {
            if (MucRestClient.find(call.servers.store.array("departments"), "deptId", deptId) == null) {
                return Servers.result(13404, "No such department: " + deptId, null);
            }
            for (String account : staffOf(call.servers.store, deptId)) if (!accounts.contains(account)) accounts.add(account);
        }
        if (accounts.isEmpty()) return Servers.result(13400, "Pick a department", null);
        return Servers.ok(GroupManager.createTeam(call.uid(), call.param("groupName"), accounts));
    }

    /** The caller's departments, from its own up to the top, each with its department group when one was made. */
    private static JsonArray deptGroups(Call call) {
        Store store = call.servers.store;
        JsonArray list = new JsonArray();
        JsonObject staff = MucRestClient.find(store.array("staff"), "uid", call.uid());
        JsonObject dept = staff == null ? null : MucRestClient.find(store.array("departments"), "deptId", staff.get("deptId").getAsString());
        for (; dept != null; dept = MucRestClient.find(store.array("departments"), "deptId", ImSocketClient.string(dept, "parentId"))) {
            String id = dept.get("deptId").getAsString();
            JsonObject group = new JsonObject();
            group.addProperty("deptId", id);
            group.add("deptName", dept.get("deptName"));
            group.addProperty("deptMemberCount", String.valueOf(staffOf(store, id).size()));
            String path = "";
            String idPath = "";
            for (JsonObject at = dept; at != null; at = MucRestClient.find(store.array("departments"), "deptId", ImSocketClient.string(at, "parentId"))) {
                path = at.get("deptName").getAsString() + (path.isEmpty() ? "" : "/" + path);
                idPath = at.get("deptId").getAsString() + (idPath.isEmpty() ? "" : "/" + idPath);
            }
            group.addProperty("deptNamePath", path);
            group.addProperty("deptIdPath", idPath);
            JsonElement teamId = store.object("dept_groups").get(id);
            group.addProperty("existGroup", teamId != null && store.object("teams").has(teamId.getAsString()));
            if (teamId != null) group.add("groupId", teamId);
            list.add(group);
        }
        return list;
    }

    /** The department's group: made (owned by the caller, with all its staff) when it has none yet. */
    private static Object createDeptGroup(Call call) throws Exception {
        Store store = call.servers.store;
        String deptId = call.param("deptId");
        JsonObject dept = deptId == null ? null : MucRestClient.find(store.array("departments"), "deptId", deptId);
        if (dept == null) return Servers.result(13404, "No such department", null);
        List<String> accounts = staffOf(store, deptId);
        if (!accounts.contains(call.uid())) return Servers.result(13406, "You are not in this department", null);
        JsonElement teamId = store.object("dept_groups").get(deptId);
        if (teamId != null && store.object("teams").has(teamId.getAsString())) {
            return Servers.result(13408, "The department already has a group", null);
        }
        JsonObject team = GroupManager.createTeam(call.uid(), dept.get("deptName").getAsString(), accounts);
        store.object("dept_groups").add(deptId, team.get("team_id"));
        store.save("dept_groups");
        return Servers.ok(team);
    }

    /** A group avatar: kept as a file, its address answered as the client reads it ({"data": {"url"}} as text). */
    private static Object uploadHead(Call call) throws Exception {
        Call.Part teamId = call.parts().get("teamId");
        Call.Part file = call.parts().get("file");
        if (teamId == null || file == null || file.bytes.length == 0) return Servers.result(13400, "No picture", null);
        if (!GroupManager.manages(teamId.text(), call.uid())) return Servers.result(13406, "Only the group's owner and managers can do this", null);
        String name = teamId.text() + "-" + System.currentTimeMillis() + ".png";
        Files.write(call.servers.store.file("group_heads/" + name).toPath(), file.bytes);
        JsonObject url = new JsonObject();
        url.addProperty("url", "http://localhost:" + Servers.HTTP_PORT + BASE + "team/head/" + name);
        JsonObject data = new JsonObject();
        data.add("data", url);
        return Servers.ok(data.toString());
    }

    private static Object head(Call call) throws IOException {
        java.io.File file = call.servers.store.file("group_heads/" + call.var("name"));
        if (!file.exists()) return Servers.Reply.text(404, "No such picture");
        return new Servers.Reply(200, "image/png", Files.readAllBytes(file.toPath()));
    }

    private static JsonArray starred(Call call) {
        JsonObject categories = call.servers.store.object("im_categories");
        if (!categories.has(call.uid())) categories.add(call.uid(), new JsonArray());
        return categories.getAsJsonArray(call.uid());
    }

    private static JsonObject categories(Call call) {
        JsonArray teams = new JsonArray();
        for (JsonElement id : starred(call)) {
            JsonObject team = call.servers.store.object("teams").getAsJsonObject(id.getAsString());
            if (team != null) teams.add(GroupManager.info(team));
        }
        JsonObject answer = new JsonObject();
        answer.add("categoryTeams", teams);
        return answer;
    }

    private static Object category(Call call, boolean add) throws IOException {
        String teamId = call.param("teamId");
        if (add && GroupManager.memberAccounts(teamId) == null) return Servers.result(13404, "The group does not exist", null);
        JsonArray starred = starred(call);
        starred.remove(new JsonPrimitive(teamId));
        if (add) starred.add(teamId);
        call.servers.store.save("im_categories");
        return Servers.ok(null);
    }

    /**
     * A conversation's history, for its members only, as the client's IMMessage reads it: from a
     * time on (seconds) or after a mid, oldest first; before a mid (endMid), newest first.
     */
    private static Object roaming(Call call, String sid, boolean sync) throws IOException {
        if (sid == null) return Servers.result(13400, "No conversation", null);
        Collection<String> members = sid.contains("|") ? java.util.Arrays.asList(sid.split("\\|")) : GroupManager.memberAccounts(sid);
        if (members == null || !members.contains(call.uid())) return Servers.result(13405, "The conversation is not yours", null);
        JsonArray history = call.servers.store.object("im_messages").getAsJsonArray(sid);
        List<JsonObject> messages = new ArrayList<>();
        if (history != null) for (JsonElement message : history) messages.add(message.getAsJsonObject());
        int limit = call.param("limit") == null ? 20 : Integer.parseInt(call.param("limit"));
        String begin = sync ? call.param("mid") : call.param("beginMid");
        String end = call.param("endMid");
        String timestamp = call.param("timestamp");
        JsonArray answer = new JsonArray();
        if (end != null) {
            boolean before = false;
            for (int i = messages.size() - 1; i >= 0 && answer.size() < limit; i--) {
                if (before) answer.add(roamed(messages.get(i)));
                if (end.equals(ImSocketClient.string(messages.get(i), "mid"))) before = true;
            }
        } else {
            boolean after = begin == null;
            for (JsonObject message : messages) {
                if (answer.size() >= limit) break;
                if (after && (timestamp == null || message.get("timestamp").getAsLong() >= Long.parseLong(timestamp))) answer.add(roamed(message));
                if (begin != null && begin.equals(ImSocketClient.string(message, "mid"))) after = true;
            }
        }
        return Servers.ok(answer);
    }

    /** A stored message as the client's IMMessage fields hold it: body and id lists as text, time in seconds with its timestamp_u (the client makes milliseconds of them). */
    private static JsonObject roamed(JsonObject message) {
        JsonObject roamed = new JsonObject();
        for (String key : message.keySet()) {
            JsonElement value = message.get(key);
            roamed.add(key, value.isJsonPrimitive() || value.isJsonNull() ? value : new JsonPrimitive(value.toString()));
        }
        roamed.remove("recalled");
        if (message.has("recalled")) roamed.addProperty("msgDeliveryState", 3);
        return roamed;
    }

    private static Object updatePersonalSign(Call call) throws Exception {
        String sign = call.param("sign") == null ? "" : call.param("sign").trim();
        if (sign.length() > 100) return Servers.result(400, "The signature is too long", null);
        MucRestClient.find(call.servers.store.array("staff"), "uid", call.uid()).addProperty("sign", sign);
        call.servers.store.save("staff");
        return Servers.ok(sign);
    }
}
