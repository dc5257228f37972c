package com.branoro.server;

import com.google.gson.JsonObject;

/**
 * Stand-in for the device-registration server that the app's
 * com.branoro.web.sncode.rest.SnRestClient calls (the string resource base_sn): "checkSN" looks a
 * device's serial number up in the document "snDevices" and claims it for the employee. The
 * answer's callbackStatus: 1 claimed now, 3 already this employee's, 2 another employee's, 0 no
 * such device.
 */
final class SnRestClient {

    private SnRestClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/sn/service", SnRestClient::service);
    }

    private static Object service(Call call) throws Exception {
        JsonObject answer = new JsonObject();
        if (!"checkSN".equals(call.param("method"))) {
            answer.addProperty("callbackStatus", "0");
            answer.addProperty("msg", "Unknown method");
            return answer;
        }
        JsonObject devices = call.servers.store.object("snDevices");
        String sn = call.param("sn");
        String employee = call.param("employeeId");
        JsonObject device = sn == null ? null : devices.getAsJsonObject(sn);
        String status;
        if (device == null) {
            status = "0";
        } else if (!device.has("employeeId")) {
            device.addProperty("employeeId", employee);
            device.addProperty("claimTime", System.currentTimeMillis());
            call.servers.store.save("snDevices");
            status = "1";
        } else {
            status = device.get("employeeId").getAsString().equals(employee) ? "3" : "2";
        }
        answer.addProperty("callbackStatus", status);
        answer.addProperty("msg", status.equals("0") ? "No such device" : status.equals("2") ? "The device belongs to another employee" : "ok");
        answer.addProperty("result", device == null ? "" : device.get("model").getAsString());
        return answer;
    }
}
