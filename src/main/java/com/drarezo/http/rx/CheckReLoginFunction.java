/*
 * flatMap step that inspects each Result with ErrorHandler.parseResult and turns a login-expiry
 * response into an error signal, so a downstream retryWhen can react to it; other results pass
 * through unchanged.
 */
package com.drarezo.http.rx;

import androidx.annotation.NonNull;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.result.Result;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class CheckReLoginFunction<T extends Result> implements Function {
    /**
     * Passed unchanged to ErrorHandler.parseResult for every result; an empty array when no codes
     * are given.
     */
    private final int[] customExpireCode;

    public CheckReLoginFunction(int... customExpireCode) {
        this.customExpireCode = customExpireCode;
    }

    @Override
    public Object apply(@NonNull Object o) throws Exception {
        AppMethodBeat.i(20592);
        // The raw Function signature lets flatMap accept this; the cast is unchecked, so a
        // non-Result item fails with ClassCastException.
        ObservableSource<T> source = apply((T) o);
        AppMethodBeat.o(20592);
        return source;
    }

    public ObservableSource<T> apply(@NonNull T result) {
        AppMethodBeat.i(20590);
        AccessTokenExpiredException exception = ErrorHandler.parseResult(result, customExpireCode);
        Observable<T> observable;
        if (exception != null) {
            observable = Observable.error(exception);
        } else {
            observable = Observable.just(result);
        }
        AppMethodBeat.o(20590);
        return observable;
    }
}
