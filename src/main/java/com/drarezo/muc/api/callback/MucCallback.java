package com.drarezo.muc.api.callback;

/**
 * Result of an account SDK call: success with its model, or error.
 */
public interface MucCallback<T> {

    void success(T model);

    void error(Throwable e);
}
