/*
 * Returns the SqManager that MIMClient.getManager gives for SqManager.class.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public final class SqManagerAccessor {
    public static SqManager getSqManager() {
        return MIMClient.getManager(SqManager.class);
    }
}
