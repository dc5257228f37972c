/*
 * Keeps AbstractOnHttpError's conversion of errors but gives it an empty report(), so this class
 * reports nothing.
 */
package com.drarezo.http.rx;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 把错误转成 Result.httpError, 不上报
 */
public class OnHttpErrorNoReport<T> extends AbstractOnHttpError<T> {

    public OnHttpErrorNoReport(Context context) {
        super(context);
    }

    @Override
    public void report(@NonNull Context context, @NonNull Throwable throwable) {
    }
}
