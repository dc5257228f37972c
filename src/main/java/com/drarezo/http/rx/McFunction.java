/*
 * flatMap step that lets any non-Result item through and checks each Result's code, turning every
 * non-success code into an error signal, optionally shown to the user first.
 */
package com.drarezo.http.rx;

import android.content.Context;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class McFunction<T> implements Function {
    protected Context mContext;

    public McFunction(Context context) {
        this.mContext = context;
    }

    /**
     * Returning true makes onError show the error through ErrorHandler before emitting it.
     */
    public boolean showToast(Throwable throwable) {
        return false;
    }

    public Observable<T> onError(Exception e) {
        AppMethodBeat.i(19480);
        if(showToast(e)) {
            ErrorHandler.showError(mContext, e);
        }
        // Emits the exception as an error instead of throwing it, so downstream sees a normal
        // onError.
        Observable<T> observable = Observable.error(e);
        AppMethodBeat.o(19480);
        return observable;
    }

    @Override
    public ObservableSource apply(Object o) throws Exception {
        AppMethodBeat.i(19478);
        //可能是其它任意类型
        if(o instanceof Result) {
            Result result = ((Result) o);
            int code = result.getCode();
            String msg = result.getMsg();
            // Only code 0 passes; 200, STATE_IGNORE and Integer.MIN_VALUE all reach the
            // McHttpException branch.
            if(code == Result.STATE_SUCCESS) {
                Observable observable = Observable.just(o);
                AppMethodBeat.o(19478);
                return observable;
            }
            // Only these two codes count as expiry here, fewer than Result.check() recognises;
            // 40002, for example, becomes a McHttpException.
            if(code == Result.STATE_TOKEN_EXPIRE || code == Result.STATE_TOKEN_30004_EXPIRE) {
                //统一处理登录过期的错误
                Observable<T> observable = onError(new AccessTokenExpiredException(code, msg));
                AppMethodBeat.o(19478);
                return observable;
            } else {
                //如果是其它错误那么抛出到下一级
                Observable<T> observable = onError(new McHttpException(code, msg));
                AppMethodBeat.o(19478);
                return observable;
            }
        } else {
            Observable observable = Observable.just(o);
            AppMethodBeat.o(19478);
            return observable;
        }
    }
}
