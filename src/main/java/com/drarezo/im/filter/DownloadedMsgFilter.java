/*
 * Detects peer-to-peer file-tip notifications whose file is already on record. It rebuilds the
 * message body from three JSON fields into one delimited key. It then asks the message manager
 * whether any stored message already has exactly that body. Other subtypes, non-object bodies and
 * any exception yield false.
 */
package com.drarezo.im.filter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.utils.GsonHelper;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * @see MsgFilter
 */
public class DownloadedMsgFilter implements MsgFilter {

    @Override
    public boolean filter(IMMessage msg) {
        AppMethodBeat.i(35235);
        // Only file-tip notifications are checked, and every other subtype returns false with its
        // body untouched.
        if (msg.getMessageSubType() != MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP) {
            AppMethodBeat.o(35235);
            return false;
        }
        try {
            JsonElement bodyElement = msg.getBodyElement();
            if (bodyElement == null || !bodyElement.isJsonObject()) {
                AppMethodBeat.o(35235);
                return false;
            }
            JsonObject body = bodyElement.getAsJsonObject();
            String sid = GsonHelper.getString(body, "sid");
            String tid = GsonHelper.getString(body, "taskId");
            // The key has the form fName|,|taskId|,|sid, for example a.pdf|,|t1|,|s1. The body is
            // replaced before the lookup, so the message keeps this form whether the result is
            // true or false.
            String newBody = GsonHelper.getString(body, "fName") + "|,|" + tid + "|,|" + sid;
            msg.setBody(newBody);
            // The result is true when the count is one or more, and false when it is zero.
            boolean empty = MessageManagerAccessor.getMessageManager().countByBody(newBody) > 0;
            AppMethodBeat.o(35235);
            return empty;
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        AppMethodBeat.o(35235);
        return false;
    }
}
