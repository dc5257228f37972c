package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;

/**
 * Told on the main thread of the new total of unread messages.
 */
public interface UnreadListener extends ImListener {

    @MainThread
    default void change(int count) {
    }
}
