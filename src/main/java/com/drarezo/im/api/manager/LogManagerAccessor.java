/*
 * Returns the LogManager that MIMClient.getManager gives for LogManager.class.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public final class LogManagerAccessor {
    public static LogManager getLogManager() {
        return MIMClient.getManager(LogManager.class);
    }
}
