package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;

import com.drarezo.im.api.model.TeamInfo;

import java.util.List;

/**
 * Told on the main thread when the list of the user's groups was loaded from the server, or
 * could not be.
 */
public interface TeamLoadedListener extends ImListener {

    @MainThread
    default void success(List<TeamInfo> teams) {
    }

    @MainThread
    default void failed() {
    }
}
