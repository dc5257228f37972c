/*
 * Lazily created singleton provider whose init only stores the sensor manager and returns 0,
 * adding no start or scan logic of its own.
 */
package com.velsanix.location.provider;

import android.content.Context;

public class IdleProvider extends LocationProvider2 {

    private static volatile IdleProvider sInstance;

    protected IdleProvider() {}

    public static IdleProvider getInstance() {
        // Double-checked locking; the volatile field makes the new instance visible to other
        // threads.
        if (sInstance == null) {
            synchronized (IdleProvider.class) {
                if (sInstance == null)
                    sInstance = new IdleProvider();
            }
        }
        return sInstance;
    }

    public synchronized int init(SensorCheckManager providerManager, Context context) {
        mProviderManager = providerManager;
        return 0;
    }
}
