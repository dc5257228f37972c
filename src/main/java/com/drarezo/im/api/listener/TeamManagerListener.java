package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;

/**
 * Told on the main thread when managers were added to or removed from a group.
 */
public interface TeamManagerListener extends ImListener {

    @MainThread
    default void add(String teamId, String from, String[] accounts) {
    }

    @MainThread
    default void remove(String teamId, String from, String[] accounts) {
    }
}
