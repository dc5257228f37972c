/*
 * Wraps one HttpExchange so a handler can read the request in several ways. The body is read from
 * the stream once and cached, and the parameter and multipart maps are built on first use from
 * that cached copy, so any mix of params(), parts() and json() sees the same bytes. Parameters
 * come from the query first and then from a form body or from the non-file parts of a multipart
 * body, and these replace query values of the same name. uid() looks the token up in the "tokens"
 * object of the "sessions" document, using the first one present of the accessToken header, the
 * Authorization header and the accessToken parameter.
 */
package com.branoro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the stand-in servers, as a handler reads it: path variables, query and form
 * parameters, a JSON or multipart body, headers, and the account that the access token names.
 */
public final class Call {

    /** A part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public final Servers servers;
    public final HttpExchange exchange;
    private final Map<String, String> vars;
    private byte[] body;
    private Map<String, String> params;
    private Map<String, Part> parts;

    Call(Servers servers, HttpExchange exchange, Map<String, String> vars) {
        this.servers = servers;
        this.exchange = exchange;
        this.vars = vars;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    /** A "{name}" segment of the route's path ("**" for the rest of it). */
    public String var(String name) {
        return vars.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public byte[] body() throws IOException {
        if (body == null) {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                body = out.toByteArray();
            }
        }
        return body;
    }

    /** The query's parameters and those of a form body, the form's last. */
    public Map<String, String> params() throws IOException {
        if (params == null) {
            params = new LinkedHashMap<>();
            decode(exchange.getRequestURI().getRawQuery(), params);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body(), StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/")) {
                for (Part part : parts().values()) {
                    if (part.filename == null) params.put(part.name, part.text());
                }
            }
        }
        return params;
    }

    public String param(String name) throws IOException {
        return params().get(name);
    }

    /** The body as JSON (an empty object when there is none). */
    public JsonElement json() throws IOException {
        String text = new String(body(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
    }

    public JsonObject jsonObject() throws IOException {
        JsonElement json = json();
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The parts of a multipart body, by name. */
    public Map<String, Part> parts() throws IOException {
        if (parts == null) {
            parts = new LinkedHashMap<>();
            String type = header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at >= 0) {
                byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
                byte[] data = body();
                int start = indexOf(data, boundary, 0);
                while (start >= 0) {
                    int headersStart = start + boundary.length + 2;
                    int next = indexOf(data, boundary, headersStart);
                    if (next < 0) break;
                    int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                    String headers = new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                    String name = attribute(headers, "name");
                    parts.put(name, new Part(name, attribute(headers, "filename"),
                            Arrays.copyOfRange(data, headersEnd + 4, next - 2)));
                    start = next;
                }
            }
        }
        return parts;
    }

    /**
     * The account (uid) that the request's access token (header, Bearer authorization or
     * accessToken parameter) was issued to, or null when the token is missing or unknown (a token of an earlier data folder, or of a logged-out account).
     */
    public String uid() {
        String token = header("accessToken");
        if (token == null) token = header("Authorization");
        if (token == null) token = paramOrNull("accessToken");
        if (token == null) return null;
        if (token.startsWith("Bearer ")) token = token.substring(7);
        JsonObject tokens = servers.store.object("sessions").getAsJsonObject("tokens");
        return tokens != null && tokens.has(token) ? tokens.get(token).getAsString() : null;
    }

    private String paramOrNull(String name) {
        try {
            return param(name);
        } catch (IOException e) {
            return null;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) at = headers.indexOf(";" + name + "=\"");
        if (at < 0) return null;
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void decode(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
