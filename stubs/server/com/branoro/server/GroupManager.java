package com.branoro.server;

import com.branoro.connect.BuildConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the IM server's team service (sid "team") that the app's GroupManager
 * (com.drarezo.im.impl.GroupManagerImpl) calls over the IM socket: groups with their members
 * (role 1 owner, 2 manager, 3 member), join mode, bulletins and join requests, kept in the document
 * "teams" (team id to the team with its "members", "bulletins" and "applies"); face-to-face groups
 * by a four-digit code in "private_groups". Each change is told to the members as a group notice
 * (message type 2, subtypes as the client's MessageType numbers them).
 */
final class GroupManager {

    static ImSocketClient im;
    /** Set while a group is made: its owner is told it joined, too. */
    private static boolean creating;

    private static final String OWNER = "1";
    private static final String MANAGER = "2";
    private static final String MEMBER = "3";
    private static final String NEED_VERIFY = "needVerify";
    private static final String REJECT_ALL = "rejectAll";
    /** Group notice subtypes. */
    private static final int APPLY = 2;
    private static final int REJECTED = 3;
    private static final int MEMBERS_ADDED = 4;
    private static final int MEMBER_REMOVED = 5;
    private static final int OWNER_CHANGED = 6;
    private static final int MANAGERS_ADDED = 7;
    private static final int MANAGERS_REMOVED = 8;
    private static final int INFO_CHANGED = 9;
    private static final int MEMBER_INFO_CHANGED = 10;
    private static final int DISMISSED = 11;
    private static final int BULLETIN_ADDED = 13;
    private static final int BULLETIN_REMOVED = 14;
    private static final int JOINED = 17;
    private static final int ACCEPTED = 19;
    private static final int PRIVATE_GROUP = 20;
    /** A face-to-face group's code is open for 15 minutes to people within a kilometre. */
    private static final long PRIVATE_MILLIS = 15 * 60 * 1000;
    private static final double PRIVATE_DEGREES = 0.01;
    private static final Random RANDOM = new Random();
    /** How many members' accounts a team's answer names for its icon. */
    private static final int TOP_MEMBERS = 4;

    private GroupManager() {
    }

    static JsonElement handle(ImSocketClient.Connection c, String cid, JsonObject data) throws ImSocketClient.Refusal {
        String uid = c.uid;
        switch (cid) {
            case "get_teams": {
                JsonArray teams = new JsonArray();
                for (String id : teams().keySet()) {
                    JsonObject team = teams().getAsJsonObject(id);
                    if (member(team, uid) != null) teams.add(info(team));
                }
                JsonObject answer = new JsonObject();
                answer.add("teamlist", teams);
                return answer;
            }
            case "get_team":
                return info(team(data));
            case "get_team_members": {
                JsonObject answer = new JsonObject();
                answer.add("memberlist", team(data).getAsJsonArray("members"));
                return answer;
            }
            case "get_team_memberinfo": {
                JsonObject member = member(team(data), uid);
                if (member == null) throw new ImSocketClient.Refusal("13405", "You are not a member of this group");
                return member;
            }
            case "create_team":
                return create(uid, data);
            case "add_team_members":
                return addMembers(uid, team(data), data);
            case "remove_team_members":
                return removeMembers(uid, team(data), data);
            case "add_team_managers":
            case "remove_team_managers":
                return managers(uid, team(data), data, "add_team_managers".equals(cid));
            case "transfer_managers":
                return transfer(uid, team(data), data);
            case "update_team":
                return update(uid, data);
            case "update_team_head": {
                JsonObject team = team(data);
                requireMember(team, uid);
                team.add("headinfo", data.get("headinfo"));
                return changed(uid, team);
            }
            case "updatememberinfo":
                return memberInfo(uid, data);
            case "add_team_bulletin":
                return addBulletin(uid, team(data), data.getAsJsonObject("team_bulletin"));
            case "get_team_bulletin_list": {
                JsonObject team = team(data);
                requireMember(team, uid);
                JsonArray page = new JsonArray();
                JsonArray bulletins = team.getAsJsonArray("bulletins");
                int size = data.has("pagesize") ? Math.max(1, data.get("pagesize").getAsInt()) : 20;
                int first = data.has("pageno") ? Math.max(0, data.get("pageno").getAsInt() - 1) * size : 0;
                for (int i = bulletins.size() - 1 - first; i >= 0 && page.size() < size; i--) page.add(bulletins.get(i));
                JsonObject answer = new JsonObject();
                answer.add("bulletinlist", page.size() == 0 ? null : page);
                return answer;
            }
            case "leave_team":
                return leave(uid, team(data));
            case "dismiss_team":
                return dismiss(uid, team(data));
            case "apply_team":
                return apply(uid, team(data), data);
            case "pass_team_apply":
            case "reject_team_apply":
                return decide(uid, team(data), data, "pass_team_apply".equals(cid));
            case "search_teams":
                return search(data);
            case "search_own_teams":
                return searchOwn(uid, ImSocketClient.string(data, "value"));
            case "create_private_group":
                return createPrivate(uid, data);
            case "apply_private_group":
                return applyPrivate(uid, data);
            default:
                throw new ImSocketClient.Refusal("13400", "Unknown request team/" + cid);
        }
    }

    private static JsonObject teams() {
        return im.store.object("teams");
    }

    private static void save() {
        im.store.save("teams");
    }

    private static JsonObject team(JsonObject data) throws ImSocketClient.Refusal {
        String id = ImSocketClient.string(data, "id");
        JsonObject team = id == null ? null : teams().getAsJsonObject(id);
        // 19005: the code the client's join screen reads as a group that was dismissed (or never was).
        if (team == null) throw new ImSocketClient.Refusal("19005", "The group does not exist");
        return team;
    }

    /** The accounts of a group's members, or null when there is no such group. */
    static Collection<String> memberAccounts(String teamId) {
        JsonObject team = teams().getAsJsonObject(teamId);
        if (team == null) return null;
        List<String> accounts = new ArrayList<>();
        for (JsonElement member : team.getAsJsonArray("members")) accounts.add(ImSocketClient.string(member.getAsJsonObject(), "account"));
        return accounts;
    }

    /** Whether the account is the group's owner or one of its managers. */
    static boolean manages(String teamId, String uid) {
        JsonObject team = teams().getAsJsonObject(teamId);
        JsonObject member = team == null ? null : member(team, uid);
        return member != null && !MEMBER.equals(ImSocketClient.string(member, "role"));
    }

    private static JsonObject member(JsonObject team, String uid) {
        for (JsonElement member : team.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("account").getAsString().equalsIgnoreCase(uid)) return member.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject requireMember(JsonObject team, String uid) throws ImSocketClient.Refusal {
        JsonObject member = member(team, uid);
        if (member == null) throw new ImSocketClient.Refusal("13405", "You are not a member of this group");
        return member;
    }

    private static void requireManager(JsonObject team, String uid) throws ImSocketClient.Refusal {
        if (MEMBER.equals(ImSocketClient.string(requireMember(team, uid), "role"))) {
            throw new ImSocketClient.Refusal("13406", "Only the group's owner and managers can do this");
        }
    }

    private static void requireOwner(JsonObject team, String uid) throws ImSocketClient.Refusal {
        if (!OWNER.equals(ImSocketClient.string(requireMember(team, uid), "role"))) {
            throw new ImSocketClient.Refusal("13406", "Only the group's owner can do this");
        }
    }

    /**
     * The team as the client's TeamInfo reads it: its fields without the server's lists, its member
     * count, and its first members' accounts and app keys (topAccount, topAppkey), from which the
     * client draws the group's icon.
     */
    static JsonObject info(JsonObject team) {
        JsonObject info = team.deepCopy();
        info.remove("members");
        info.remove("bulletins");
        info.remove("applies");
        JsonArray members = team.getAsJsonArray("members");
        info.addProperty("member_num", members.size());
        JsonArray topAccount = new JsonArray();
        JsonArray topAppkey = new JsonArray();
        for (int i = 0; i < Math.min(TOP_MEMBERS, members.size()); i++) {
            topAccount.add(members.get(i).getAsJsonObject().get("account"));
            topAppkey.add(members.get(i).getAsJsonObject().get("accountApp"));
        }
        info.add("topAccount", topAccount);
        info.add("topAppkey", topAppkey);
        return info;
    }

    /** The name of a member of staff, or the account when the organisation does not know it. */
    private static String name(String uid) {
        JsonObject staff = MucRestClient.find(im.store.array("staff"), "uid", uid);
        return staff == null ? uid : staff.get("name").getAsString();
    }

    private static JsonObject newMember(String teamId, String account, String nickname, String role) {
        String now = String.valueOf(System.currentTimeMillis());
        JsonObject member = new JsonObject();
        member.addProperty("team_id", teamId);
        member.addProperty("account", account);
        member.addProperty("accountApp", BuildConfig.APP_KEY);
        member.addProperty("role", role);
        member.addProperty("nick_in_team", nickname == null || nickname.isEmpty() ? name(account) : nickname);
        member.addProperty("joined_at", now);
        member.addProperty("updated_at", now);
        member.addProperty("status", "1");
        return member;
    }

    /** A group notice from the account (null: from the server) to the group, as a message of the group's conversation. */
    private static JsonObject notice(String teamId, String from, int subType, JsonObject body) {
        JsonObject msg = new JsonObject();
        msg.addProperty("sId", teamId);
        msg.addProperty("scene", "team_g");
        msg.addProperty("fId", from);
        msg.addProperty("fName", name(from));
        msg.addProperty("fApp", BuildConfig.APP_KEY);
        msg.addProperty("app_key", BuildConfig.APP_KEY);
        msg.addProperty("toId", teamId);
        msg.addProperty("type", 2);
        msg.addProperty("subType", subType);
        msg.add("body", body);
        im.stamp(msg);
        return msg;
    }

    /** Tells the accounts about a change of the group, and keeps the notice in the group's history. */
    private static void tell(JsonObject notice, Collection<String> accounts) {
        im.history(ImSocketClient.string(notice, "sId")).add(notice);
        im.store.save("im_messages");
        im.deliver(notice, accounts, null, true);
    }

    /** A notice to each account in its own group-notice conversation ("team|account"). */
    private static void tellEach(String teamId, String from, int subType, JsonObject body, Collection<String> accounts) {
        for (String account : accounts) {
            JsonObject notice = notice(teamId, from, subType, body);
            notice.addProperty("sId", "team|" + account);
            notice.addProperty("scene", "p2p");
            notice.addProperty("toId", account);
            im.deliver(notice, Collections.singletonList(account), null, true);
        }
    }

    /** A group made over the REST back end (from departments): the owner and the accounts. */
    static JsonObject createTeam(String uid, String name, List<String> accounts) throws ImSocketClient.Refusal {
        JsonObject request = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("name", name);
        request.add("team", info);
        JsonArray members = new JsonArray();
        for (String account : accounts) if (!account.equalsIgnoreCase(uid)) members.add(account);
        request.add("accounts", members);
        return create(uid, request).getAsJsonObject("team");
    }

    private static JsonObject create(String uid, JsonObject data) throws ImSocketClient.Refusal {
        JsonObject team = data.has("team") ? data.getAsJsonObject("team").deepCopy() : new JsonObject();
        String name = ImSocketClient.string(team, "name");
        if (name == null || name.trim().isEmpty()) throw new ImSocketClient.Refusal("13400", "The group has no name");
        String id;
        do {
            id = String.valueOf(10000000000000000L + (long) (RANDOM.nextDouble() * 89999999999999999L));
        } while (teams().has(id));
        long now = System.currentTimeMillis();
        team.addProperty("team_id", id);
        team.addProperty("owner", uid);
        team.addProperty("ownerApp", BuildConfig.APP_KEY);
        team.addProperty("app_key", BuildConfig.APP_KEY);
        if (!team.has("type")) team.addProperty("type", "group");
        if (!team.has("join_mode")) team.addProperty("join_mode", "noVerify");
        team.addProperty("valid", true);
        team.addProperty("created_at", now);
        team.addProperty("updated_at", now);
        team.addProperty("member_updated_at", now);
        JsonArray members = new JsonArray();
        members.add(newMember(id, uid, null, OWNER));
        team.add("members", members);
        team.add("bulletins", new JsonArray());
        team.add("applies", new JsonArray());
        teams().add(id, team);
        creating = true;
        try {
            addMembers(uid, team, data);
        } finally {
            creating = false;
        }
        JsonObject answer = new JsonObject();
        answer.add("team", info(team));
        return answer;
    }

    /** Adds accounts (with their nicknames) to the group: each new one is told it joined, the group who came. */
    private static JsonObject addMembers(String uid, JsonObject team, JsonObject data) throws ImSocketClient.Refusal {
        JsonObject by = requireMember(team, uid);
        if (MEMBER.equals(ImSocketClient.string(by, "role")) && team.has("enable_member_invite")
                && !team.get("enable_member_invite").getAsBoolean()) {
            throw new ImSocketClient.Refusal("13406", "Only the group's owner and managers can invite");
        }
        JsonArray accounts = data.has("accounts") && data.get("accounts").isJsonArray() ? data.getAsJsonArray("accounts") : new JsonArray();
        JsonArray nicknames = data.has("account_nicknames") && data.get("account_nicknames").isJsonArray()
                ? data.getAsJsonArray("account_nicknames") : new JsonArray();
        List<String> added = new ArrayList<>();
        List<String> addedNames = new ArrayList<>();
        for (int i = 0; i < accounts.size(); i++) {
            String account = accounts.get(i).getAsString();
            if (member(team, account) != null || MucRestClient.find(im.store.array("staff"), "uid", account) == null) continue;
            String nickname = i < nicknames.size() && !nicknames.get(i).isJsonNull() ? nicknames.get(i).getAsString() : null;
            JsonObject member = newMember(team.get("team_id").getAsString(), account, nickname, MEMBER);
            team.getAsJsonArray("members").add(member);
            added.add(account);
            addedNames.add(member.get("nick_in_team").getAsString());
        }
        joined(uid, team, added, addedNames);
        return null;
    }

    /** Notices of new members: each new one (and the owner, at creation) learns the group, the group learns who came. */
    private static void joined(String uid, JsonObject team, List<String> added, List<String> names) {
        String id = team.get("team_id").getAsString();
        team.addProperty("member_updated_at", System.currentTimeMillis());
        save();
        List<String> told = new ArrayList<>(added);
        if (creating) told.add(0, uid);
        for (String account : told) {
            JsonObject joined = notice(id, uid, JOINED, info(team));
            im.deliver(joined, Collections.singletonList(account), null, true);
        }
        if (added.isEmpty()) return;
        JsonObject body = new JsonObject();
        JsonArray from = new JsonArray();
        JsonArray nicknames = new JsonArray();
        JsonArray apps = new JsonArray();
        for (int i = 0; i < added.size(); i++) {
            from.add(added.get(i));
            nicknames.add(names.get(i));
            apps.add(BuildConfig.APP_KEY);
        }
        body.add("fromArr", from);
        body.add("nick_in_teamArr", nicknames);
        body.add("fAppArr", apps);
        body.add("team_id", team.get("team_id"));
        body.add("teamname", team.get("name"));
        tell(notice(id, uid, MEMBERS_ADDED, body), memberAccounts(id));
    }

    private static JsonObject removeMembers(String uid, JsonObject team, JsonObject data) throws ImSocketClient.Refusal {
        requireManager(team, uid);
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            JsonObject member = member(team, account.getAsString());
            if (member == null) continue;
            if (OWNER.equals(ImSocketClient.string(member, "role"))) throw new ImSocketClient.Refusal("13406", "The owner cannot be removed");
            removed(uid, team, member, 1);
        }
        save();
        return null;
    }

    /** A member goes (reason 1: removed, 0: left); the group, the member included, is told. */
    private static void removed(String uid, JsonObject team, JsonObject member, int reason) {
        String id = team.get("team_id").getAsString();
        Collection<String> told = memberAccounts(id);
        team.getAsJsonArray("members").remove(member);
        team.addProperty("member_updated_at", System.currentTimeMillis());
        JsonObject body = new JsonObject();
        body.add("from", member.get("account"));
        JsonArray targets = new JsonArray();
        targets.add(member.get("account"));
        body.add("targets", targets);
        body.add("team_id", team.get("team_id"));
        body.add("teamname", team.get("name"));
        body.add("nick_in_team", member.get("nick_in_team"));
        body.addProperty("fApp", BuildConfig.APP_KEY);
        body.addProperty("reason", reason);
        tell(notice(id, uid, MEMBER_REMOVED, body), told);
    }

    private static JsonObject managers(String uid, JsonObject team, JsonObject data, boolean add) throws ImSocketClient.Refusal {
        requireOwner(team, uid);
        JsonArray accounts = new JsonArray();
        JsonArray nicknames = new JsonArray();
        JsonArray apps = new JsonArray();
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            JsonObject member = member(team, account.getAsString());
            if (member == null || OWNER.equals(ImSocketClient.string(member, "role"))) continue;
            member.addProperty("role", add ? MANAGER : MEMBER);
            accounts.add(member.get("account"));
            nicknames.add(member.get("nick_in_team"));
            apps.add(BuildConfig.APP_KEY);
        }
        if (accounts.size() == 0) throw new ImSocketClient.Refusal("13400", "None of them is a member of this group");
        save();
        JsonObject body = new JsonObject();
        body.add("accounts", accounts);
        body.add("account_nicknames", nicknames);
        body.add("account_appkeys", apps);
        body.addProperty("from", uid);
        body.add("team_id", team.get("team_id"));
        String id = team.get("team_id").getAsString();
        tell(notice(id, uid, add ? MANAGERS_ADDED : MANAGERS_REMOVED, body), memberAccounts(id));
        return null;
    }

    private static JsonObject transfer(String uid, JsonObject team, JsonObject data) throws ImSocketClient.Refusal {
        requireOwner(team, uid);
        JsonObject to = member(team, ImSocketClient.string(data, "to"));
        if (to == null || to == member(team, uid)) throw new ImSocketClient.Refusal("13400", "The new owner must be another member of this group");
        String id = team.get("team_id").getAsString();
        member(team, uid).addProperty("role", MEMBER);
        to.addProperty("role", OWNER);
        team.add("owner", to.get("account"));
        save();
        JsonObject body = new JsonObject();
        body.addProperty("fApp", BuildConfig.APP_KEY);
        body.addProperty("from", uid);
        body.add("to", to.get("account"));
        body.add("team_id", team.get("team_id"));
        body.add("nick_in_team", to.get("nick_in_team"));
        tell(notice(id, uid, OWNER_CHANGED, body), memberAccounts(id));
        if (data.has("leave") && data.get("leave").getAsBoolean()) {
            removed(uid, team, member(team, uid), 0);
            save();
        }
        return null;
    }

    /** Changes the group's settings that the client sends (name, intro, join mode, ...): owner and managers only. */
    private static JsonObject update(String uid, JsonObject data) throws ImSocketClient.Refusal {
        JsonObject sent = data.getAsJsonObject("team");
        JsonObject team = sent == null ? null : teams().getAsJsonObject(ImSocketClient.string(sent, "team_id"));
        if (team == null) throw new ImSocketClient.Refusal("13404", "The group does not exist");
        requireManager(team, uid);
        String name = ImSocketClient.string(sent, "name");
        if (name != null && name.trim().isEmpty()) throw new ImSocketClient.Refusal("13400", "The group has no name");
        for (String key : new String[]{"name", "intro", "announcement", "join_mode", "enable_member_invite", "headinfo",
                "hideTeamTips", "custom", "client_custom", "inviterule"}) {
            if (sent.has(key) && !sent.get(key).isJsonNull()) team.add(key, sent.get(key));
        }
        return changed(uid, team);
    }

    private static JsonObject changed(String uid, JsonObject team) {
        team.addProperty("updated_at", System.currentTimeMillis());
        save();
        JsonObject body = new JsonObject();
        body.addProperty("teaminfo", info(team).toString());
        body.add("team_id", team.get("team_id"));
        String id = team.get("team_id").getAsString();
        tell(notice(id, uid, INFO_CHANGED, body), memberAccounts(id));
        return info(team);
    }

    private static JsonObject memberInfo(String uid, JsonObject data) throws ImSocketClient.Refusal {
        JsonObject team = team(data);
        JsonObject sent = data.getAsJsonObject("memberinfo");
        JsonObject member = requireMember(team, sent == null ? uid : ImSocketClient.string(sent, "account"));
        if (!uid.equalsIgnoreCase(member.get("account").getAsString())) requireManager(team, uid);
        if (sent.has("nick_in_team")) member.add("nick_in_team", sent.get("nick_in_team"));
        member.addProperty("updated_at", String.valueOf(System.currentTimeMillis()));
        save();
        String id = team.get("team_id").getAsString();
        tell(notice(id, uid, MEMBER_INFO_CHANGED, member.deepCopy()), memberAccounts(id));
        return member;
    }

    /** Publishes the group's bulletin (owner and managers); empty content removes it. */
    private static JsonObject addBulletin(String uid, JsonObject team, JsonObject sent) throws ImSocketClient.Refusal {
        requireManager(team, uid);
        String content = ImSocketClient.string(sent, "content");
        if (content == null) content = "";
        JsonArray bulletins = team.getAsJsonArray("bulletins");
        // the bulletin screen reads its times in seconds
        long now = System.currentTimeMillis() / 1000;
        JsonObject bulletin = sent.deepCopy();
        bulletin.addProperty("bulletin_id", bulletins.size() + 1);
        bulletin.addProperty("account", uid);
        bulletin.add("team_id", team.get("team_id"));
        bulletin.addProperty("created_at", now);
        bulletin.addProperty("updated_at", now);
        bulletin.addProperty("status", "1");
        bulletins.add(bulletin);
        team.addProperty("announcement", content);
        save();
        JsonObject body = new JsonObject();
        body.addProperty("bulletin_id", String.valueOf(bulletins.size()));
        body.addProperty("account", uid);
        body.addProperty("content", content);
        String id = team.get("team_id").getAsString();
        // Empty content is how the client removes the group's bulletin.
        tell(notice(id, uid, content.isEmpty() ? BULLETIN_REMOVED : BULLETIN_ADDED, body), memberAccounts(id));
        return bulletin;
    }

    private static JsonObject leave(String uid, JsonObject team) throws ImSocketClient.Refusal {
        JsonObject member = requireMember(team, uid);
        if (OWNER.equals(ImSocketClient.string(member, "role"))) {
            throw new ImSocketClient.Refusal("13407", "The owner cannot leave the group: hand it to another member or dismiss it");
        }
        removed(uid, team, member, 0);
        save();
        JsonObject answer = new JsonObject();
        answer.add("team_id", team.get("team_id"));
        return answer;
    }

    private static JsonObject dismiss(String uid, JsonObject team) throws ImSocketClient.Refusal {
        requireOwner(team, uid);
        String id = team.get("team_id").getAsString();
        Collection<String> told = memberAccounts(id);
        teams().remove(id);
        save();
        JsonObject body = new JsonObject();
        body.addProperty("from", uid);
        body.addProperty("team_id", id);
        body.add("teamname", team.get("name"));
        tell(notice(id, uid, DISMISSED, body), told);
        JsonObject answer = new JsonObject();
        answer.addProperty("team_id", id);
        return answer;
    }

    /** A request to join: at once when the group needs no approval, else its owner and managers are asked. */
    private static JsonObject apply(String uid, JsonObject team, JsonObject data) throws ImSocketClient.Refusal {
        if (member(team, uid) != null) throw new ImSocketClient.Refusal("13408", "You are already a member of this group");
        String mode = ImSocketClient.string(team, "join_mode");
        if (REJECT_ALL.equals(mode)) throw new ImSocketClient.Refusal("13409", "This group takes no new members");
        JsonObject answer = new JsonObject();
        answer.add("team_id", team.get("team_id"));
        if (!NEED_VERIFY.equals(mode)) {
            JsonObject member = newMember(team.get("team_id").getAsString(), uid, ImSocketClient.string(data, "nick_in_team"), MEMBER);
            team.getAsJsonArray("members").add(member);
            joined(uid, team, Collections.singletonList(uid), Collections.singletonList(member.get("nick_in_team").getAsString()));
            return answer;
        }
        JsonObject body = new JsonObject();
        body.addProperty("from", uid);
        body.addProperty("fApp", BuildConfig.APP_KEY);
        body.addProperty("nick_in_team", name(uid));
        body.add("team_id", team.get("team_id"));
        body.add("teamname", team.get("name"));
        body.add("ps", data.get("ps"));
        team.getAsJsonArray("applies").add(body);
        save();
        List<String> managers = new ArrayList<>();
        for (JsonElement member : team.getAsJsonArray("members")) {
            if (!MEMBER.equals(ImSocketClient.string(member.getAsJsonObject(), "role"))) managers.add(member.getAsJsonObject().get("account").getAsString());
        }
        tellEach(team.get("team_id").getAsString(), uid, APPLY, body, managers);
        return answer;
    }

    /** An owner's or manager's answer to a request to join: the applicant is added or told no. */
    private static JsonObject decide(String uid, JsonObject team, JsonObject data, boolean pass) throws ImSocketClient.Refusal {
        requireManager(team, uid);
        String applicant = ImSocketClient.string(data, "to");
        JsonObject apply = null;
        for (JsonElement each : team.getAsJsonArray("applies")) {
            if (each.getAsJsonObject().get("from").getAsString().equals(applicant)) apply = each.getAsJsonObject();
        }
        if (apply == null) throw new ImSocketClient.Refusal("13410", "There is no request to join from this account");
        team.getAsJsonArray("applies").remove(apply);
        JsonObject body = apply.deepCopy();
        body.addProperty("operator", uid);
        List<String> told = new ArrayList<>();
        for (JsonElement member : team.getAsJsonArray("members")) {
            if (!MEMBER.equals(ImSocketClient.string(member.getAsJsonObject(), "role"))) told.add(member.getAsJsonObject().get("account").getAsString());
        }
        told.add(applicant);
        if (pass && member(team, applicant) == null) {
            JsonObject member = newMember(team.get("team_id").getAsString(), applicant, ImSocketClient.string(apply, "nick_in_team"), MEMBER);
            team.getAsJsonArray("members").add(member);
            joined(uid, team, Collections.singletonList(applicant), Collections.singletonList(member.get("nick_in_team").getAsString()));
        }
        save();
        tellEach(team.get("team_id").getAsString(), uid, pass ? ACCEPTED : REJECTED, body, told);
        return null;
    }

    /** Groups whose name holds the text, a page at a time, as a JSON list in "teamlist". */
    private static JsonObject search(JsonObject data) {
        String text = String.valueOf(ImSocketClient.string(data, "name")).toLowerCase();
        int size = data.has("pagesize") ? Math.max(1, data.get("pagesize").getAsInt()) : 20;
        int skip = data.has("pageno") ? Math.max(0, data.get("pageno").getAsInt() - 1) * size : 0;
        JsonArray found = new JsonArray();
        for (String id : teams().keySet()) {
            JsonObject team = teams().getAsJsonObject(id);
            if (!String.valueOf(ImSocketClient.string(team, "name")).toLowerCase().contains(text)) continue;
            if (skip-- > 0) continue;
            if (found.size() < size) found.add(info(team));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("teamlist", found.toString());
        return answer;
    }

    /** The account's groups whose name is the text, and those whose name holds it, by id. */
    private static JsonObject searchOwn(String uid, String value) {
        String text = String.valueOf(value).toLowerCase();
        JsonArray match = new JsonArray();
        JsonArray included = new JsonArray();
        for (String id : teams().keySet()) {
            JsonObject team = teams().getAsJsonObject(id);
            String name = String.valueOf(ImSocketClient.string(team, "name")).toLowerCase();
            if (member(team, uid) == null) continue;
            if (name.equals(text)) match.add(id);
            else if (name.contains(text)) included.add(id);
        }
        JsonObject answer = new JsonObject();
        answer.add("name_match_list", match);
        answer.add("name_included_list", included);
        return answer;
    }

    /**
     * Entering a face-to-face code: the account joins the room of that code near its position
     * (a new room when there is none), and the others in the room are told.
     */
    private static JsonObject createPrivate(String uid, JsonObject data) throws ImSocketClient.Refusal {
        String code = ImSocketClient.string(data, "id");
        if (code == null || !code.matches("\\d{4}")) throw new ImSocketClient.Refusal("19200", "Enter four digits");
        double longitude = data.get("longitude").getAsDouble();
        double latitude = data.get("latitude").getAsDouble();
        long now = System.currentTimeMillis();
        JsonArray rooms = im.store.array("private_groups");
        JsonObject room = null;
        for (int i = rooms.size() - 1; i >= 0; i--) {
            JsonObject each = rooms.get(i).getAsJsonObject();
            if (now - each.get("created").getAsLong() > PRIVATE_MILLIS) {
                rooms.remove(i);
            } else if (code.equals(each.get("id").getAsString())
                    && Math.abs(each.get("longitude").getAsDouble() - longitude) < PRIVATE_DEGREES
                    && Math.abs(each.get("latitude").getAsDouble() - latitude) < PRIVATE_DEGREES) {
                room = each;
            }
        }
        if (room == null) {
            room = new JsonObject();
            room.addProperty("id", code);
            room.addProperty("group_id", "private-" + now);
            room.addProperty("longitude", longitude);
            room.addProperty("latitude", latitude);
            room.addProperty("created", now);
            room.add("account", new JsonArray());
            room.add("app_key", new JsonArray());
            rooms.add(room);
        }
        JsonArray accounts = room.getAsJsonArray("account");
        if (!accounts.contains(new com.google.gson.JsonPrimitive(uid))) {
            accounts.add(uid);
            room.getAsJsonArray("app_key").add(BuildConfig.APP_KEY);
            JsonObject body = new JsonObject();
            body.addProperty("id", code);
            body.addProperty("account", uid);
            body.addProperty("app_key", BuildConfig.APP_KEY);
            List<String> others = new ArrayList<>();
            for (JsonElement account : accounts) if (!account.getAsString().equals(uid)) others.add(account.getAsString());
            JsonObject notice = notice(room.get("group_id").getAsString(), uid, PRIVATE_GROUP, body);
            im.deliver(notice, others, null, false);
        }
        im.store.save("private_groups");
        JsonObject answer = room.deepCopy();
        answer.remove("longitude");
        answer.remove("latitude");
        answer.remove("created");
        answer.remove("team_id");
        return answer;
    }

    /** Entering the face-to-face group: the room's group is made by the first who enters, the others join it. */
    private static JsonObject applyPrivate(String uid, JsonObject data) throws ImSocketClient.Refusal {
        JsonObject room = null;
        for (JsonElement each : im.store.array("private_groups")) {
            if (each.getAsJsonObject().get("group_id").getAsString().equals(ImSocketClient.string(data, "group_id"))) room = each.getAsJsonObject();
        }
        if (room == null || !room.getAsJsonArray("account").contains(new com.google.gson.JsonPrimitive(uid))) {
            throw new ImSocketClient.Refusal("19201", "The face-to-face group has closed, enter the code again");
        }
        JsonObject team;
        if (!room.has("team_id")) {
            JsonObject request = new JsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("name", "Face-to-face group " + room.get("id").getAsString());
            info.addProperty("join_mode", "noVerify");
            request.add("team", info);
            team = teams().getAsJsonObject(create(uid, request).getAsJsonObject("team").get("team_id").getAsString());
            room.add("team_id", team.get("team_id"));
            im.store.save("private_groups");
        } else {
            team = teams().getAsJsonObject(room.get("team_id").getAsString());
            if (team == null) throw new ImSocketClient.Refusal("13404", "The group does not exist");
            if (member(team, uid) == null) {
                JsonObject member = newMember(team.get("team_id").getAsString(), uid, ImSocketClient.string(data, "nick_in_team"), MEMBER);
                team.getAsJsonArray("members").add(member);
                joined(uid, team, Collections.singletonList(uid), Collections.singletonList(member.get("nick_in_team").getAsString()));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("team", info(team));
        answer.addProperty("private_num", room.get("id").getAsString());
        return answer;
    }
}
