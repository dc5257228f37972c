package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;

/**
 * Asked to refresh a session (with its last message) whose stored language differs from the
 * app's current language.
 */
public interface SessionUpdateListener extends ImListener {

    default void update(IMSession session, IMMessage message) {

    }
}
