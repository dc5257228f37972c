package com.drarezo.im.api.listener;

/**
 * What the IM core asks of the app: whether a session may be prepared, who the user is, and where
 * to report an exception.
 */
public interface ImOptionListener extends ImListener {

    boolean prepareSession();

    String currentUsername();

    void report(Exception e);

    String nickName();
}
