/*
 * Singleton lifecycle listener for the IM service: on init it records the app's version code in
 * local common settings, on disconnect it publishes DISCONNECT through ImStatus, and remove
 * detaches it through ImListenerLifecycle. The connect, close-connect and login-success callbacks
 * do nothing.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.listener.ImLifecycleListener;
import com.drarezo.im.api.listener.ImListenerLifecycle;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.SettingManagerAccessor;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.api.utils.ImTextUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 *
 * 服务生命周期管理, 一个单例
 *
 */
public class ImLifecycle implements ImLifecycleListener {
    private static ImLifecycle instance;

    private ImLifecycle() {
    }

    public static ImLifecycle getInstance() {
        AppMethodBeat.i(14707);
        if (instance == null) {
            instance = new ImLifecycle();
        }
        ImLifecycle imLifecycle = instance;
        AppMethodBeat.o(14707);
        return imLifecycle;
    }

    @Override
    public void onInit() {
        // 判断是否需要重置通用配置配置
        AppMethodBeat.i(14711);
        try {
            int currVersion = AndroidManagerProvider.getAndroidManager().versionCode();
            String oldVersionStr = SettingManagerAccessor.getSettingManager().getLocalCommon("common_version_code");
            // The stored version is rewritten only when absent or lower, e.g. stored "5" with
            // current 6 saves "6", while stored "7" is kept; a non-numeric stored value throws
            // NumberFormatException, which is logged and leaves the setting unchanged.
            if (ImTextUtils.isEmpty(oldVersionStr) || currVersion > Integer.valueOf(oldVersionStr)) {
                SettingManagerAccessor.getSettingManager().saveLocalCommon("common_version_code", String.valueOf(currVersion));
            }
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        AppMethodBeat.o(14711);
    }

    @Override
    public void onConnect(MIMSdkOption option) {

    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onCloseConnect() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void disconnect() {
        AppMethodBeat.i(14722);
        // Disconnect is reported only as a status change on the shared ImStatus.
        ImStatus.getInstance().setStatusCode(StatusCode.DISCONNECT);
        AppMethodBeat.o(14722);
    }

    @Override
    public void remove() {
        ImListenerLifecycle.onDestroy(this);
    }
}
