/*
 * Returns whatever MIMClient.getManager yields when asked for SessionManager.class.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public final class SessionManagerAccessor {
    public static SessionManager getSessionManager() {
        return MIMClient.getManager(SessionManager.class);
    }
}
