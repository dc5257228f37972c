/*
 * Intent extra keys shared by the roaming screens, and the message sub types excluded when
 * querying roaming history.
 */
package com.drarezo.session.roaming;

import com.drarezo.im.api.type.MessageType;
import com.branoro.agent.trace.core.AppMethodBeat;

public class Roaming {
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_SID = "sid";

    /**
     * A new array is built on each call, so a caller can change its copy without affecting others.
     */
    public static int[] getFilterSubType() {
        AppMethodBeat.i(124715);
        int[] subType = new int[]{
                MessageType.SubType.MESSAGE_CHAT_ZOOM_CONFERENCE.getValue(),
                MessageType.SubType.MESSAGE_CHAT_ZOOM_CONFERENCE_END.getValue()
        };
        AppMethodBeat.o(124715);
        return subType;
    }
}
