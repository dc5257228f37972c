package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;

/**
 * Told whether a group invitation or join request was handled.
 */
public interface TeamInviteListener extends ImListener {

    @MainThread
    default void onResult(boolean success) {
    }
}
