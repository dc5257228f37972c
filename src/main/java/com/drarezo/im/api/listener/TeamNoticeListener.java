package com.drarezo.im.api.listener;

import androidx.annotation.WorkerThread;

import com.drarezo.im.api.model.IMMessage;

/**
 * Told, on an io thread, of each group notice message once the batch has been stored.
 */
public interface TeamNoticeListener extends ImListener {

    @WorkerThread
    default void onResult(IMMessage message) {
    }
}
