/*
 * Expired-token retry policy built on ExpiredRetry and wired to a RequestReLoginFunction whose
 * error cap defaults to 1.
 */
package com.drarezo.muc.rx;

import androidx.annotation.NonNull;

import com.drarezo.http.result.Result;
import com.drarezo.http.rx.AbsRequestReLoginFunction;
import com.drarezo.http.rx.ExpiredRetry;
import com.branoro.agent.trace.core.AppMethodBeat;

public final class Retry<T extends Result> extends ExpiredRetry<T> {

    private static final int DEFAULT_MAX_RETRY = 1;

    public Retry() {
        // With no arguments the cap is DEFAULT_MAX_RETRY, which is 1. The int constructor passes
        // its count to the function only.
        super(new RequestReLoginFunction(DEFAULT_MAX_RETRY));
        AppMethodBeat.i(74790);
        AppMethodBeat.o(74790);
    }

    public Retry(int maxRetryCount) {
        super(new RequestReLoginFunction(maxRetryCount));
        AppMethodBeat.i(74792);
        AppMethodBeat.o(74792);
    }

    /**
     * Lets callers supply any re-login function together with the count and expire codes, all
     * handed unchanged to ExpiredRetry.
     */
    public Retry(@NonNull AbsRequestReLoginFunction<?> function, int maxRetryCount, int... expireCodes) {
        super(function, maxRetryCount, expireCodes);
    }

    public Retry<T> retryByExpireCode(int... expireCodes) {
        AppMethodBeat.i(74794);
        // Builds a new Retry with a fresh function and a count of 1, whatever this instance was
        // built with, and adds the given expire codes.
        Retry<T> retry = new Retry<>(new RequestReLoginFunction(DEFAULT_MAX_RETRY), DEFAULT_MAX_RETRY, expireCodes);
        AppMethodBeat.o(74794);
        return retry;
    }
}
