/*
 * Returns whatever MIMClient.getManager yields when asked for TrafficManager.class.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public final class TrafficManagerAccessor {
    public static TrafficManager getTrafficManager() {
        return MIMClient.getManager(TrafficManager.class);
    }


}
