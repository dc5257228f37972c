/*
 * RxJava mapping function that, for each Long it receives, hands that value and the captured
 * observable to IMUriFetcher's request-download lambda, then emits the same observable.
 */
package com.branoro.glide.model;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class DownloadRequestFunction implements Function {
    public final Observable observable;

    public DownloadRequestFunction(Observable observable) {
        this.observable = observable;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        Observable observable = this.observable;
        IMUriFetcher._lambda$requestDownload$0(observable, (Long) value);
        return observable;
    }
}
