package com.drarezo.im.api.listener;

import androidx.annotation.WorkerThread;

import com.drarezo.im.api.model.DiffCacheInfo;

/**
 * Told, on an io thread, which settings a setCache push from the server changed.
 */
public interface ImSetCacheListener extends ImListener {

    @WorkerThread
    default void onResult(DiffCacheInfo diff) {
    }
}
