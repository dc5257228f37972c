/*
 * Static helpers for tying a MucAuthListener to a lifecycle: bindAuthListener has an empty body
 * and binds nothing, while removeAuthListenerOnDestroy unregisters the given listener from the
 * MucSdk singleton.
 */
package com.drarezo.muc.api.callback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarezo.muc.api.MucSdk;

/**
 * {@link MucAuthListener} 的生命周期解绑辅助
 */
public final class MucAuthListenerLifecycle {


    /**
     * 空实现，不做任何绑定
     *
     * @param observer 监听器
     */
    public static void bindAuthListener(MucAuthListener observer, boolean listenOnStartStop) {
    }


    /**
     * 在Activity、Fragment onDestroy时解绑
     *
     * @param observer 监听器
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public static void removeAuthListenerOnDestroy(MucAuthListener observer) {
        MucSdk.getInstance().removeAuthListener(observer);
    }

}
