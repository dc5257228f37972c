package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.IMMessage;

/**
 * Asked before a message's file is transferred. Throwing FileBisException from
 * onResult(message, isDownload) refuses the transfer.
 */
public interface FileListener extends ImListener {

    void onResult(IMMessage message, boolean isDownload) throws RuntimeException;

    default void onResult(IMMessage message) {

    }
}
