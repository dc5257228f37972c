/*
 * Worker-thread callbacks with no defaults, so every implementer must supply all six; only
 * onConnect receives a MIMSdkOption, and removal on ON_DESTROY comes from ImListener.
 */
package com.drarezo.im.api.listener;

import androidx.annotation.WorkerThread;

import com.drarezo.im.api.MIMSdkOption;

public interface ImLifecycleListener extends ImListener{

    @WorkerThread
    void onInit();

    @WorkerThread
    void onConnect(MIMSdkOption option);

    @WorkerThread
    void onLoginSuccess();

    @WorkerThread
    void onConnectSuccess();

    @WorkerThread
    void onCloseConnect();

    @WorkerThread
    void disconnect();
}
