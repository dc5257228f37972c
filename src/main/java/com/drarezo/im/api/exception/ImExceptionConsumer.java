/*
 * RxJava error consumer that splits failures into two paths. Server-reported errors are passed on
 * to onError as code and message strings, and every other Throwable goes to onOtherError.
 */
package com.drarezo.im.api.exception;

import com.drarezo.im.api.manager.LogManagerAccessor;

import io.reactivex.functions.Consumer;

/**
 * 监听Throwable对象的处理
 */

public abstract class ImExceptionConsumer implements Consumer<Throwable> {


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Matches ImResponseException and any subclass, the same as an instanceof check.
        if(ImResponseException.class.isAssignableFrom(throwable.getClass())){
            ImResponseException ex = (ImResponseException) throwable;
            onError(ex.getErrorCode(),ex.getErrorMsg());
        }else {
            onOtherError(throwable);
        }
    }

    public abstract void onError(final String errorCode,final String errorMsg);

    public void onOtherError(Throwable throwable){

        LogManagerAccessor.getLogManager().e(throwable);
    }
}
