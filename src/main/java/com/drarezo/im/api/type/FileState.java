package com.drarezo.im.api.type;

/**
 * State of a message's file on this device. The glide decoder reads it back by name.
 */
public enum FileState {
    NONE,
    WAITING,
    PROCESS,
    DONE,
    ERROR,
    ERROR_EXPIRE,
    ERROR_BUCKET
}
