/*
 * Returns the SidManager that MIMClient.getManager gives for SidManager.class.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public final class SidManagerAccessor {
    public static SidManager getSidManager() {
        return MIMClient.getManager(SidManager.class);
    }
}
