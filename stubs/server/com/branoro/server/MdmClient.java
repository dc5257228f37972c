package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the device-management server (MC_MDM_API) that the device-bind dialog of the app's
 * DeviceBindFragment.MdmClient calls: binds the device that the caller's session was issued to
 * (the deviceId its login sent) to the caller's account. Bindings are kept in the document
 * "deviceBindings" (uid, deviceId, time); the login server asks for no binding once the account is
 * bound to the device it logs in from.
 */
final class MdmClient {

    private MdmClient() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/mdm/deviceBind/bind", MdmClient::bind);
    }

    private static Object bind(Call call) {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        JsonElement device = MucRestClient.session(call.servers.store).getAsJsonObject("devices").get(call.header("accessToken"));
        if (device == null || device.isJsonNull() || device.getAsString().isEmpty()) {
            return Servers.result(62001, "The login named no device to bind", null);
        }
        if (!bound(call.servers.store, uid, device.getAsString())) {
            JsonObject binding = new JsonObject();
            binding.addProperty("uid", uid);
            binding.addProperty("deviceId", device.getAsString());
            binding.addProperty("time", System.currentTimeMillis());
            call.servers.store.array("deviceBindings").add(binding);
            call.servers.store.save("deviceBindings");
        }
        return Servers.ok(null);
    }

    /** Whether the account is bound to the device. */
    static boolean bound(Store store, String uid, String deviceId) {
        JsonArray bindings = store.array("deviceBindings");
        for (JsonElement element : bindings) {
            JsonObject binding = element.getAsJsonObject();
            if (binding.get("uid").getAsString().equals(uid) && binding.get("deviceId").getAsString().equals(deviceId)) {
                return true;
            }
        }
        return false;
    }
}
