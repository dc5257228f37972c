/*
 * Base observer for request streams that unwraps Result envelopes, routes success to onSuccess and
 * failures to onFailed, and runs onFinal when the stream ends either way. Subclasses implement
 * onSuccess and onFailed and may override showToast, needToReport and report. The terminated flag
 * links onNext to onComplete and onError: once onNext turns an item into an error, later items are
 * dropped and onComplete skips a second onFinal. Registered as a lifecycle observer, it disposes
 * its subscription when the owner is destroyed.
 */
package com.drarezo.http.rx;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.error.IgnoreException;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class McObserver<T> implements Observer<T>, Reportable, Disposable, LifecycleObserver {
    private static final String TAG = "McObserver";
    private Disposable mDisposable;
    private final Context mContext;
    /** 是否已经发送完毕*/
    private boolean terminated;

    public McObserver(@NonNull Context context) {
        mContext = context.getApplicationContext();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void dispose() {
        if(mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @NonNull
    public Context getContext() {
        return mContext;
    }

    @NonNull
    public Disposable getDisposable() {
        return mDisposable;
    }

    @Override
    public boolean isDisposed() {
        // Reports disposed before onSubscribe has supplied a Disposable, so onNext drops anything
        // arriving earlier.
        return mDisposable == null || mDisposable.isDisposed();
    }

    @Override
    public void onComplete() {
        // onComplete  onError 主子事件取其一 故加以下判断防止onFinal执行2次
        if(!terminated) {
            onFinal();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if(terminated) {
            // An error raised from onNext disposes the upstream so it stops producing items.
            dispose();
        }
        if(showToast(e)) {
            ErrorHandler.showError(mContext, e);
        }
        onFailed(e);
        if(needToReport(e)) {
            report(mContext, e);
        }
        onFinal();
    }

    @Override
    public void onNext(@NonNull T t) {
        if(isDisposed() || terminated) {
            return;
        }
        if(t instanceof Result) {
            Result result = ((Result) t);
            int code = result.getCode();
            String msg = result.getMsg();
            // Only code 0 reaches onSuccess; 200 and any other unlisted code become a
            // McHttpException.
            if(code == Result.STATE_SUCCESS) {
                try {
                    onSuccess(t);
                } catch(Exception e) {
                    // An exception thrown by onSuccess reaches onFailed like a server error, with
                    // terminated set first so a later onComplete does not run onFinal again.
                    terminated = true;
                    onError(e);
                }
            } else if(code == Result.STATE_TOKEN_EXPIRE || code == Result.STATE_TOKEN_30004_EXPIRE || code == Result.STATE_TOKEN_MAS_EXPIRE) {
                terminated = true;
                //统一处理登录过期的错误
                onError(new AccessTokenExpiredException(code, msg));
            } else if(code == Result.STATE_IGNORE) {
                // STATE_IGNORE results, such as Result.empty(), fail with IgnoreException, so
                // onFailed still runs for them.
                terminated = true;
                onError(new IgnoreException());
            } else {
                terminated = true;
                onError(new McHttpException(code, msg));
            }
        } else {
            try {
                onSuccess(t);
            } catch(Exception e) {
                terminated = true;
                onError(e);
            }
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
    }

    public boolean showToast(@NonNull Throwable throwable) {
        return false;
    }

    /**
     * 发送错误
     */
    public abstract void onFailed(@NonNull Throwable throwable);

    /** 发送完毕（成功完成或 onFailed 之后都会执行） */
    public void onFinal() {
    }

    /** 请求成功 返回结果是正确的 */
    public abstract void onSuccess(@NonNull T t) throws Exception;

    @Override
    public boolean needToReport(@NonNull Throwable throwable) {
        return false;
    }

    @Override
    public void report(@NonNull Context context, @NonNull Throwable throwable) {
    }
}
