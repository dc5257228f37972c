/*
 * Builds a two-part sid by joining two ids with a vertical bar.
 */
package com.drarezo.im.core;

import com.branoro.agent.trace.core.AppMethodBeat;

public class ImSidDelimiter {

    public static final String getDelimiter() {
        return "|";
    }

    /**
     * No escaping is done: ("a", "b") gives "a|b", and a null part appears as "null".
     */
    public static final String createSidWithDelimiter(String u1, String u2) {
        AppMethodBeat.i(33572);
        StringBuilder sb = new StringBuilder();
        sb.append(u1);
        String join = ImSidDelimiter.getDelimiter();
        sb.append(join);
        sb.append(u2);
        String each = sb.toString();
        AppMethodBeat.o(33572);
        return each;
    }
}
