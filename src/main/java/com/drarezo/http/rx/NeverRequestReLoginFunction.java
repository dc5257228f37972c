/*
 * Retry policy that never repeats a request: every error arriving on the retryWhen signal is
 * re-emitted as an error, which ends the stream with that same throwable. maxRetryCount is
 * ignored.
 */
package com.drarezo.http.rx;

import com.drarezo.http.result.Result;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 令牌失效不请求重新登录
 */
public final class NeverRequestReLoginFunction<T> extends AbsRequestReLoginFunction {

    public NeverRequestReLoginFunction() {
    }


    private NeverRequestReLoginFunction(int maxRetryCount) {
        super(maxRetryCount);
    }

    @Override
    public Object apply(Object o) throws Exception {
        AppMethodBeat.i(20281);
        // Raw override needed because the class extends the raw base type; the argument is cast
        // unchecked to Observable.
        ObservableSource<Result<T>> source = apply((Observable) o);
        AppMethodBeat.o(20281);
        return source;
    }

    public ObservableSource<Result<T>> apply(Observable<? extends Throwable> observable) {
        AppMethodBeat.i(20279);
        Observable<Result<T>> result = observable.flatMap(new Function<Throwable, Observable<Result<T>>>() {
            @Override
            public Observable<Result<T>> apply(Throwable throwable) throws Exception {
                AppMethodBeat.i(21887);
                // Emitting an error rather than an item is what tells retryWhen not to
                // resubscribe.
                Observable<Result<T>> observable1 = Observable.error(throwable);
                AppMethodBeat.o(21887);
                return observable1;
            }
        });
        AppMethodBeat.o(20279);
        return result;
    }
}
