package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.IMSession;

import java.util.List;

/**
 * Callbacks of a SessionLoader: sessions ready before they are shown, the final list with its
 * unread count, and a reset of the list.
 */
public interface SessionLoaderListener extends ImListener {

    default void onPrepare(List<IMSession> sessions) {

    }

    default void onFinished(int count, List<IMSession> sessions) {

    }

    default void onReset(int count) {

    }
}
