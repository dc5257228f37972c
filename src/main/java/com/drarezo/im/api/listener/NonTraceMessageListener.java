package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;

import com.drarezo.im.api.model.IMMessage;

/**
 * Told on the main thread when a non-trace (burn after reading) message has been read.
 */
public interface NonTraceMessageListener extends MessageListener {

    @MainThread
    default void read(IMMessage message) {
    }
}
