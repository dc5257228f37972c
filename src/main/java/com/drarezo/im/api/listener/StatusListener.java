package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;

import com.drarezo.im.api.type.StatusCode;

/**
 * Told on the main thread each time the IM connection status changes.
 */
public interface StatusListener extends ImListener {

    @MainThread
    default void change(StatusCode statusCode) {
    }
}
