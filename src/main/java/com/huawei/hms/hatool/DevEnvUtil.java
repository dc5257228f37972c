/*
 * Supplies a build suffix: getDevSuffix returns "-dev" only when debugEnabled is true, and the
 * static block fixes it to false, so callers get "".
 */
package com.huawei.hms.hatool;

import com.branoro.agent.trace.core.AppMethodBeat;

public class DevEnvUtil {
    public static final Boolean debugEnabled;

    static {
        AppMethodBeat.i(71327);
        debugEnabled = Boolean.FALSE;
        AppMethodBeat.o(71327);
    }

    public static String getDevSuffix() {
        AppMethodBeat.i(71326);
        if (debugEnabled) {
            AppMethodBeat.o(71326);
            return "-dev";
        }
        AppMethodBeat.o(71326);
        return "";
    }
}
