/*
 * Returns the event manager instance that the client has registered for that type.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public final class EventManagerProvider {

    public static EventManager getEventManager() {
        return MIMClient.getManager(EventManager.class);
    }
}
