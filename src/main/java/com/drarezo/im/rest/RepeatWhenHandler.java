/*
 * Shared through INSTANCE. It returns the completion signals unchanged, so the source restarts at
 * once after each completion and the chain ends only on an error or disposal.
 */
package com.drarezo.im.rest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

// Resubscribes each time the source completes
final class RepeatWhenHandler implements Function<Observable<Object>, ObservableSource<?>> {
    static final RepeatWhenHandler INSTANCE = new RepeatWhenHandler();

    private RepeatWhenHandler() {
    }

    @Override
    public final ObservableSource<?> apply(Observable<Object> v) {
        return v;
    }
}
