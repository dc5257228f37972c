package com.branoro.map.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store that web modules write through the "saveH5Info", "getH5Info" and
 * "cleanH5Info" actions.
 */
public class PreferencesUtil {
    private static final String PREF_NAME = "h5_info";

    private PreferencesUtil() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setValue(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /** @return the stored value, or an empty string */
    public static String getValue(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void removeValue(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
