package com.evvavio.utlis;

import android.util.SparseArray;

/**
 * User messages of the map screens, by number.
 */
public class StringTable {
    private static final SparseArray<String> STRINGS = new SparseArray<>();

    static {
        STRINGS.put(18, "No matching place was found");
        STRINGS.put(20, "Route planning failed: network error");
        STRINGS.put(21, "Search failed: network error");
    }

    /** The message numbered id, or "" for an unknown number. */
    public static String getString(int id) {
        return STRINGS.get(id, "");
    }
}
