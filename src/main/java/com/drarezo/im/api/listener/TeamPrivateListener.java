package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;

/**
 * Told on the main thread when someone joined a face-to-face (private code) group.
 */
public interface TeamPrivateListener extends ImListener {

    @MainThread
    default void onResult(String teamId, String account, String appKey) {
    }
}
