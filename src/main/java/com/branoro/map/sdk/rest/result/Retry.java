/*
 * Expiry-retry wrapper preset with a RequestReLoginFunction that allows one re-login.
 */
package com.branoro.map.sdk.rest.result;

import com.drarezo.http.result.Result;
import com.drarezo.http.rx.ExpiredRetry;

/**
 * Describe: token 过期时重新登录并重试
 */
@Deprecated
public final class Retry<T extends Result> extends ExpiredRetry<T> {
    private static final int DEFAULT_MAX_RETRY = 1;

    public Retry() {
        super(new RequestReLoginFunction(DEFAULT_MAX_RETRY));
    }

    public Retry(int maxRetryCount) {
        // The re-login function always gets DEFAULT_MAX_RETRY; the given count goes only to the
        // ExpiredRetry constructor.
        super(new RequestReLoginFunction(DEFAULT_MAX_RETRY),maxRetryCount);
    }

}
