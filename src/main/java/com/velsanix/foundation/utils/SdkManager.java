package com.velsanix.foundation.utils;

import android.content.Context;

import com.velsanix.foundation.storage.StorageManager2;

/**
 * Start-up of the SDK's shared parts for an application: the map data storage.
 */
class SdkManager {
    private static SdkManager sInstance;

    static synchronized SdkManager getInstance() {
        if (sInstance == null) {
            sInstance = new SdkManager();
        }
        return sInstance;
    }

    void init(Context context) {
        StorageManager2.getInstance().init(context);
    }
}
