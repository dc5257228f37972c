/*
 * Turns the stream of errors from a failed request into a stream of re-login attempts. An expired
 * access token combined with a stored secret key starts the auto-login observable. Any other
 * error, or one past the retry limit, ends the stream with that error. The limit comes from the
 * maxRetryCount field of AbsRequestReLoginFunction.
 */
package com.branoro.map.sdk.rest.result;

import android.text.TextUtils;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.AbsRequestReLoginFunction;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.bean.ModuleBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Describe:重新登录
 */
@Deprecated
public final class RequestReLoginFunction extends AbsRequestReLoginFunction<PwdLogin> {

    public RequestReLoginFunction(  ) {
    }

    public RequestReLoginFunction(int maxRetryCount) {
        super(maxRetryCount);
    }

    @Override
    public ObservableSource<Result<PwdLogin>> apply(Observable<? extends Throwable> throwableObservable) {
        // Zipping with range(0, maxRetryCount + 1) limits how many errors get handled. With 1, the
        // first error may trigger re-login, and the next one is passed on as the error.
        return throwableObservable.zipWith(Observable.range(0, maxRetryCount + 1), new BiFunction<Throwable, Integer, Throwable>() {
            @Override
            public Throwable apply(@io.reactivex.annotations.NonNull Throwable throwable, @io.reactivex.annotations.NonNull Integer integer) throws Exception {
                // Once the index reaches maxRetryCount, the error is rethrown, which ends the
                // zipped stream with it instead of passing it on.
                if (integer >= maxRetryCount) {
                    if (throwable instanceof Exception) {
                        throw (Exception) throwable;
                    }
                    // Exceptions.propagate throws an Error as is and wraps any other non-Exception
                    // Throwable in a RuntimeException.
                    throw Exceptions.propagate(throwable);
                }
                return throwable;
            }
        }).flatMap(new Function<Throwable, ObservableSource<Result<PwdLogin>>>() {
            @Override
            public ObservableSource<Result<PwdLogin>> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                // Both checks are needed: without a secret key, no auto-login is tried, even for
                // an expired token.
                if (throwable instanceof AccessTokenExpiredException && !TextUtils.isEmpty(MapSDK.getSecretKey())) {
                    // Login runs on the io scheduler, and its result items are what this function
                    // emits.
                    return ModuleBean.getInstance(MapSDK.getContext()).getAutoLoginObservable().subscribeOn(Schedulers.io());
                }
                return Observable.error(throwable);
            }
        });
    }
}
