package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the APM server of the app's agent (com.branoro.agent.common.http.ParamApi and
 * ReportDataApi, at the agent's BASE_URL http://localhost:8080/xops): the param endpoint hands a
 * device its signature, the domain to report to and the authority bits that switch the agent's
 * components (document "agent"), and keeps each device that asked ("agentDevices"); the report
 * endpoint keeps the records it is sent, gzipped or plain ("agentReports").
 */
final class ParamApi {

    private ParamApi() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/xops/web-endpoint/app/param", ParamApi::param);
        servers.route("POST", "/xops/web-endpoint/app/report", ParamApi::report);
    }

    private static Object param(Call call) throws Exception {
        JsonObject ask = call.jsonObject();
        if (!ask.has("appKey") || !ask.has("device_id")) return Servers.result(40001, "appKey and device_id are needed", null);
        Store store = call.servers.store;
        JsonObject agent = store.object("agent");
        JsonObject devices = store.object("agentDevices");
        JsonObject device = new JsonObject();
        device.add("appKey", ask.get("appKey"));
        device.add("platform", ask.get("platform"));
        device.add("user_id", ask.get("user_id"));
        device.add("session_id", ask.get("session_id"));
        device.addProperty("time", System.currentTimeMillis());
        devices.add(ask.get("device_id").getAsString(), device);
        store.save("agentDevices");
        JsonObject data = new JsonObject();
        data.add("authority", agent.get("authority"));
        data.addProperty("signature", MucRestClient.md5(agent.get("signature").getAsString() + ask.get("device_id").getAsString()));
        data.addProperty("requestDomain", "http://" + call.header("Host") + "/xops");
        return Servers.ok(data);
    }

    private static Object report(Call call) throws Exception {
        byte[] body = call.body();
        if ("gzip".equalsIgnoreCase(call.header("Content-Encoding"))) {
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
                body = in.readAllBytes();
            }
        }
        JsonElement records = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        JsonObject report = new JsonObject();
        report.addProperty("appKey", call.header("appKey"));
        report.addProperty("time", System.currentTimeMillis());
        report.add("data", records);
        JsonArray reports = call.servers.store.array("agentReports");
        reports.add(report);
        call.servers.store.save("agentReports");
        return Servers.ok(null);
    }
}
