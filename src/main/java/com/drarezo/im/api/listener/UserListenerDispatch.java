/*
 * Empty static @MainThread defaults for UserListener's two callbacks, each taking the listener as
 * that.
 */
package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;

import com.google.gson.JsonElement;
import com.drarezo.im.api.model.UserCfgNetwork;

public final class UserListenerDispatch {
    @MainThread
    public static void refreshAccess(UserListener that, JsonElement json) {

    }


    @MainThread
    public static void checkCfgNetwork(UserListener that, UserCfgNetwork bean) {

    }
}
