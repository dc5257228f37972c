package com.branoro.commonui.event;

/**
 * A session's messages were read elsewhere; its unread state is brought up to date.
 */
public class SessionUpdateReadEvent {
    public final String sid;

    public SessionUpdateReadEvent(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }
}
