/*
 * Error-recovery function that turns any Throwable into a normal emission of a failed Result, so
 * the stream continues instead of ending in an error.
 */
package com.drarezo.http.rx;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public abstract class AbstractOnHttpError<T> implements Function<Throwable, ObservableSource<Result<T>>>, Reportable {
    private final Context mContext;

    public AbstractOnHttpError(Context context) {
        this.mContext = context;
    }

    @Override
    public ObservableSource<Result<T>> apply(@NonNull Throwable throwable) throws Exception {
        // Reporting runs before the toast; both hooks default to false, so subclasses opt in per
        // throwable.
        if(needToReport(throwable)) {
            report(mContext, throwable);
        }
        if(showToast(throwable)) {
            ErrorHandler.showError(mContext.getApplicationContext(), throwable);
        }
        // The Result holds only the throwable's message and code Integer.MIN_VALUE, so a later
        // check() or isSuccess() still sees a failure.
        return Observable.just(Result.httpError(throwable.getMessage()));
    }

    public boolean showToast(Throwable throwable) {
        return false;
    }

    @Override
    public boolean needToReport(@NonNull Throwable throwable) {
        return false;
    }
}
