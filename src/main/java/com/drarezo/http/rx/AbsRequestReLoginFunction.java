/*
 * Base for retryWhen handlers that decide whether a request is repeated after a login expiry,
 * holding maxRetryCount, which defaults to 1 and is overwritten by ExpiredRetry.
 */
package com.drarezo.http.rx;

import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public abstract class AbsRequestReLoginFunction<T> implements Function<Observable<? extends Throwable>, ObservableSource<Result<T>>> {
    protected int maxRetryCount = 1;

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public AbsRequestReLoginFunction(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public AbsRequestReLoginFunction() {
    }
}
