package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;

/**
 * Sees the raw JSON of every message request the chat manager sends.
 */
public interface ExMessageListener extends ImListener {

    @MainThread
    default void onResult(String body) {
    }
}
