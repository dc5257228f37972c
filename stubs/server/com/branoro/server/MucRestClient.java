package com.branoro.server;

import com.branoro.connect.BuildConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the login server (MUC) that the app's com.drarezo.muc.api.rest.MucRestClient calls:
 * password login against the seeded accounts, the stored-session login with the token password
 * it issued, the account's user info, its photo (upload, reset) and signature, and the IDM
 * single sign-on ticket. Sessions (access tokens, token passwords, the device each token was
 * issued to, IDM tickets) are kept in the document "sessions"; photo and signature in the
 * account's "staff" entry, uploaded photos under photos/ in the data folder. An account whose
 * passwordExpires (ms) has passed is refused with 61018, the password-invalid code.
 */
final class MucRestClient {

    /** The signing secret that the app's McSign shares with its servers. */
    private static final String SIGN_SECRET = "SIGN_SECRET_PLACEHOLDER";
    private static final long TOKEN_PWD_DAYS = 30;

    private MucRestClient() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/muc/v5/app/login", MucRestClient::login);
        servers.route("GET", "/muc/v5/app/user/info", MucRestClient::userInfo);
        servers.route("POST", "/muc/v5/app/user/photo/upload", MucRestClient::uploadPhoto);
        servers.route("POST", "/muc/v5/app/user/photo/reset", MucRestClient::resetPhoto);
        servers.route("GET", "/muc/v5/app/user/photo/{uid}/{name}", MucRestClient::photo);
        servers.route("POST", "/muc/v5/app/user/signature", MucRestClient::signature);
        servers.route("POST", "/muc/v5/app/idm/sso", MucRestClient::idmSso);
    }

    private static Object login(Call call) throws Exception {
        Map<String, String> params = new TreeMap<>(call.params());
        String sign = params.remove("sign");
        if (!md5(SIGN_SECRET + joined(params) + SIGN_SECRET).equals(sign) || !BuildConfig.APP_KEY.equals(params.get("appKey"))) {
            return Servers.result(61001, "The request is not signed by this app", null);
        }
        JsonObject account = find(call.servers.store.array("accounts"), "account", params.get("account"));
        if (account == null) {
            return Servers.result(61008, "No such account", null);
        }
        String uid = account.get("uid").getAsString();
        long now = System.currentTimeMillis();
        if (account.has("passwordExpires") && account.get("passwordExpires").getAsLong() < now) {
            return Servers.result(61018, "Your password has expired. Change it, then log in again.", null);
        }
        JsonObject sessions = session(call.servers.store);
        JsonObject tokenPwds = sessions.getAsJsonObject("tokenPwds");
        JsonObject tokenPwd = tokenPwds.getAsJsonObject(uid);
        if ("1".equals(params.get("passwordType"))) {
            if (tokenPwd == null || !tokenPwd.get("tokenPwd").getAsString().equals(params.get("password"))
                    || tokenPwd.get("expiredDate").getAsLong() < now) {
                return Servers.result(61018, "The stored login is no longer valid, please log in again", null);
            }
        } else {
            String password = "true".equals(params.get("encrypt")) ? des(params.get("appKey"), params.get("password")) : params.get("password");
            if (!account.get("password").getAsString().equals(password)) {
                return Servers.result(61003, "Wrong password", null);
            }
            tokenPwd = new JsonObject();
            tokenPwd.addProperty("createDate", now);
            tokenPwd.addProperty("expiredDate", now + TOKEN_PWD_DAYS * 24 * 3600 * 1000);
            tokenPwd.addProperty("tokenPwd", UUID.randomUUID().toString());
            tokenPwds.add(uid, tokenPwd);
        }
        String token = UUID.randomUUID().toString();
        sessions.getAsJsonObject("tokens").addProperty(token, uid);
        sessions.getAsJsonObject("devices").addProperty(token, params.get("deviceId"));
        call.servers.store.save("sessions");

        JsonObject info = new JsonObject();
        info.addProperty("accessToken", token);
        info.add("tokenPwdInfo", tokenPwd);
        info.add("userInfo", userInfo(call.servers.store, uid));
        info.addProperty("doDeviceBind", account.has("doDeviceBind") && account.get("doDeviceBind").getAsBoolean()
                && !MdmClient.bound(call.servers.store, uid, params.get("deviceId")));
        info.addProperty("signUnlockEnabled", false);
        return Servers.ok(info);
    }

    private static Object userInfo(Call call) {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        JsonObject detail = new JsonObject();
        detail.addProperty("accessToken", call.header("accessToken"));
        detail.add("userInfo", userInfo(call.servers.store, uid));
        return Servers.ok(detail);
    }

    /** A new photo (multipart part "file") for the caller: kept, and its URL set on the account. */
    private static Object uploadPhoto(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        Call.Part file = call.parts().get("file");
        if (file == null || file.bytes.length == 0) return Servers.result(61020, "No photo was sent", null);
        String name = System.currentTimeMillis() + "-" + new java.io.File(file.filename == null ? "photo.jpg" : file.filename).getName();
        java.nio.file.Files.write(call.servers.store.file("photos/" + uid + "/" + name).toPath(), file.bytes);
        String url = BuildConfig.MUC_API + "v5/app/user/photo/" + uid + "/" + name;
        JsonObject staff = find(call.servers.store.array("staff"), "uid", uid);
        staff.addProperty("headPhoto", url);
        call.servers.store.save("staff");
        JsonObject info = new JsonObject();
        info.add("empId", staff.get("empId"));
        info.addProperty("url", url);
        return Servers.ok(info);
    }

    /** Back to the default photo: the account's photo URL is dropped. */
    private static Object resetPhoto(Call call) {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        find(call.servers.store.array("staff"), "uid", uid).remove("headPhoto");
        call.servers.store.save("staff");
        return Servers.ok("");
    }

    private static Object photo(Call call) throws Exception {
        java.io.File file = new java.io.File(call.servers.store.dir, "photos/" + call.var("uid") + "/" + call.var("name"));
        if (!file.isFile()) return Servers.Reply.text(404, "no such photo");
        return new Servers.Reply(200, "image/jpeg", java.nio.file.Files.readAllBytes(file.toPath()));
    }

    /** The caller's signature (form field signature), kept as the account's "sign". */
    private static Object signature(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        String signature = call.param("signature");
        if (signature == null) return Servers.result(61020, "No signature was sent", null);
        find(call.servers.store.array("staff"), "uid", uid).addProperty("sign", signature);
        call.servers.store.save("staff");
        return Servers.ok(signature);
    }

    /**
     * The IDM single sign-on ticket (SIAMTGT) for account and password (signed like the login):
     * one ticket per account, issued at the first request and kept in the sessions.
     */
    private static Object idmSso(Call call) throws Exception {
        Map<String, String> params = new TreeMap<>(call.params());
        String sign = params.remove("sign");
        if (!md5(SIGN_SECRET + joined(params) + SIGN_SECRET).equals(sign)) {
            return Servers.result(61001, "The request is not signed by this app", null);
        }
        JsonObject account = find(call.servers.store.array("accounts"), "account", params.get("account"));
        if (account == null) return Servers.result(61008, "No such account", null);
        if (!account.get("password").getAsString().equals(params.get("password"))) {
            return Servers.result(61003, "Wrong password", null);
        }
        JsonObject idm = session(call.servers.store).getAsJsonObject("idm");
        String uid = account.get("uid").getAsString();
        if (!idm.has(uid)) {
            idm.addProperty(uid, "TGT-" + UUID.randomUUID());
            call.servers.store.save("sessions");
        }
        JsonObject info = new JsonObject();
        info.addProperty("siamSupport", 1);
        info.addProperty("siamSsoBridge", BuildConfig.MUC_API + "v5/app/idm/bridge");
        info.add("siamtgt", idm.get(uid));
        return Servers.ok(info);
    }

    /**
     * The sessions document, with its maps: tokens (access token to uid), tokenPwds (uid to the
     * stored-login password), devices (access token to the device id it was issued to), idm (uid
     * to its single sign-on ticket).
     */
    static JsonObject session(Store store) {
        JsonObject sessions = store.object("sessions");
        if (!sessions.has("tokens")) sessions.add("tokens", new JsonObject());
        if (!sessions.has("tokenPwds")) sessions.add("tokenPwds", new JsonObject());
        if (!sessions.has("devices")) sessions.add("devices", new JsonObject());
        if (!sessions.has("idm")) sessions.add("idm", new JsonObject());
        return sessions;
    }

    /** The user info of a member of staff: name, ids, contact data and departments. */
    static JsonObject userInfo(Store store, String uid) {
        JsonObject staff = find(store.array("staff"), "uid", uid);
        JsonObject info = staff.deepCopy();
        info.remove("deptId");
        info.remove("positionName");
        JsonArray depts = new JsonArray();
        JsonObject dept = find(store.array("departments"), "deptId", staff.get("deptId").getAsString());
        if (dept != null) {
            JsonObject userDept = new JsonObject();
            userDept.add("deptId", dept.get("deptId"));
            userDept.add("deptName", dept.get("deptName"));
            userDept.add("deptNumber", dept.get("deptNumber"));
            userDept.add("positionName", staff.get("positionName"));
            depts.add(userDept);
        }
        info.add("userDeptInfoList", depts);
        return info;
    }

    /** The first object of the array whose key has this value (not case-sensitive). */
    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equalsIgnoreCase(value)) return object;
        }
        return null;
    }

    private static String joined(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey().isEmpty() || entry.getValue() == null || entry.getValue().isEmpty()) continue;
            sb.append(entry.getKey()).append(entry.getValue());
        }
        return sb.toString();
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** The password as the app sends it: DES/CBC, key and IV the app key's first 8 bytes, Base64. */
    static String des(String key, String data) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "DES"), new IvParameterSpec(keyBytes));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
    }
}
