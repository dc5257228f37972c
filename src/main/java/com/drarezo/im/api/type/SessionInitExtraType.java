/*
 * Defines the two session-init extra values, create and clear, and checks whether an extra string
 * is one of them, with the check wrapped in AppMethodBeat trace calls.
 */
package com.drarezo.im.api.type;

import com.drarezo.im.api.utils.ImTextUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SessionInitExtraType {
    /** 创建会话 */
    public static final String CREATE = "create";
    /** 清空会话 */
    public static final String CLEAR = "clear";

    /**
     * Returns true only when extra matches CREATE or CLEAR as tested by ImTextUtils.equals.
     */
    public static boolean inLocalExtra(String extra) {
        AppMethodBeat.i(22548);
        boolean result = ImTextUtils.equals(CREATE, extra) || ImTextUtils.equals(CLEAR, extra);
        AppMethodBeat.o(22548);
        return result;
    }
}
