package com.drarezo.muc.api.callback;

/**
 * Result of an account SDK call: success with its model, or error.
 */
public interface MucCallback {

    void success(Object model);

    void error(Throwable e);
}
