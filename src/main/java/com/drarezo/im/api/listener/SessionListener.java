package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.IMSession;

/**
 * Session callbacks carry no thread annotation, so implementations must not assume the main
 * thread.
 */
public interface SessionListener extends ImListener {

    void change(IMSession session);

    void clearAll();

    void clear(String sessionId);
}
