package com.drarezo.muc.api.callback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarezo.muc.api.model.LoginInfo;

/**
 * Told on the main thread when a login starts, succeeds or fails, and on logout. Registered with
 * MucSdk.regAuthCallback; with a lifecycle it is removed when its owner is destroyed.
 */
public interface MucAuthListener extends LifecycleObserver {

    default void onStartLogin(boolean isAutoLogin) {
    }

    default void onLoginSuccess(LoginInfo loginInfo) {
    }

    default void onLoginFail(Throwable throwable) {
    }

    default void onLogout() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    default void remove() {
        MucAuthListenerLifecycle.removeAuthListenerOnDestroy(this);
    }
}
