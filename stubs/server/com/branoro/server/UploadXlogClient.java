package com.branoro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;

/**
 * Stand-in for the log-collection server that the app's com.drarezo.dev.UploadXlogClient calls
 * after each login: whether a log upload was requested for the user (the document
 * "logUploadRequests": userMip, appKey, logId, status "waiting" or "uploaded"), then the zipped
 * logs, kept under logs/ in the data folder with the request marked "uploaded".
 */
final class UploadXlogClient {

    private UploadXlogClient() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/mpm/v5/app/b/getLogUploadStatus", UploadXlogClient::status);
        servers.route("POST", "/mpm/v5/app/b/uploadLog", UploadXlogClient::upload);
    }

    private static Object status(Call call) throws Exception {
        JsonObject params = call.jsonObject();
        for (JsonElement element : call.servers.store.array("logUploadRequests")) {
            JsonObject request = element.getAsJsonObject();
            if (request.get("userMip").getAsString().equals(string(params, "userMip"))
                    && request.get("appKey").getAsString().equals(string(params, "appKey"))
                    && "waiting".equals(request.get("status").getAsString())) {
                return Servers.ok(request.get("logId").getAsString());
            }
        }
        return Servers.result(1, "No log upload was requested", null);
    }

    private static Object upload(Call call) throws Exception {
        String logId = call.param("logId");
        Call.Part file = call.parts().get("file");
        if (file == null || file.bytes.length == 0) return Servers.result(2, "No log file was sent", null);
        for (JsonElement element : call.servers.store.array("logUploadRequests")) {
            JsonObject request = element.getAsJsonObject();
            if (request.get("logId").getAsString().equals(logId)) {
                String name = "logs/" + logId + "-" + new java.io.File(file.filename).getName();
                Files.write(call.servers.store.file(name).toPath(), file.bytes);
                request.addProperty("status", "uploaded");
                request.addProperty("file", name);
                request.addProperty("deviceId", call.param("deviceId"));
                request.addProperty("appVersion", call.param("appVersion"));
                call.servers.store.save("logUploadRequests");
                return Servers.ok(name);
            }
        }
        return Servers.result(3, "No log upload was requested under " + logId, null);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
