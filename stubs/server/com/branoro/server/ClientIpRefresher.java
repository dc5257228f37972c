package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in for the two public address-echo services that the app's apm.sdk.impl.ClientIpRefresher
 * asks when the APM server gives no address (WangsuProvider, IpifyProvider; their settings
 * WANGSU_IP_URL and IPIFY_IP_URL point here): each answers the caller's address as this server
 * sees it, in the shape that service's reader takes.
 */
final class ClientIpRefresher {

    private ClientIpRefresher() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/ip/wangsu", ClientIpRefresher::wangsu);
        servers.route("GET", "/ip/ipify", ClientIpRefresher::ipify);
    }

    private static Object wangsu(Call call) {
        JsonObject answer = new JsonObject();
        JsonArray clis = new JsonArray();
        clis.add(address(call));
        answer.add("clis", clis);
        return answer;
    }

    private static Object ipify(Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ip", address(call));
        return answer;
    }

    private static String address(Call call) {
        return call.exchange.getRemoteAddress().getAddress().getHostAddress();
    }
}
