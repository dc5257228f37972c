/*
 * Breaks an absolute URL into protocol, host, port, path, fragment and a decoded query map, lets
 * callers change the host, port and parameters, and rebuilds the string in build. Parameter names
 * keep their first-seen order and repeated names keep all their values. A parameter set through
 * updateParamsWithOutEncode is written raw even by toString, and an empty or null host makes the
 * rebuilt string start at the path.
 */
package com.branoro.common.sdk.util;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads and edits the query of an absolute URL and builds it again, with its values encoded
 * ({@link #toString()}) or as they are ({@link #toStringWithOutEncode()}). Clearing the host leaves
 * the path and query only.
 */
public class URLParser {
    private final String protocol;
    private String host;
    private int port;
    private final String path;
    private final String ref;
    /**
     * Values of a repeated name are grouped, so "a=1&b=2&a=3" rebuilds as "a=1&a=3&b=2".
     */
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    /**
     * Parameters whose values are written as given, never encoded.
     */
    private final Set<String> rawParams = new HashSet<>();

    public URLParser(String url) throws MalformedURLException {
        // java.net.URL throws MalformedURLException for text without a known protocol.
        URL parsed = new URL(url);
        protocol = parsed.getProtocol();
        host = parsed.getHost();
        // getPort gives -1 when the URL names no port; build writes a port only above zero.
        port = parsed.getPort();
        path = parsed.getPath();
        ref = parsed.getRef();
        String query = parsed.getQuery();
        if (query != null && !query.isEmpty()) {
            // Empty pairs are skipped, and a pair without '=' gets an empty value: "a=1&&b" gives
            // a=1 and b="".
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                // Only the first '=' splits, so "x=a=b" has the value "a=b".
                int index = pair.indexOf('=');
                String key = Uri.decode(index < 0 ? pair : pair.substring(0, index));
                String value = index < 0 ? "" : Uri.decode(pair.substring(index + 1));
                List<String> values = params.get(key);
                if (values == null) {
                    values = new ArrayList<>();
                    params.put(key, values);
                }
                values.add(value);
            }
        }
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * The first value of the parameter, or null.
     */
    public String getParam(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public void addParam(String name, String value) {
        List<String> values = params.get(name);
        if (values == null) {
            values = new ArrayList<>();
            params.put(name, values);
        }
        values.add(value);
    }

    /**
     * Replaces the parameter's values (adds it when missing).
     */
    public void updateParams(String name, String... values) {
        params.put(name, new ArrayList<>(Arrays.asList(values)));
        // Dropping the raw mark makes these values encoded again by toString.
        rawParams.remove(name);
    }

    /**
     * As {@link #updateParams}, but the values are written as they are, even by toString.
     */
    public void updateParamsWithOutEncode(String name, String... values) {
        params.put(name, new ArrayList<>(Arrays.asList(values)));
        rawParams.add(name);
    }

    private String build(boolean encode) {
        StringBuilder builder = new StringBuilder();
        if (host != null && !host.isEmpty()) {
            builder.append(protocol).append("://").append(host);
            if (port > 0) {
                builder.append(':').append(port);
            }
        }
        builder.append(path);
        boolean first = true;
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            boolean encodeThis = encode && !rawParams.contains(entry.getKey());
            for (String value : entry.getValue()) {
                builder.append(first ? '?' : '&');
                first = false;
                builder.append(encodeThis ? Uri.encode(entry.getKey()) : entry.getKey()).append('=');
                // A null value still writes "name=" with nothing after it.
                if (value != null) {
                    builder.append(encodeThis ? Uri.encode(value) : value);
                }
            }
        }
        if (ref != null) {
            // The fragment is appended as parsed, never encoded.
            builder.append('#').append(ref);
        }
        return builder.toString();
    }

    public String toStringWithOutEncode() {
        return build(false);
    }

    @Override
    public String toString() {
        return build(true);
    }
}
