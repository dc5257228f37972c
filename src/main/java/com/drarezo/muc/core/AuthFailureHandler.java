/*
 * RxJava BiFunction adapter that casts its arguments to a Throwable and a MucAuthListener, passes
 * both to MucCoreImpl.handleLoginError, and returns that same listener as its result.
 */
package com.drarezo.muc.core;

import com.drarezo.muc.api.callback.MucAuthListener;

import io.reactivex.functions.BiFunction;

public final class AuthFailureHandler implements BiFunction {
    public final MucCoreImpl mucCore;

    public AuthFailureHandler(MucCoreImpl mucCore) {
        this.mucCore = mucCore;
    }

    @Override
    public final Object apply(Object t1, Object t2) {
        // These raw casts throw ClassCastException if the arguments arrive in another order or
        // type.
        Throwable error = (Throwable)t1;
        MucAuthListener listener = (MucAuthListener)t2;
        mucCore.handleLoginError(error, listener);
        return listener;
    }
}
