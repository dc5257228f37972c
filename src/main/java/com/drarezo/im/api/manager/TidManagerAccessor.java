/*
 * Returns the TidManager that MIMClient.getManager gives for TidManager.class.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public final class TidManagerAccessor {
    public static TidManager getTidManager() {
        return MIMClient.getManager(TidManager.class);
    }
}
