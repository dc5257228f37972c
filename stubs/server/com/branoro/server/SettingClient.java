package com.branoro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the configuration centre's settings that the app's com.drarezo.client.SettingClient
 * reads (a setting's parameters by code and app key, e.g. the "about" page's policy entries), from
 * the document "settings", and for the policy pages those entries and the app's own links
 * (ConnectApplication.openPrivacyPolicy, ...) open: baseHost/compliance/#/?appKey=&locale=&agreementType=
 * 1 (privacy), 2 (terms of service), 3 (data security). The part after # stays in the browser, so
 * the page holds the agreements of the document "agreements" and its script shows the one the
 * address names.
 */
final class SettingClient {

    private SettingClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/sysconfig/v5/app/getSetting", SettingClient::setting);
        servers.route("GET", "/compliance/", SettingClient::compliance);
    }

    private static Object setting(Call call) throws Exception {
        if (call.uid() == null) return Servers.result(60004, "The access token has expired", null);
        for (JsonElement element : call.servers.store.array("settings")) {
            JsonObject setting = element.getAsJsonObject();
            if (setting.get("code").getAsString().equals(call.param("code"))
                    && setting.get("appKey").getAsString().equals(call.param("appKey"))) {
                return Servers.ok(setting);
            }
        }
        return Servers.result(70404, "No setting " + call.param("code") + " for this app", null);
    }

    private static Object compliance(Call call) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Agreements</title></head><body>");
        for (JsonElement element : call.servers.store.array("agreements")) {
            JsonObject agreement = element.getAsJsonObject();
            html.append("<section hidden data-app-key=\"").append(escape(agreement.get("appKey").getAsString()))
                    .append("\" data-locale=\"").append(escape(agreement.get("locale").getAsString()))
                    .append("\" data-type=\"").append(agreement.get("agreementType").getAsInt())
                    .append("\"><h1>").append(escape(agreement.get("title").getAsString()))
                    .append("</h1><p>").append(escape(agreement.get("text").getAsString())).append("</p></section>");
        }
        html.append("<script>var q = new URLSearchParams(location.hash.replace(/^#\\/\\??/, ''));"
                + "var s = document.querySelector('section[data-app-key=\"' + q.get('appKey') + '\"][data-type=\"' + q.get('agreementType') + '\"][data-locale=\"' + q.get('locale') + '\"]')"
                + " || document.querySelector('section[data-app-key=\"' + q.get('appKey') + '\"][data-type=\"' + q.get('agreementType') + '\"]');"
                + "if (s) { s.hidden = false; document.title = s.querySelector('h1').textContent; }"
                + " else document.body.insertAdjacentHTML('beforeend', '<p>No such agreement</p>');</script></body></html>");
        return new Servers.Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
