package com.drarezo.im.core;

/**
 * Answer to a request whose reply is routed by its sq through ImCallBackMap.
 */
public interface ImCallBack<T> {

    void callback(T result);
}
