package com.drarezo.im.api.type;

/**
 * Which sessions a session loader shows; the value doubles as the id of its cursor loader.
 */
public enum SessionFilterType {
    ALL(0),
    UNREAD(1),
    GROUP(2),
    SERVICE_NO(3);

    private final int value;

    SessionFilterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
