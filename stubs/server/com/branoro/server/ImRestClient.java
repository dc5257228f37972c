package com.branoro.server;

import com.branoro.connect.BuildConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM management REST server that the app's com.drarezo.im.rest.ImRestClient
 * calls under BuildConfig.IMM_API: the account's feature access ("appAccess"), the IM file
 * bucket ("imFileConfig"), department groups (a group per department, kept in "teams" as the IM
 * server keeps its groups, and in "deptGroups"), the "common" group category of each account
 * ("groupCategories"), group pictures, and the roaming history that the IM server keeps
 * ("im_messages", a list of messages per conversation).
 */
final class ImRestClient {

    private static final String BASE = "/imm/imm/";

    private ImRestClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", BASE + "v5/app/access", call -> OrgRestClient.signedIn(call, () -> call.servers.store.object("appAccess")));
        servers.route("GET", BASE + "v5/app/cfgNetwork", call -> OrgRestClient.signedIn(call, () -> call.servers.store.object("imFileConfig")));
        servers.route("GET", BASE + "v5/team/deptGroupList", ImRestClient::deptGroupList);
        servers.route("POST", BASE + "v5/team/createDeptGroup", ImRestClient::createDeptGroup);
        servers.route("POST", BASE + "v5/team/createByDepart", ImRestClient::createByDepart);
        servers.route("POST", BASE + "v5/team/uploadHead", ImRestClient::uploadHead);
        servers.route("GET", BASE + "v5/team/head/{teamId}", ImRestClient::head);
        servers.route("GET", BASE + "v5/team/category/list", ImRestClient::categories);
        servers.route("POST", BASE + "v5/team/category/add", call -> category(call, true));
        servers.route("POST", BASE + "v5/team/category/delete", call -> category(call, false));
        servers.route("GET", BASE + "v5/roaming/messages", ImRestClient::roaming);
        servers.route("GET", BASE + "v5/roaming/query", ImRestClient::roaming);
        // RxImRestClient: the personal signature, read back by the contacts server's extInfo
        servers.route("POST", "/imm/user/updatePersonalSign", ImRestClient::updatePersonalSign);
    }

    // ---- department groups

    /** The departments of the account, from its own up to the top, each with its group if one was made. */
    private static Object deptGroupList(Call call) throws Exception {
        return OrgRestClient.signedIn(call, () -> {
            Store store = call.servers.store;
            JsonObject staff = OrgRestClient.staff(store, call.uid());
            JsonArray list = new JsonArray();
            JsonObject dept = staff == null ? null : MucRestClient.find(store.array("departments"), "deptId", staff.get("deptId").getAsString());
            while (dept != null) {
                String deptId = dept.get("deptId").getAsString();
                JsonObject group = new JsonObject();
                group.addProperty("deptId", deptId);
                group.add("deptName", dept.get("deptName"));
                group.addProperty("deptIdPath", OrgRestClient.idPath(store, deptId));
                group.addProperty("deptNamePath", OrgRestClient.namePath(store, deptId));
                group.addProperty("deptMemberCount", String.valueOf(members(store, deptId).size()));
                JsonObject made = store.object("deptGroups");
                group.addProperty("existGroup", made.has(deptId) && store.object("teams").has(made.get(deptId).getAsString()));
                if (group.get("existGroup").getAsBoolean()) group.add("groupId", made.get(deptId));
                list.add(group);
                dept = MucRestClient.find(store.array("departments"), "deptId", dept.get("parentId").getAsString());
            }
            return list;
        });
    }

    /** The staff of the department and of the departments under it. */
    private static List<String> members(Store store, String deptId) {
        String path = OrgRestClient.idPath(store, deptId);
        List<String> uids = new ArrayList<>();
        for (JsonElement element : store.array("staff")) {
            JsonObject staff = element.getAsJsonObject();
            String userPath = OrgRestClient.idPath(store, staff.get("deptId").getAsString());
            if (userPath.equals(path) || userPath.startsWith(path + "_")) uids.add(staff.get("uid").getAsString());
        }
        return uids;
    }

    private static Object createDeptGroup(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        Store store = call.servers.store;
        String deptId = call.param("deptId");
        JsonObject dept = deptId == null ? null : MucRestClient.find(store.array("departments"), "deptId", deptId);
        if (dept == null) return Servers.result(404, "No such department", null);
        if (!members(store, deptId).contains(uid)) return Servers.result(403, "Only a member of the department can make its group", null);
        JsonObject made = store.object("deptGroups");
        if (made.has(deptId) && store.object("teams").has(made.get(deptId).getAsString())) {
            return Servers.result(409, "The department already has a group", info(store.object("teams").getAsJsonObject(made.get(deptId).getAsString())));
        }
        JsonObject team = newTeam(store, uid, dept.get("deptName").getAsString(), members(store, deptId));
        team.addProperty("business_type", 1);
        made.addProperty(deptId, team.get("team_id").getAsString());
        store.save("teams");
        store.save("deptGroups");
        return Servers.ok(info(team));
    }

    /** A group of the staff of the departments (or people) picked, named by the caller. */
    private static Object createByDepart(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        Store store = call.servers.store;
        List<String> accounts = new ArrayList<>();
        accounts.add(uid);
        for (String id : values(call, "userIds")) {
            List<String> ids = MucRestClient.find(store.array("departments"), "deptId", id) != null ? members(store, id) : new ArrayList<>();
            if (ids.isEmpty() && OrgRestClient.staff(store, id) != null) ids.add(OrgRestClient.staff(store, id).get("uid").getAsString());
            for (String account : ids) if (!accounts.contains(account)) accounts.add(account);
        }
        String name = call.param("groupName");
        if (name == null || name.trim().isEmpty()) return Servers.result(400, "The group has no name", null);
        if (accounts.size() < 2) return Servers.result(400, "A group needs at least two members", null);
        JsonObject team = newTeam(store, uid, name, accounts);
        store.save("teams");
        return Servers.ok(info(team));
    }

    /** The repeated form field name (userIds=a&userIds=b) as the app sends an array. */
    private static List<String> values(Call call, String name) throws Exception {
        List<String> values = new ArrayList<>();
        for (String pair : new String(call.body(), "UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                values.add(java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    /** A group in the document "teams", in the shape that the IM server's group service keeps. */
    private static JsonObject newTeam(Store store, String owner, String name, List<String> accounts) {
        JsonObject teams = store.object("teams");
        String id;
        do {
            id = String.valueOf(10000000000000000L + (long) (Math.random() * 89999999999999999L));
        } while (teams.has(id));
        long now = System.currentTimeMillis();
        JsonObject team = new JsonObject();
        team.addProperty("team_id", id);
        team.addProperty("name", name);
        team.addProperty("type", "group");
        team.addProperty("join_mode", "0");
        team.addProperty("owner", owner);
        team.addProperty("ownerApp", BuildConfig.APP_KEY);
        team.addProperty("app_key", BuildConfig.APP_KEY);
        team.addProperty("valid", true);
        team.addProperty("created_at", now);
        team.addProperty("updated_at", now);
        team.addProperty("member_updated_at", now);
        JsonArray members = new JsonArray();
        for (String account : accounts) {
            JsonObject member = new JsonObject();
            JsonObject staff = OrgRestClient.staff(store, account);
            member.addProperty("team_id", id);
            member.addProperty("account", account);
            member.addProperty("accountApp", BuildConfig.APP_KEY);
            member.addProperty("role", account.equals(owner) ? "owner" : "normal");
            member.addProperty("nick_in_team", staff == null ? account : staff.get("name").getAsString());
            member.addProperty("joined_at", String.valueOf(now));
            member.addProperty("updated_at", String.valueOf(now));
            member.addProperty("status", "1");
            members.add(member);
        }
        team.add("members", members);
        team.add("bulletins", new JsonArray());
        team.add("applies", new JsonArray());
        teams.add(id, team);
        return team;
    }

    /** The group as the app's TeamInfo reads it: without the server's lists, with its member count. */
    private static JsonObject info(JsonObject team) {
        JsonObject info = team.deepCopy();
        info.remove("members");
        info.remove("bulletins");
        info.remove("applies");
        info.addProperty("member_num", team.getAsJsonArray("members").size());
        return info;
    }

    private static boolean isMember(JsonObject team, String uid) {
        for (JsonElement member : team.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("account").getAsString().equals(uid)) return true;
        }
        return false;
    }

    // ---- group pictures

    /** Keeps the picture of a group that the caller belongs to; data: JSON text {"data": {"url": ...}}. */
    private static Object uploadHead(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        String teamId = call.param("teamId");
        JsonObject team = teamId == null ? null : call.servers.store.object("teams").getAsJsonObject(teamId);
        if (team == null) return Servers.result(404, "No such group", null);
        if (!isMember(team, uid)) return Servers.result(403, "You are not a member of this group", null);
        Call.Part file = call.parts().get("file");
        if (file == null || file.bytes.length == 0) return Servers.result(400, "No picture was sent", null);
        Files.write(call.servers.store.file("team-heads/" + teamId).toPath(), file.bytes);
        JsonObject url = new JsonObject();
        url.addProperty("url", BuildConfig.IMM_API + "imm/v5/team/head/" + teamId + "?v=" + System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.add("data", url);
        return Servers.ok(data.toString());
    }

    private static Object head(Call call) throws Exception {
        File file = new File(call.servers.store.dir, "team-heads/" + call.var("teamId"));
        if (!file.exists()) return Servers.Reply.text(404, "no picture");
        return new Servers.Reply(200, "image/png", Files.readAllBytes(file.toPath()));
    }

    // ---- the "common" category of groups: {uid: [teamId, ...]}

    private static Object categories(Call call) throws Exception {
        return OrgRestClient.signedIn(call, () -> {
            JsonArray teams = new JsonArray();
            JsonObject all = call.servers.store.object("groupCategories");
            if (all.has(call.uid())) {
                for (JsonElement teamId : all.getAsJsonArray(call.uid())) {
                    JsonObject team = call.servers.store.object("teams").getAsJsonObject(teamId.getAsString());
                    if (team != null && isMember(team, call.uid())) teams.add(info(team));
                }
            }
            JsonObject data = new JsonObject();
            data.add("categoryTeams", teams);
            return data;
        });
    }

    private static Object category(Call call, boolean add) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        String teamId = call.param("teamId");
        JsonObject team = teamId == null ? null : call.servers.store.object("teams").getAsJsonObject(teamId);
        if (add && (team == null || !isMember(team, uid))) return Servers.result(404, "No such group of yours", null);
        JsonObject all = call.servers.store.object("groupCategories");
        if (!all.has(uid)) all.add(uid, new JsonArray());
        JsonArray mine = all.getAsJsonArray(uid);
        mine.remove(new com.google.gson.JsonPrimitive(teamId));
        if (add) mine.add(teamId);
        call.servers.store.save("groupCategories");
        return Servers.ok(null);
    }

    // ---- roaming history: the messages that the IM server keeps per conversation

    private static Object roaming(Call call) throws Exception {
        return OrgRestClient.signedIn(call, () -> {
            String sid = call.param("sId") != null ? call.param("sId") : call.param("chatId");
            if (sid.contains("{&}")) sid = sid.substring(0, sid.indexOf("{&}"));
            JsonObject all = call.servers.store.object("im_messages");
            JsonArray history = all.has(sid) ? all.getAsJsonArray(sid) : new JsonArray();
            int limit = call.param("limit") == null ? 20 : Integer.parseInt(call.param("limit"));
            String after = call.param("beginMid") != null ? call.param("beginMid") : call.param("mid");
            String before = call.param("endMid");
            long since = call.param("timestamp") == null ? 0 : Long.parseLong(call.param("timestamp"));
            if (since > 100000000000L) since /= 1000;
            JsonArray answer = new JsonArray();
            if (before != null) {
                // the ones before the mid, nearest first
                for (int i = history.size() - 1; i >= 0 && answer.size() < limit; i--) {
                    JsonObject msg = history.get(i).getAsJsonObject();
                    if (Long.parseLong(msg.get("mid").getAsString()) < Long.parseLong(before)) answer.add(message(msg));
                }
            } else {
                for (JsonElement element : history) {
                    JsonObject msg = element.getAsJsonObject();
                    boolean wanted = after != null ? Long.parseLong(msg.get("mid").getAsString()) > Long.parseLong(after)
                            : msg.get("timestamp").getAsLong() >= since;
                    if (wanted && answer.size() < limit) answer.add(message(msg));
                }
            }
            return answer;
        });
    }

    /** A kept message as the app's IMMessage reads it: its body as text. */
    private static JsonObject message(JsonObject msg) {
        JsonObject copy = msg.deepCopy();
        if (copy.has("body") && !copy.get("body").isJsonPrimitive() && !copy.get("body").isJsonNull()) {
            copy.addProperty("body", copy.get("body").toString());
        }
        return copy;
    }

    // ---- signature

    private static Object updatePersonalSign(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        String sign = call.param("sign") == null ? "" : call.param("sign").trim();
        if (sign.length() > 100) return Servers.result(400, "The signature is too long", null);
        call.servers.store.object("signatures").addProperty(uid, sign);
        call.servers.store.save("signatures");
        return Servers.ok(sign);
    }
}
