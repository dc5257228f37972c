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
 * it issued, and the account's user info. Sessions (access tokens, token passwords) are kept in
 * the document "sessions".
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
        JsonObject sessions = session(call.servers.store);
        JsonObject tokenPwds = sessions.getAsJsonObject("tokenPwds");
        JsonObject tokenPwd = tokenPwds.getAsJsonObject(uid);
        long now = System.currentTimeMillis();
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
        call.servers.store.save("sessions");

        JsonObject info = new JsonObject();
        info.addProperty("accessToken", token);
        info.add("tokenPwdInfo", tokenPwd);
        info.add("userInfo", userInfo(call.servers.store, uid));
        info.addProperty("doDeviceBind", account.has("doDeviceBind") && account.get("doDeviceBind").getAsBoolean());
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

    /** The sessions document, with its two maps: tokens (access token to uid) and tokenPwds. */
    static JsonObject session(Store store) {
        JsonObject sessions = store.object("sessions");
        if (!sessions.has("tokens")) sessions.add("tokens", new JsonObject());
        if (!sessions.has("tokenPwds")) sessions.add("tokenPwds", new JsonObject());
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
