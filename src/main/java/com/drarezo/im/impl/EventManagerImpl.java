/*
 * Forwards file events to the default EventBus instance and clears that bus's sticky events on
 * request.
 */
package com.drarezo.im.impl;

import com.drarezo.im.api.events.FileEvent;
import com.drarezo.im.api.manager.EventManager;
import com.branoro.agent.trace.core.AppMethodBeat;

import org.greenrobot.eventbus.EventBus;

/**
 * removeEvents() clears every sticky event on the default bus, not only file events.
 */
public class EventManagerImpl implements EventManager {

    private void postEvent(Object object) {
        AppMethodBeat.i(25097);
        EventBus.getDefault().post(object);
        AppMethodBeat.o(25097);
    }



    @Override
    public void postFileEvent(FileEvent event) {
        AppMethodBeat.i(25094);
        postEvent(event);
        AppMethodBeat.o(25094);
    }



    @Override
    public void removeEvents() {
        AppMethodBeat.i(25099);
        EventBus.getDefault().removeAllStickyEvents();
        AppMethodBeat.o(25099);
    }
}
