package com.branoro.map.sdk.rest.result;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.MapSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of module-platform requests. A Result whose code is a success goes to onSuccess; an
 * expired token or any other code becomes an error and goes to onFailed (with an error toast when
 * showToast says so). onFinal runs once at the end either way. It is also the request's
 * Disposable, so callers keep it in a CompositeDisposable.
 */
public abstract class MapObserver<T> implements Observer<T>, Disposable {
    private Disposable mDisposable;
    /** Set when onNext has already ended the stream with an error, so onFinal runs once. */
    private boolean terminated;

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(T t) {
        AppMethodBeat.i(260101);
        if (isDisposed()) {
            AppMethodBeat.o(260101);
            return;
        }
        Throwable error = null;
        if (t instanceof Result && !((Result) t).isSuccess()) {
            Result result = (Result) t;
            int code = result.getCode();
            if (code == Result.STATE_TOKEN_EXPIRE || code == Result.STATE_TOKEN_30004_EXPIRE
                    || code == Result.STATE_TOKEN_MAS_EXPIRE) {
                error = new AccessTokenExpiredException(code, result.getMsg());
            } else {
                error = new McHttpException(code, result.getMsg());
            }
        } else {
            try {
                onSuccess(t);
            } catch (Exception e) {
                error = e;
            }
        }
        if (error != null) {
            terminated = true;
            onError(error);
        }
        AppMethodBeat.o(260101);
    }

    @Override
    public void onError(Throwable e) {
        AppMethodBeat.i(260102);
        if (showToast(e) && MapSDK.getContext() != null) {
            ErrorHandler.showError(MapSDK.getContext(), e);
        }
        onFailed(e);
        onFinal();
        AppMethodBeat.o(260102);
    }

    @Override
    public void onComplete() {
        if (!terminated) {
            onFinal();
        }
    }

    @Override
    public void dispose() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return mDisposable != null && mDisposable.isDisposed();
    }

    /** Whether a failure is shown to the user as a toast; off unless a subclass says so. */
    public boolean showToast(Throwable e) {
        return false;
    }

    /** The request succeeded and its result is a success. */
    public abstract void onSuccess(T t) throws Exception;

    public abstract void onFailed(Throwable e);

    /** Runs last, after onSuccess or onFailed. */
    public void onFinal() {
    }
}
