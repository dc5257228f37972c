package com.drarezo.im.api.manager;

import com.drarezo.im.api.events.FileEvent;

/**
 * Posts file events on the IM event bus.
 */
public interface EventManager {

    void postFileEvent(FileEvent event);

    void removeEvents();
}
