package com.branoro.serviceno.event;

/**
 * The chat of a service account was opened (inSession true) or left; its session's unread count
 * is cleared while it is open.
 */
public class ServiceInSessionEvent {

    private final int sid;
    private final boolean inSession;

    public ServiceInSessionEvent(int sid, boolean inSession) {
        this.sid = sid;
        this.inSession = inSession;
    }

    public int getSid() {
        return sid;
    }

    public boolean isInSession() {
        return inSession;
    }
}
