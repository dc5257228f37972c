package com.drarezo.im.api.listener;

import androidx.annotation.UiThread;

import com.drarezo.im.api.model.BulletinInfo;

/**
 * Told on the UI thread when a group bulletin was published or fetched.
 */
public interface TeamBulletinListener extends ImListener {

    @UiThread
    default void publishSuccess(String teamId, BulletinInfo bulletinInfo) {
    }

    @UiThread
    default void getSuccess(String teamId, BulletinInfo bulletinInfo) {
    }
}
