/*
 * Main-thread user callbacks; refreshAccess hands over a Gson JsonElement, and both defaults
 * forward to empty UserListenerDispatch bodies.
 */
package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;

import com.google.gson.JsonElement;
import com.drarezo.im.api.model.UserCfgNetwork;

public interface UserListener extends ImListener {

    @MainThread
    default void refreshAccess(JsonElement json) {
        UserListenerDispatch.refreshAccess(this, json);
    }

    @MainThread
    default void checkCfgNetwork(UserCfgNetwork bean) {
        UserListenerDispatch.checkCfgNetwork(this, bean);
    }
}
