package com.branoro.course.model;

/**
 * State of a course file's download, as stored under "state" in the file's extra JSON.
 */
public enum DownloadStateType {
    START(0),
    DOWNLOADING(1),
    PAUSE(2),
    DONE(3),
    ERROR(4);

    private final int type;

    DownloadStateType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The state with this number, or null for an unknown one. */
    public static DownloadStateType getType(int type) {
        for (DownloadStateType state : values()) {
            if (state.type == type) {
                return state;
            }
        }
        return null;
    }
}
