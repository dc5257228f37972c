package com.drarezo.imfile.api;

import io.reactivex.Observable;

/**
 * Builds one file request: start() hands it to the file core; get() starts it on subscription
 * and gives its final event (done, error or cancel).
 */
public interface RequestBuilder {

    void start();

    Observable<IMFileEvent> get();
}
