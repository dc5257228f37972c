package com.drarezo.session.model;

import com.drarezo.base.BaseActivity;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.session.chat.ChatEnv;
import com.drarezo.session.chat.V5ChatCellHolder;

/**
 * One row of a chat message's long-press menu. Its label is its toString().
 */
public interface ChatPopupMenuAction {

    /**
     * Runs the action on the message at pos of the chat list.
     */
    void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int pos);

    /**
     * Whether the menu of this message offers the action.
     */
    boolean suit(ChatEnv env, IMMessage message, int pos);
}
