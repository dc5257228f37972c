/*
 * Rx function that turns a stream of request errors into either an access-token renewal or an
 * error, with a cap on how many errors it handles. Each error is paired with a running count, and
 * past maxRetryCount the error is wrapped in a MaxRetryException. Only an
 * AccessTokenExpiredException, while MucSdk.canLogin() is true, leads to MucSdk's
 * renewAccessToken.
 */
package com.drarezo.muc.rx;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.MaxRetryException;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.AbsRequestReLoginFunction;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;

public final class RequestReLoginFunction extends AbsRequestReLoginFunction {

    public RequestReLoginFunction() {
    }

    public RequestReLoginFunction(int maxRetry) {
        super(maxRetry);
    }

    @Override
    public Object apply(Object o) throws Exception {
        AppMethodBeat.i(75123);
        // Raw entry point that casts its input to an Observable and delegates to the typed
        // overload.
        ObservableSource<Result<LoginInfo>> source = apply((Observable) o);
        AppMethodBeat.o(75123);
        return source;
    }

    public ObservableSource<Result<LoginInfo>> apply(Observable<? extends Throwable> observable) {
        AppMethodBeat.i(75122);
        // Counts run from 1 to maxRetryCount + 1. With maxRetryCount 1, the first error gets count
        // 1 and passes through unchanged, the second gets count 2 and becomes a MaxRetryException,
        // and zip stops after that pair.
        Observable zip = observable.zipWith(Observable.range(1, maxRetryCount + 1), (BiFunction<Throwable, Integer, Throwable>) (e, count) -> {
            AppMethodBeat.i(75125);
            if (count > maxRetryCount) {
                MaxRetryException exception = new MaxRetryException(e);
                AppMethodBeat.o(75125);
                return exception;
            }
            AppMethodBeat.o(75125);
            return e;
        }).flatMap(o -> {
            AppMethodBeat.i(75124);
            // Past the cap, this check sees the MaxRetryException built from the original error
            // rather than the original. Every other error, and an expired token when login is not
            // possible, is re-emitted through Observable.error.
            if (o instanceof AccessTokenExpiredException) {
                if (MucSdk.canLogin()) {
                    Observable<Result<LoginInfo>> renewAccessToken = MucSdk.getInstance().renewAccessToken();
                    AppMethodBeat.o(75124);
                    return renewAccessToken;
                }
            }
            Observable<Result<LoginInfo>> errorObserver = Observable.error(o);
            AppMethodBeat.o(75124);
            return errorObserver;
        });
        AppMethodBeat.o(75122);
        return zip;
    }

}
