/*
 * Returns true only for chat file messages that this side sent and whose raw body text contains
 * "online":1. The check is a plain substring test, so a body spaced as "online": 1 does not match.
 * An exception, such as a null body on a file message, gives false.
 */
package com.drarezo.im.filter;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.branoro.agent.trace.core.AppMethodBeat;

public class OnLineFileSenderFilter implements MsgFilter {
    @Override
    public boolean filter(IMMessage msg) {
        AppMethodBeat.i(36749);
        try {
            boolean isOnlineFile = msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_FILE && msg.getBody().contains("\"online\":1");
            boolean isSender = isOnlineFile && msg.isSender();
            AppMethodBeat.o(36749);
            return isSender;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(36749);
        return false;
    }
}
