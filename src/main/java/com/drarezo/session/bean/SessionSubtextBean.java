/*
 * Builds the subtitle text shown for a session's message. getSessionSubtext handles recalled
 * messages first, choosing the wording by whether the current user sent the message and whether
 * the session ID resolves to a group chat. Every other message goes to getSubText, which picks
 * text by message type.
 */
package com.drarezo.session.bean;

import android.content.Context;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.session.chat.ChatMessageHelper;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.utils.GroupUtil;

public class SessionSubtextBean {

    /**
     * 消息的副标题
     */
    public static String getSessionSubtext(Context context, IMMessage message) {
        AppMethodBeat.i(115273);
        // For recalled messages the sender check comes first, so the sender sees the own-recall
        // string in any session type. Otherwise group chats name the sender through getFName, and
        // all other session types get a generic withdrawn string.
        if (message.getDeliveryStateType() == IMMessage.DeliveryState.MSG_RECALL) {
            String appKey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(message.getSId());
            SidType sidType = SidManagerAccessor.getSidManager().getType(message.getSId(), appKey, MIMClient.getAppKey());
            if (message.isSender()) {
                String string = context.getString(R.string.you_msg_recall);
                AppMethodBeat.o(115273);
                return string;
            }
            if (sidType == SidType.GROUPCHAT) {
                String string = context.getString(R.string.msg_recall, message.getFName());
                AppMethodBeat.o(115273);
                return string;
            } else {
                String string = context.getString(R.string.mc_h_withdrawed_message);
                AppMethodBeat.o(115273);
                return string;
            }
        }
        String sessionSubText = getSubText(context, message);
        AppMethodBeat.o(115273);
        return sessionSubText;
    }

    /**
     * 获取消息副标题，可以把一些消息归类显示
     */
    public static String getSubText(Context context, IMMessage message) {
        AppMethodBeat.i(115274);
        String subText;
        MessageType messageType = message.getMessageType();
        // Chat messages and normal notifications share the common text helper, called with true as
        // its third argument.
        if (messageType == MessageType.MESSAGE_CHAT || messageType == MessageType.MESSAGE_NOTIFICATION_NORMAL) {
            subText = ChatMessageHelper.getCommonText(context, message, true);
        } else if (messageType == MessageType.MESSAGE_NOTIFICATION_GROUP) {
            String appKey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(message.getSId());
            SidType type = SidManagerAccessor.getSidManager().getType(message.getSId(), appKey, MIMClient.getAppKey());
            StringBuilder builder = new StringBuilder();
            // Only GROUPCHAT and GROUP_NOTICE sessions add notice text. Any other session type
            // leaves the builder empty, so the subtitle is an empty string.
            switch (type) {
                case GROUPCHAT:
                case GROUP_NOTICE:
                    builder.append(GroupUtil.getNotice(context, message));
                    break;
            }
            subText = builder.toString();
        } else {
            // Unrecognised message types get a localized label wrapped in square brackets.
            subText = "[" + context.getString(R.string.mc_chat_unknown_type) + "]";
        }
        AppMethodBeat.o(115274);
        return subText;
    }
}
