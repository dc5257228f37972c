package com.branoro.commonui.event;

/**
 * The wallet token, posted when it has been got.
 */
public class WTokenEvent {
    private final String token;

    public WTokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
