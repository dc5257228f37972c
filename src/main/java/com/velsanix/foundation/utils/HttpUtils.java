/*
 * Builds query strings and runs blocking GET and POST calls over HttpURLConnection; both requests
 * use 10-second connect and read timeouts, throw IOException on any status but 200 and disconnect
 * in finally. Encoding goes through HashUtils, with UTF-8 taking over when a charset name can't be
 * used.
 */
package com.velsanix.foundation.utils;

import android.os.Handler;

import com.dradebex.hgutils.hglog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Plain HTTP requests of the SDK (query strings, GET and POST of a text body).
 */
public class HttpUtils {

    /** "k1=v1&k2=v2" with keys and values URL-encoded in charset. */
    public static StringBuilder buildQuery(Map<String, String> params, String charset) {
        StringBuilder sb = new StringBuilder();
        // Null params give an empty builder, so requestGet then leaves the url unchanged.
        if (params == null) {
            return sb;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Puts '&' before every pair but the first; e.g. a=1 and b="x y" give "a=1&b=x+y", in
            // the map's iteration order.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(urlEncode(entry.getKey(), charset)).append('=')
                    .append(urlEncode(entry.getValue() == null ? "" : entry.getValue(), charset));
        }
        return sb;
    }

    /** GET url with params appended as a query; the body on 200, else an IOException. */
    public static String requestGet(Handler handler, String url, Map params, String requestTag) throws IOException {
        @SuppressWarnings("unchecked")
        String query = buildQuery((Map<String, String>) params, "UTF-8").toString();
        // Appends with '&' when the url already holds '?', else with '?', so a url ending in
        // "?x=1" plus "a=1" ends in "?x=1&a=1".
        String address = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        hglog.d("%s, %s", requestTag, address);
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            // Other 2xx codes fail here too; only 200 passes.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + address);
            }
            return RemoteDataLoader.readConnectionBody(conn);
        } finally {
            conn.disconnect();
        }
    }

    /** POSTs body (in charset, UTF-8 when it names none) to url; the body on 200, else an IOException. */
    public static String postBody(Handler handler, String url, String body, String charset) throws IOException {
        hglog.d("%s, %s", url, body);
        Charset cs;
        // A null, illegal or unsupported name makes forName throw, and UTF-8 is used instead.
        try {
            cs = Charset.forName(charset);
        } catch (Exception e) {
            cs = Charset.forName("UTF-8");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // A body starting with '{' after trimming is labelled JSON, any other body, null
            // included, form data; the header names the charset the body is then encoded in.
            conn.setRequestProperty("Content-Type", (body != null && body.trim().startsWith("{") ? "application/json" : "application/x-www-form-urlencoded") + "; charset=" + cs.name());
            OutputStream os = conn.getOutputStream();
            os.write((body == null ? "" : body).getBytes(cs));
            // The whole body is sent and the stream closed before the status is read.
            os.close();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + url);
            }
            return RemoteDataLoader.readConnectionBody(conn);
        } finally {
            conn.disconnect();
        }
    }

    public static String urlEncode(String text) {
        return urlEncode(text, "UTF-8");
    }

    static String urlEncode(String text, String charset) {
        try {
            // Only probes the name; if encoding itself then fails, HashUtils hands back the text
            // unencoded.
            Charset.forName(charset);
        } catch (Exception e) {
            charset = "UTF-8";
        }
        return HashUtils.encodeWithCharset(text, charset);
    }

    public static String urlDecode(String text) {
        return HashUtils.decodeWithCharset(text, "UTF-8");
    }
}
