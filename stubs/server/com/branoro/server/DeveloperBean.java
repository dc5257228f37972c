package com.branoro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

/**
 * Stand-in for the developers' pack service (DEV_SERVER) that the developer menu
 * (com.drarezo.dev.DeveloperBean, IMDemoActivity) and the web log plug-in call: uploaded logs and
 * IM databases (multipart uploadfile, tag {username, applicationId}, logType "im" for an IM
 * database), kept under devlogs/ in the data folder and listed in the document "devLogs"; the last
 * IM database a user uploaded, for "restore last".
 */
final class DeveloperBean {

    private DeveloperBean() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/dev/packService/log/uploadLog", DeveloperBean::upload);
        servers.route("GET", "/dev/packService/log/lastIMLog", DeveloperBean::lastImLog);
    }

    private static Object upload(Call call) throws Exception {
        Call.Part file = call.parts().get("uploadfile");
        if (file == null || file.bytes.length == 0) return Servers.Reply.text(400, "no uploadfile");
        String tag = call.param("tag");
        JsonElement username = tag == null ? null : JsonParser.parseString(tag).getAsJsonObject().get("username");
        String name = "devlogs/" + System.currentTimeMillis() + "-" + new File(file.filename).getName();
        Files.write(call.servers.store.file(name).toPath(), file.bytes);
        JsonObject log = new JsonObject();
        log.add("username", username);
        log.addProperty("logType", call.param("logType") == null ? "xlog" : call.param("logType"));
        log.addProperty("file", name);
        log.addProperty("size", file.bytes.length);
        log.addProperty("time", System.currentTimeMillis());
        call.servers.store.array("devLogs").add(log);
        call.servers.store.save("devLogs");
        return Servers.ok(name);
    }

    private static Object lastImLog(Call call) throws Exception {
        String username = call.param("username");
        JsonObject last = null;
        for (JsonElement element : call.servers.store.array("devLogs")) {
            JsonObject log = element.getAsJsonObject();
            if ("im".equals(log.get("logType").getAsString()) && log.get("username") != null
                    && !log.get("username").isJsonNull() && log.get("username").getAsString().equalsIgnoreCase(username)) {
                last = log;
            }
        }
        if (last == null) return Servers.Reply.text(404, "no IM database uploaded for " + username);
        return new Servers.Reply(200, "application/octet-stream",
                Files.readAllBytes(new File(call.servers.store.dir, last.get("file").getAsString()).toPath()));
    }
}
