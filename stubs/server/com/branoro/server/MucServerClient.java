package com.branoro.server;

import java.nio.file.Files;
import java.util.Base64;

/**
 * Stand-in for the face-photo upload of the configuration server (baseHost + /sysconfig/v5/) that
 * the app's com.branoro.rest.MucServerClient sends after a passed face check in the lock
 * settings: the photo (Base64) of the account that the form's accessToken names, kept as
 * faces/UID.jpg in the data folder. (Its server list, getServers, is SysConfigService's.)
 */
final class MucServerClient {

    private MucServerClient() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/sysconfig/v5/app/uploadFacePhoto", MucServerClient::uploadFacePhoto);
    }

    private static Object uploadFacePhoto(Call call) throws Exception {
        com.google.gson.JsonElement uid = MucRestClient.session(call.servers.store).getAsJsonObject("tokens").get(String.valueOf(call.param("accessToken")));
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        byte[] photo;
        try {
            photo = Base64.getMimeDecoder().decode(String.valueOf(call.param("photo")));
        } catch (IllegalArgumentException e) {
            photo = new byte[0];
        }
        if (photo.length == 0) return Servers.result(65001, "No photo was sent", null);
        Files.write(call.servers.store.file("faces/" + uid.getAsString() + ".jpg").toPath(), photo);
        return Servers.ok(new com.google.gson.JsonObject());
    }
}
