/*
 * Returns whatever MIMClient.getManager yields when asked for MessageManager.class.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public final class MessageManagerAccessor {
    public static MessageManager getMessageManager() {
        return MIMClient.getManager(MessageManager.class);
    }
}
