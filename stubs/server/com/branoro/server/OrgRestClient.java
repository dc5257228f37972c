package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the contacts (organisation) server that the app's com.branoro.rest.OrgRestClient
 * calls under BuildConfig.CONTACTS_API: departments and staff from the documents "departments" and
 * "staff" (seeded), their paging and search, a person's extended info and card fields, the
 * contact-access rules ("contactAccess"), each account's contact groups ("contactGroups"), and the
 * organisation packages that the app's sync downloads (pb/orgs, pb/emps: zips of length-delimited
 * protobuf Dept and User messages, in the wire format of com.branoro.model.pb).
 */
final class OrgRestClient {

    private static final String BASE = "/contacts/";
    private static final int PAGE_SIZE = 20;
    /** The group that a contact added without a group goes to (type 1: the focused contacts). */
    private static final String DEFAULT_GROUP = "Frequent contacts";

    private OrgRestClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", BASE + "v5/dept/init", call -> signedIn(call, () -> path(call.servers.store, call.param("deptId"))));
        servers.route("GET", BASE + "v5/dept/children", call -> signedIn(call, () -> children(call.servers.store, call.param("deptId"))));
        servers.route("GET", BASE + "v5/emp/init", call -> signedIn(call, () -> staffOf(call.servers.store, call.param("deptId"))));
        servers.route("GET", BASE + "v5/emp/listByDept", call -> signedIn(call, () -> staffOf(call.servers.store, call.param("deptId"))));
        servers.route("GET", BASE + "v5/emp/pageByDept", OrgRestClient::pageByDept);
        servers.route("GET", BASE + "v5/emp/listByUids", call -> signedIn(call, () -> staffByIds(call.servers.store, call.param("uids"))));
        servers.route("GET", BASE + "v5/emp/list", call -> signedIn(call, () -> {
            JsonArray users = staffByIds(call.servers.store, call.param("uids"));
            users.addAll(staffByIds(call.servers.store, call.param("empIds")));
            return users;
        }));
        servers.route("GET", BASE + "v5/emp/getByUid", call -> one(call, call.param("uid")));
        servers.route("GET", BASE + "v5/emp/get", call -> one(call, call.param("id")));
        servers.route("GET", BASE + "v5/emp/search", OrgRestClient::searchStaff);
        servers.route("GET", BASE + "v5/dept/search", OrgRestClient::searchDepartments);
        servers.route("GET", BASE + "v5/emp/extInfo", OrgRestClient::extInfo);
        servers.route("GET", BASE + "v5/emp/detailAccess", OrgRestClient::detailAccess);
        servers.route("GET", BASE + "v5/access/user", call -> signedIn(call, () -> call.servers.store.array("contactAccess")));
        servers.route("GET", BASE + "v5/contacts/group/list", call -> signedIn(call, () -> groups(call.servers.store, call.uid())));
        servers.route("POST", BASE + "v5/contacts/add", OrgRestClient::addContact);
        servers.route("POST", BASE + "v5/contacts/remove", OrgRestClient::removeContact);
        servers.route("POST", BASE + "v5/contacts/group/remove", OrgRestClient::removeGroup);
        servers.route("GET", BASE + "pb/orgs", OrgRestClient::deptPackage);
        servers.route("GET", BASE + "pb/emps", OrgRestClient::staffPackage);
    }

    interface Answer {
        Object data() throws Exception;
    }

    /** The answer in the usual envelope, or the token-expired code when the token is unknown. */
    static Object signedIn(Call call, Answer answer) throws Exception {
        if (call.uid() == null) return Servers.result(60004, "The access token has expired", null);
        return Servers.ok(answer.data());
    }

    // ---- departments

    /** A department as the app reads it (OrganizationDepart). */
    static JsonObject department(Store store, JsonObject dept) {
        JsonObject json = new JsonObject();
        String id = dept.get("deptId").getAsString();
        json.addProperty("id", id);
        json.add("departmentName", dept.get("deptName"));
        json.add("displayName", dept.get("deptName"));
        json.add("departmentNumber", dept.get("deptNumber"));
        json.addProperty("displayId", dept.get("deptNumber").getAsString());
        json.add("parentId", dept.get("parentId"));
        JsonObject parent = MucRestClient.find(store.array("departments"), "deptId", dept.get("parentId").getAsString());
        json.addProperty("parentName", parent == null ? "" : parent.get("deptName").getAsString());
        json.addProperty("isRoot", parent == null ? "1" : "0");
        json.addProperty("deptIdPath", idPath(store, id));
        json.addProperty("departmentPathName", namePath(store, id));
        json.addProperty("empCount", staffUnder(store, id));
        json.addProperty("hasSubs", children(store, id).size());
        json.add("modifyTimestamp", dept.get("modified"));
        return json;
    }

    /** The ids from the root down to the department, joined by "_". */
    static String idPath(Store store, String deptId) {
        StringBuilder path = new StringBuilder();
        for (JsonObject dept : chain(store, deptId)) {
            path.append(path.length() == 0 ? "" : "_").append(dept.get("deptId").getAsString());
        }
        return path.toString();
    }

    static String namePath(Store store, String deptId) {
        StringBuilder path = new StringBuilder();
        for (JsonObject dept : chain(store, deptId)) {
            path.append(path.length() == 0 ? "" : "/").append(dept.get("deptName").getAsString());
        }
        return path.toString();
    }

    /** The departments from the root down to deptId (empty for an unknown one). */
    private static List<JsonObject> chain(Store store, String deptId) {
        List<JsonObject> chain = new ArrayList<>();
        JsonObject dept = deptId == null ? null : MucRestClient.find(store.array("departments"), "deptId", deptId);
        while (dept != null && chain.size() < 50) {
            chain.add(0, dept);
            dept = MucRestClient.find(store.array("departments"), "deptId", dept.get("parentId").getAsString());
        }
        return chain;
    }

    /** The departments from the root down to deptId, each with those beside it (the app hides all that init leaves out). */
    private static JsonArray path(Store store, String deptId) {
        JsonArray path = new JsonArray();
        for (JsonObject dept : chain(store, deptId)) path.addAll(children(store, dept.get("parentId").getAsString()));
        return path;
    }

    /** The departments right under deptId; under none (empty id): the top ones. */
    private static JsonArray children(Store store, String deptId) {
        JsonArray children = new JsonArray();
        for (JsonElement element : store.array("departments")) {
            JsonObject dept = element.getAsJsonObject();
            if (dept.get("parentId").getAsString().equals(deptId == null ? "" : deptId)) children.add(department(store, dept));
        }
        return children;
    }

    private static int staffUnder(Store store, String deptId) {
        String path = idPath(store, deptId);
        int count = 0;
        for (JsonElement element : store.array("staff")) {
            String userPath = idPath(store, element.getAsJsonObject().get("deptId").getAsString());
            if (userPath.equals(path) || userPath.startsWith(path + "_")) count++;
        }
        return count;
    }

    private static Object searchDepartments(Call call) throws Exception {
        return signedIn(call, () -> {
            JsonArray hits = new JsonArray();
            for (JsonElement element : call.servers.store.array("departments")) {
                if (matches(call.param("keyword"), element.getAsJsonObject().get("deptName"))) {
                    hits.add(department(call.servers.store, element.getAsJsonObject()));
                }
            }
            return page(hits, call.param("page"), call.param("pageSize"));
        });
    }

    // ---- staff

    /** A member of staff as the app reads it (OrganizationUser). */
    static JsonObject user(Store store, JsonObject staff) {
        JsonObject json = new JsonObject();
        String deptId = staff.get("deptId").getAsString();
        JsonObject dept = MucRestClient.find(store.array("departments"), "deptId", deptId);
        json.add("id", staff.get("empId"));
        json.add("uid", staff.get("uid"));
        json.add("cn", staff.get("name"));
        json.add("employeeNumber", staff.get("employeeNumber"));
        json.add("gender", staff.get("gender"));
        json.add("mobile", staff.get("mobile"));
        json.add("mail", staff.get("email"));
        json.add("positionName", staff.get("positionName"));
        json.addProperty("mainPosition", true);
        json.addProperty("empStatus", "1");
        json.addProperty("departmentId", deptId);
        json.addProperty("departmentName", dept == null ? "" : dept.get("deptName").getAsString());
        json.addProperty("departmentNumber", dept == null ? "" : dept.get("deptNumber").getAsString());
        json.addProperty("departmentIdPath", idPath(store, deptId));
        json.addProperty("departmentPathName", namePath(store, deptId));
        return json;
    }

    private static JsonArray staffOf(Store store, String deptId) {
        JsonArray users = new JsonArray();
        for (JsonElement element : store.array("staff")) {
            if (element.getAsJsonObject().get("deptId").getAsString().equals(deptId)) users.add(user(store, element.getAsJsonObject()));
        }
        return users;
    }

    /** The staff named by comma-separated uids or employee ids. */
    private static JsonArray staffByIds(Store store, String ids) {
        JsonArray users = new JsonArray();
        if (ids == null || ids.isEmpty()) return users;
        Set<String> wanted = new LinkedHashSet<>(Arrays.asList(ids.split(",")));
        for (JsonElement element : store.array("staff")) {
            JsonObject staff = element.getAsJsonObject();
            if (wanted.contains(staff.get("uid").getAsString()) || wanted.contains(staff.get("empId").getAsString())) {
                users.add(user(store, staff));
            }
        }
        return users;
    }

    static JsonObject staff(Store store, String uidOrEmpId) {
        JsonObject staff = MucRestClient.find(store.array("staff"), "uid", uidOrEmpId);
        return staff != null ? staff : MucRestClient.find(store.array("staff"), "empId", uidOrEmpId);
    }

    private static Object one(Call call, String id) throws Exception {
        if (call.uid() == null) return Servers.result(60004, "The access token has expired", null);
        JsonObject staff = id == null ? null : staff(call.servers.store, id);
        return staff == null ? Servers.result(404, "No such person", null) : Servers.ok(user(call.servers.store, staff));
    }

    private static Object pageByDept(Call call) throws Exception {
        return signedIn(call, () -> {
            JsonArray all = staffOf(call.servers.store, call.param("deptId"));
            int page = Math.max(1, Integer.parseInt(call.param("page")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) list.add(all.get(i));
            JsonObject result = new JsonObject();
            result.add("list", list);
            // the next page to ask for; 0: this was the last
            result.addProperty("offset", page * PAGE_SIZE < all.size() ? page + 1 : 0);
            return result;
        });
    }

    private static Object searchStaff(Call call) throws Exception {
        return signedIn(call, () -> {
            JsonArray hits = new JsonArray();
            for (JsonElement element : call.servers.store.array("staff")) {
                JsonObject staff = element.getAsJsonObject();
                String keyword = call.param("keyword");
                if (matches(keyword, staff.get("name")) || matches(keyword, staff.get("uid")) || matches(keyword, staff.get("mobile"))
                        || matches(keyword, staff.get("email")) || matches(keyword, staff.get("employeeNumber"))) {
                    hits.add(user(call.servers.store, staff));
                }
            }
            return page(hits, call.param("page"), call.param("pageSize"));
        });
    }

    private static boolean matches(String keyword, JsonElement value) {
        return keyword != null && !keyword.trim().isEmpty() && value != null
                && value.getAsString().toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }

    /** One page (1-based) of the hits: list, offset (the next page, 0 for none) and total. */
    private static JsonObject page(JsonArray hits, String page, String pageSize) {
        int number = page == null ? 1 : Math.max(1, Integer.parseInt(page));
        int size = pageSize == null ? PAGE_SIZE : Math.max(1, Integer.parseInt(pageSize));
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(hits.size(), number * size); i++) list.add(hits.get(i));
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("offset", number * size < hits.size() ? number + 1 : 0);
        result.addProperty("total", hits.size());
        return result;
    }

    // ---- a person's extras: signature and the card's fields

    private static Object extInfo(Call call) throws Exception {
        return signedIn(call, () -> {
            String uid = call.param("uid");
            JsonObject info = new JsonObject();
            info.addProperty("uid", uid);
            info.addProperty("appKey", call.param("appKey"));
            JsonObject staff = staff(call.servers.store, uid);
            info.addProperty("sign", staff != null && staff.has("sign") ? staff.get("sign").getAsString() : "");
            return info;
        });
    }

    /** The card's fields of a member of staff, each with its code, name and value. */
    private static Object detailAccess(Call call) throws Exception {
        return signedIn(call, () -> {
            JsonObject staff = staff(call.servers.store, call.param("targetEmpId"));
            JsonObject card = new JsonObject();
            JsonArray fields = new JsonArray();
            if (staff != null) {
                JsonObject user = user(call.servers.store, staff);
                field(fields, "FD_Mobile", "Mobile", user.get("mobile"));
                field(fields, "FD_Email", "Email", user.get("mail"));
                field(fields, "FD_EmpNo", "Employee number", user.get("employeeNumber"));
                field(fields, "FD_Dept", "Department", user.get("departmentPathName"));
                field(fields, "FD_Position", "Position", user.get("positionName"));
                field(fields, "FD_Account", "Account", user.get("uid"));
            }
            card.add("fieldList", fields);
            if (staff != null) card.add("phoneArea", phoneArea(call.servers.store, staff.get("mobile").getAsString()));
            card.addProperty("isDisplayNull", false);
            card.addProperty("accessUid", call.uid());
            return card;
        });
    }

    /** Where a mobile number is from: the entry of "phoneAreas" with the longest prefix of it (null: none). */
    private static JsonObject phoneArea(Store store, String mobile) {
        JsonObject best = null;
        for (JsonElement element : store.array("phoneAreas")) {
            String prefix = element.getAsJsonObject().get("prefix").getAsString();
            if (mobile.startsWith(prefix) && (best == null || prefix.length() > best.get("prefix").getAsString().length())) {
                best = element.getAsJsonObject();
            }
        }
        return best;
    }

    private static void field(JsonArray fields, String code, String name, JsonElement value) {
        JsonObject field = new JsonObject();
        field.addProperty("id", code);
        field.addProperty("fieldCode", code);
        field.addProperty("fieldName", name);
        field.add("fieldValue", value);
        field.addProperty("fieldCategory", 1);
        field.addProperty("sequence", fields.size());
        fields.add(field);
    }

    // ---- contact groups of the account: {uid: [{id, name, type, seq, createTime, contactUserMaps: [{uid, appKey, groupId}]}]}

    private static JsonArray groups(Store store, String uid) {
        JsonObject all = store.object("contactGroups");
        if (!all.has(uid)) all.add(uid, new JsonArray());
        return all.getAsJsonArray(uid);
    }

    private static Object addContact(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        String target = call.param("fUid");
        if (target == null || staff(call.servers.store, target) == null) return Servers.result(404, "No such person", null);
        JsonArray groups = groups(call.servers.store, uid);
        JsonObject group = null;
        for (JsonElement element : groups) {
            JsonObject candidate = element.getAsJsonObject();
            String groupId = call.param("groupId");
            if (groupId == null || groupId.isEmpty() ? candidate.get("type").getAsInt() == 1 : candidate.get("id").getAsString().equals(groupId)) {
                group = candidate;
            }
        }
        if (group == null) {
            group = new JsonObject();
            group.addProperty("id", UUID.randomUUID().toString());
            group.addProperty("name", DEFAULT_GROUP);
            group.addProperty("type", 1);
            group.addProperty("seq", groups.size());
            group.addProperty("createTime", System.currentTimeMillis());
            group.add("contactUserMaps", new JsonArray());
            groups.add(group);
        }
        JsonArray members = group.getAsJsonArray("contactUserMaps");
        for (JsonElement member : members) {
            if (member.getAsJsonObject().get("uid").getAsString().equals(target)) return Servers.result(0, "Already a contact", null);
        }
        JsonObject member = new JsonObject();
        member.addProperty("uid", target);
        member.addProperty("appKey", call.param("fAppKey"));
        member.add("groupId", group.get("id"));
        members.add(member);
        call.servers.store.save("contactGroups");
        return Servers.ok(null);
    }

    private static Object removeContact(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        boolean removed = false;
        for (JsonElement group : groups(call.servers.store, uid)) {
            JsonArray members = group.getAsJsonObject().getAsJsonArray("contactUserMaps");
            for (int i = members.size() - 1; i >= 0; i--) {
                if (members.get(i).getAsJsonObject().get("uid").getAsString().equals(call.param("fUid"))) {
                    members.remove(i);
                    removed = true;
                }
            }
        }
        call.servers.store.save("contactGroups");
        return removed ? Servers.ok(null) : Servers.result(404, "Not a contact", null);
    }

    private static Object removeGroup(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        JsonArray groups = groups(call.servers.store, uid);
        for (int i = groups.size() - 1; i >= 0; i--) {
            if (groups.get(i).getAsJsonObject().get("id").getAsString().equals(call.param("groupId"))) {
                groups.remove(i);
                call.servers.store.save("contactGroups");
                return Servers.ok(null);
            }
        }
        return Servers.result(404, "No such group", null);
    }

    // ---- the organisation packages

    /** pb/orgs: one file of length-delimited Dept messages (fields of PbOrganizationDept.Dept). */
    private static Object deptPackage(Call call) throws IOException {
        if (call.uid() == null) return Servers.Reply.text(401, "The access token has expired");
        ByteArrayOutputStream messages = new ByteArrayOutputStream();
        for (JsonElement element : call.servers.store.array("departments")) {
            JsonObject dept = department(call.servers.store, element.getAsJsonObject());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            out.writeString(1, dept.get("departmentNumber").getAsString());
            out.writeString(2, dept.get("departmentName").getAsString());
            out.writeString(3, dept.get("displayName").getAsString());
            out.writeString(5, dept.get("parentId").getAsString());
            out.writeString(6, dept.get("parentName").getAsString());
            out.writeString(9, dept.get("isRoot").getAsString());
            out.writeString(10, dept.get("displayId").getAsString());
            out.writeString(11, dept.get("modifyTimestamp").getAsString());
            out.writeString(12, dept.get("deptIdPath").getAsString());
            out.writeInt32(15, dept.get("empCount").getAsInt());
            out.writeInt32(16, dept.get("hasSubs").getAsInt());
            out.writeUInt64(17, Long.parseLong(dept.get("id").getAsString()));
            out.writeString(18, dept.get("departmentPathName").getAsString());
            out.flush();
            delimited(messages, bytes.toByteArray());
        }
        return zip("orgs", messages.toByteArray());
    }

    /** pb/emps: one file of length-delimited User messages (fields of PbOrganizationUser.User). */
    private static Object staffPackage(Call call) throws IOException {
        if (call.uid() == null) return Servers.Reply.text(401, "The access token has expired");
        ByteArrayOutputStream messages = new ByteArrayOutputStream();
        for (JsonElement element : call.servers.store.array("staff")) {
            JsonObject user = user(call.servers.store, element.getAsJsonObject());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            out.writeString(1, user.get("uid").getAsString());
            out.writeString(2, user.get("cn").getAsString());
            out.writeString(6, user.get("departmentName").getAsString());
            out.writeString(7, user.get("departmentNumber").getAsString());
            out.writeString(10, user.get("employeeNumber").getAsString());
            out.writeString(11, user.get("empStatus").getAsString());
            out.writeString(12, user.get("gender").getAsString());
            out.writeString(13, user.get("mail").getAsString());
            out.writeString(15, user.get("mobile").getAsString());
            out.writeString(19, user.get("positionName").getAsString());
            out.writeString(27, user.get("departmentIdPath").getAsString());
            out.writeUInt64(29, Long.parseLong(user.get("id").getAsString()));
            out.writeUInt64(30, Long.parseLong(user.get("departmentId").getAsString()));
            out.writeString(32, user.get("departmentPathName").getAsString());
            out.writeBool(34, true);
            out.flush();
            delimited(messages, bytes.toByteArray());
        }
        return zip("emps", messages.toByteArray());
    }

    private static void delimited(ByteArrayOutputStream into, byte[] message) throws IOException {
        CodedOutputStream out = CodedOutputStream.newInstance(into);
        out.writeUInt32NoTag(message.length);
        out.flush();
        into.write(message);
    }

    private static Servers.Reply zip(String name, byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name + ".txt"));
            zip.write(content);
            zip.closeEntry();
        }
        return new Servers.Reply(200, "application/zip", bytes.toByteArray());
    }
}
