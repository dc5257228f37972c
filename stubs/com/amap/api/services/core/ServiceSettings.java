// Stand-in for the AMap search SDK (com.amap.api.services), a vendor cloud service: its searches ask the
// search service at the address of the setting amap.services.url (this machine's stand-in servers by default).
package com.amap.api.services.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class ServiceSettings {
    public static final String CHINESE = "zh-CN";
    public static final String ENGLISH = "en";
    private static final ServiceSettings INSTANCE = new ServiceSettings();
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private String language = CHINESE;
    private int connectionTimeOut = 20000;
    private int soTimeOut = 20000;

    public static ServiceSettings getInstance() { return INSTANCE; }

    /**
     * Both privacy flags are only stored here and no search checks them, whereas AMap's search
     * objects throw an AMapException until privacy has been shown and agreed.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /**
     * The language is stored but never sent with a request in this stub, unlike AMap, whose
     * searches answer in the set language.
     */
    public void setLanguage(String language) { this.language = language; }
    public String getLanguage() { return language; }
    public void setConnectionTimeOut(int timeout) { connectionTimeOut = timeout; }
    public void setSoTimeOut(int timeout) { soTimeOut = timeout; }

    /** GETs the search service's path with the given parameters and returns its JSON answer. */
    public static JSONObject request(String path, Map<String, String> params) throws AMapException {
        StringBuilder address = new StringBuilder(System.getProperty("amap.services.url", "http://localhost:8080/amap/")).append(path);
        try {
            char separator = '?';
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() == null) continue;
                address.append(separator).append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                separator = '&';
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
            connection.setConnectTimeout(INSTANCE.connectionTimeOut);
            connection.setReadTimeout(INSTANCE.soTimeOut);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new AMapException(AMapException.AMAP_CLIENT_NETWORK_EXCEPTION, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
        } catch (JSONException e) {
            throw new AMapException(e.getMessage(), AMapException.CODE_AMAP_CLIENT_ERRORCODE_MISSSING);
        }
    }
}
