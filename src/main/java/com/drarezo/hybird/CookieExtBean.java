/*
 * Holds one process-wide map of extra cookie name/value pairs that any code can add to, read or
 * empty through static methods.
 */
package com.drarezo.hybird;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public class CookieExtBean {

    private static Map<String, String> extCookies;

    static {
        AppMethodBeat.i(102229);
        extCookies = new HashMap<>();
        AppMethodBeat.o(102229);
    }

    public static void clear() {
        AppMethodBeat.i(102227);
        extCookies.clear();
        AppMethodBeat.o(102227);
    }

    /**
     * Returns the live map, not a copy. Later setCookie or clear calls show through it, and
     * changes made through it affect every other caller.
     */
    public static Map<String, String> getCookies() {
        return extCookies;
    }

    /**
     * A key already present has its value replaced. HashMap also accepts null keys and values.
     */
    public static void setCookie(String key, String value) {
        AppMethodBeat.i(102226);
        extCookies.put(key, value);
        AppMethodBeat.o(102226);
    }
}
