/*
 * Static counterparts of ImLifecycleListener's six callbacks, each taking the listener as that and
 * marked @WorkerThread. Every body is empty, and ImLifecycleListener's methods are abstract, so
 * nothing here calls them.
 */
package com.drarezo.im.api.listener;

import androidx.annotation.WorkerThread;

import com.drarezo.im.api.MIMSdkOption;

public final class BleProvider {

    @WorkerThread
    public static void onInit(ImLifecycleListener that) {
    }

    @WorkerThread
    public static void onConnect(ImLifecycleListener that, MIMSdkOption imNetOption) {

    }

    @WorkerThread
    public static void onLoginSuccess(ImLifecycleListener that) {

    }

    @WorkerThread
    public static void onConnectSuccess(ImLifecycleListener that) {

    }

    @WorkerThread
    public static void onCloseConnect(ImLifecycleListener that) {

    }

    @WorkerThread
    public static void disconnect(ImLifecycleListener that) {

    }
}
