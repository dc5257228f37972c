/*
 * Splits error reporting into a filter, needToReport(), and an action, report(), which gets a
 * context.
 */
package com.drarezo.http.rx;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 网络错误是否上报, 以及如何上报
 */
public interface Reportable {

    boolean needToReport(@NonNull Throwable throwable);

    void report(@NonNull Context context, @NonNull Throwable throwable);
}
