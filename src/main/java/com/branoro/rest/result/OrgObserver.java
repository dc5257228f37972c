package com.branoro.rest.result;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;

/**
 * Observer of the contacts requests: failures are logged unless a subclass handles them.
 */
public abstract class OrgObserver<T> extends McObserver<T> {

    public OrgObserver(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onFailed(@NonNull Throwable throwable) {
        MLog.e(throwable);
    }
}
