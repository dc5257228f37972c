/*
 * Checks each item of an RxJava stream, in the shape of a flatMap function. An ImResult whose code
 * is not 0 becomes an error carrying that code and message, and every other item passes through
 * unchanged.
 */
package com.drarezo.im.rest;

import com.drarezo.im.api.exception.ImHttpException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ImFunction<T> implements Function<T, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(T o) throws Exception {
        return handleResult(o);
    }

    /**
     * Calls the showToast hook before emitting the error so a subclass can report it; the base
     * hook does nothing.
     */
    public Observable<T> onError(Exception e) {
        showToast(e);
        return Observable.error(e);
    }

    public ObservableSource<T> handleResult(T o) throws Exception {
        if (o instanceof ImResult) {
            ImResult imResult = ((ImResult) o);
            int code = imResult.getCode();
            String msg = imResult.getMsg();
            if (code != 0) {
                return onError(new ImHttpException(code, msg));
            }
            return Observable.just(o);
        }
        return Observable.just(o);
    }

    public boolean showToast(Throwable e) {
        return false;
    }
}
