/*
 * Session events with no thread annotations; each default forwards itself and its arguments to an
 * empty SessionListenerDispatch method.
 */
package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.IMSession;

public interface SessionListener extends ImListener {

    default void change(IMSession session) {

        SessionListenerDispatch.change(this, session);

    }

    default void clearAll() {

        SessionListenerDispatch.clearAll(this);

    }

    default void clear(String sessionId) {

        SessionListenerDispatch.clear(this, sessionId);

    }
}
