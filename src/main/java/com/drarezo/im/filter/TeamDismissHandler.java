/*
 * Tracks groups the user has left or that were dismissed, and screens chat messages against that
 * cache by session id. Dismiss and leave notices add the id, and a join notice removes it. A chat
 * message returns true when its id is cached. Group notifications themselves always return false,
 * while expired no-trace chat messages return true.
 */
package com.drarezo.im.filter;

import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.core.ImGroupNotice;
import com.branoro.agent.trace.core.AppMethodBeat;

public class TeamDismissHandler implements MsgFilter {


    /**
     * @return true时，msg不被save处理
     */
    @Override
    public boolean filter(IMMessage msg) {
        AppMethodBeat.i(4726);
        if (msg.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP) {
            switch (msg.getMessageSubType()) {
                //自己被踢出群，解散群
                case MESSAGE_NOTIFICATION_GROUP_DISMISSED:
                // Leaving and dismissal share one path, so both are cached the same way. A later
                // join notice for the same session id clears the entry again.
                case MESSAGE_NOTIFICATION_GROUP_P2P_LEAVED:
                    ImGroupNotice.cacheDismissTeamId(msg.getSId());
                    break;
                case MESSAGE_NOTIFICATION_GROUP_P2P_JOINED:
                    ImGroupNotice.removeDismissTeamId(msg.getSId());
                    break;
            }
        } else if (msg.getMessageType() == MessageType.MESSAGE_CHAT) {
            // When NonTraceManager reports -1 for this message id, a no-trace text or image
            // returns true before the dismissal check runs.
            if ((msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_NON_TRACE_TEXT || msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE)
                    && NonTraceManager.Companion.get().remainingTime(msg.getMid()) == -1) {
                AppMethodBeat.o(4726);
                return true;
            }
            //过滤是否已解散
            boolean dismissTeam = ImGroupNotice.isDismissTeam(msg.getSId());
            AppMethodBeat.o(4726);
            return dismissTeam;
        }
        AppMethodBeat.o(4726);
        return false;
    }


}
