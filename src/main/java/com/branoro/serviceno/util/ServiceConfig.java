/*
 * Thin wrapper over the private SharedPreferences file named by CONFIG_NAME, storing string and
 * boolean values under caller-supplied keys such as the constants declared here.
 */
package com.branoro.serviceno.util;

import android.content.Context;

public class ServiceConfig {
    public static final String CONFIG_NAME = "service_config";
    public static final String USER_SERVICE_RECEIVE = "user_service_receive";
    public static final String SYS_DOMAIN = "sys_domain";

    private Context context;

    public ServiceConfig(Context context) {
        this.context = context;
    }

    public void config(String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following get already sees the new value.
        context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void config(String key, boolean value) {
        context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public String get(String key) {
        // Missing keys yield null here and false from getBoolean.
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public boolean getBoolean(String key) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
