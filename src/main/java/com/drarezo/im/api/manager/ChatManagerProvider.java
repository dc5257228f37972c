/*
 * Returns the chat manager instance registered with the client for that type.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public final class ChatManagerProvider {

    public static ChatManager getChatManager() {
        return MIMClient.getManager(ChatManager.class);
    }
}
