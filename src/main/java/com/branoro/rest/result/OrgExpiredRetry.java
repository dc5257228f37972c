/*
 * Configures the library's expired-session retry with the re-login function supplied by the org
 * context.
 */
package com.branoro.rest.result;

import androidx.annotation.NonNull;

import com.drarezo.http.result.Result;
import com.drarezo.http.rx.ExpiredRetry;
import com.branoro.IOrgContext;

public class OrgExpiredRetry<T> extends ExpiredRetry<Result<T>> {
    public OrgExpiredRetry(@NonNull IOrgContext context) {
        super(context.getReLoginFunction());
    }
}
