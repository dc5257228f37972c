/*
 * Screens chat task notices by mention. A task notice whose atIds array lacks the current username
 * yields true. Task updates, an empty username, non-object bodies, parse errors and every other
 * subtype yield false. The private containsId helper does the exact-match scan over the array.
 */
package com.drarezo.im.filter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.utils.GsonHelper;
import com.branoro.agent.trace.core.AppMethodBeat;

public class NotAtMeMsgFilter implements MsgFilter {
    @Override
    public boolean filter(IMMessage msg) {
        AppMethodBeat.i(19601);
        if (msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TASK_NOTICE) {
            try {
                JsonElement bodyElement = msg.getBodyElement();
                if (bodyElement == null || !bodyElement.isJsonObject()) {
                    AppMethodBeat.o(19601);
                    return false;
                }
                JsonObject body = bodyElement.getAsJsonObject();
                String bus_type = GsonHelper.getString(body, "bus_type");
                // Notices whose bus_type is TASK_UPDATE return false whatever atIds holds, so an
                // update is never screened by mention.
                if (ImTextUtils.equals(bus_type,"TASK_UPDATE")) {
                    AppMethodBeat.o(19601);
                    return false;
                }
                // With an empty username there is nothing to match against, so the notice returns
                // false instead of being treated as not mentioning anyone.
                if (ImTextUtils.isEmpty(MIMClient.getUsername())) {
                    AppMethodBeat.o(19601);
                    return false;
                }
                JsonArray atIdsArray = GsonHelper.getJsonArray(body, "atIds");
                // Each ID is compared whole with the username. A null array throws here, and the
                // catch keeps the message.
                if (!containsId(atIdsArray, MIMClient.getUsername())) {
                    AppMethodBeat.o(19601);
                    return true;
                }
            } catch (Exception e) {
                LogManagerAccessor.getLogManager().e(e);
                AppMethodBeat.o(19601);
                return false;
            }
        }
        AppMethodBeat.o(19601);
        return false;
    }

    /**
     * A linear scan that skips nulls and non-primitive elements, so nested objects or arrays never
     * match. For example, ["u1","u2"] with id u2 returns true, and an empty array returns false.
     */
    private static boolean containsId(JsonArray ids, String id) {
        for (JsonElement element : ids) {
            if (element != null && element.isJsonPrimitive() && id.equals(element.getAsString())) {
                return true;
            }
        }
        return false;
    }
}
