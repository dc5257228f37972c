package com.branoro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the sales side's privacy-agreement server (SALES_API) that the app's
 * com.drarezo.client.McClient calls: whether the caller must sign the agreement (a member of a
 * department listed in the document "privacyDepartments"), whether the caller agreed to a version,
 * and the caller's agreement or withdrawal, kept in the document "privacyAgreements" (uid to
 * version to agree).
 */
final class McClient {

    private McClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/sales/privacy/checkPriviledge", McClient::checkPriviledge);
        servers.route("GET", "/sales/privacy/checkAgree", McClient::checkAgree);
        servers.route("POST", "/sales/privacy/setAgree", McClient::setAgree);
    }

    private static Object checkPriviledge(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        String dept = MucRestClient.find(call.servers.store.array("staff"), "uid", uid).get("deptId").getAsString();
        boolean priviledge = false;
        for (JsonElement element : call.servers.store.array("privacyDepartments")) {
            priviledge |= element.getAsString().equals(dept);
        }
        JsonObject data = new JsonObject();
        data.addProperty("priviledge", priviledge);
        return Servers.ok(data);
    }

    private static Object checkAgree(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        JsonObject versions = call.servers.store.object("privacyAgreements").getAsJsonObject(uid);
        JsonElement agree = versions == null ? null : versions.get(call.param("privacyVersion"));
        JsonObject data = new JsonObject();
        data.addProperty("agree", agree != null && agree.getAsBoolean() ? "true" : "false");
        return Servers.ok(data);
    }

    private static Object setAgree(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        String version = call.param("privacyVersion");
        if (version == null || version.isEmpty()) return Servers.result(1, "No agreement version named", null);
        JsonObject agreements = call.servers.store.object("privacyAgreements");
        if (!agreements.has(uid)) agreements.add(uid, new JsonObject());
        agreements.getAsJsonObject(uid).addProperty(version, Boolean.parseBoolean(call.param("agree")));
        call.servers.store.save("privacyAgreements");
        JsonObject data = new JsonObject();
        data.addProperty("agree", call.param("agree"));
        return Servers.ok(data);
    }
}
