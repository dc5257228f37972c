/*
 * Error handler for Rx HTTP streams built on the library's AbstractOnHttpError. It logs each
 * throwable, then delegates the result to the base class, and it forwards reports to the org
 * context.
 */
package com.branoro.rest.result;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drarezo.http.result.Result;
import com.drarezo.http.rx.AbstractOnHttpError;
import com.drarezo.log.MLog;
import com.branoro.IOrgContext;

import io.reactivex.ObservableSource;

public class OnHttpError<T> extends AbstractOnHttpError<T> {
    private final IOrgContext mContext;

    public OnHttpError(IOrgContext context) {
        super(context.getApplicationContext());
        this.mContext = context;
    }

    @Override
    public ObservableSource<Result<T>> apply(@NonNull Throwable e) throws Exception {
        // Logs the error first, then returns whatever error result the base class produces.
        MLog.e(e);
        return super.apply(e);
    }

    @Override
    public void report(Context context, Throwable e) {
        // Ignores the Context argument and reports through the IOrgContext given at construction
        // instead.
        mContext.reportException(e);
    }
}
