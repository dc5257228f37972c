/*
 * Transformer that adds token-expiry handling to a request stream: each Result goes through
 * CheckReLoginFunction, and any error, including an expiry turned into an error there, is handed
 * to the supplied re-login function through retryWhen. Whether and how often the upstream is
 * resubscribed is decided by that function.
 */
package com.drarezo.http.rx;

import androidx.annotation.NonNull;

import com.drarezo.http.result.Result;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * 令牌过期retry
 */
public class ExpiredRetry<T extends Result> implements ObservableTransformer<T, T> {
    private final AbsRequestReLoginFunction<?> function;
    private final int[] customExpireCode;
    private static final int DEFAULT_MAX_RETRY = 1;

    public ExpiredRetry(@NonNull AbsRequestReLoginFunction<?> function) {
        // One retry and no custom expiry codes.
        this(function, DEFAULT_MAX_RETRY);
        AppMethodBeat.i(21030);
        AppMethodBeat.o(21030);
    }

    /**
     * 令牌过期retry
     *
     * @param function       retry策略
     * @param customExpireCode 自定义failCode
     */
    public ExpiredRetry(@NonNull AbsRequestReLoginFunction<?> function, int maxRetryCount, int... customExpireCode) {
        AppMethodBeat.i(21031);
        this.function = function;
        // Writes the count into the passed function itself, so one function shared by several
        // ExpiredRetry instances keeps the last count set.
        this.function.setMaxRetryCount(maxRetryCount);
        this.customExpireCode = customExpireCode;
        AppMethodBeat.o(21031);
    }

    @NonNull
    @Override
    public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
        AppMethodBeat.i(21032);
        ObservableSource<T> observableSource = upstream
                .flatMap(new CheckReLoginFunction<>(customExpireCode))
                .retryWhen(function);
        AppMethodBeat.o(21032);
        return observableSource;
    }
}
