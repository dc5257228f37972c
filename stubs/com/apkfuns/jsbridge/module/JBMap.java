/*
 * Stand-in for the JsBridge library (com.apkfuns.jsbridge): a JSON object argument from the page.
 */
package com.apkfuns.jsbridge.module;

import org.json.JSONObject;

/**
 * Wraps a page JSON object; absent keys read as null, 0 or false.
 */
public class JBMap {
    private final JSONObject json;

    public JBMap(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getString(String key) {
        return json.optString(key, null);
    }

    public double getDouble(String key) {
        return json.optDouble(key, 0);
    }

    public int getInt(String key) {
        return json.optInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key, false);
    }

    public boolean hasKey(String key) {
        return json.has(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
