/*
 * Empty static defaults for SessionListener's three callbacks, each taking the listener as that.
 */
package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.IMSession;

public final class SessionListenerDispatch {

    public static void change(SessionListener that, IMSession session) {

    }


    public static void clearAll(SessionListener that) {

    }


    public static void clear(SessionListener that, String sessionId) {

    }
}
