/*
 * Exposes runtime-permission requests to a Binder client: request runs the permission prompt
 * through RxPermissionsUtils on the application context, then reports each outcome to the client's
 * IPermissionCallback on the main thread.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.web.IPermissions;
import com.branoro.web.cb.IPermissionCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class IPermissionsImpl extends IPermissions.Stub {

    @Override
    public void request(String[] permissions, final IPermissionCallback
            callback) throws RemoteException {
        AppMethodBeat.i(34939);
        // The method returns to the caller at once and the result arrives later through callback.
        // The subscription is not kept, so it cannot be cancelled from here.
        RxPermissionsUtils.request(CommonApplication.getAppContext(), permissions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        AppMethodBeat.i(127977);
                        if (callback != null) {
                            callback.onResult(granted);
                        }
                        AppMethodBeat.o(127977);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppMethodBeat.i(96410);
                        MLog.e(throwable);
                        if (callback != null) {
                            callback.onResult(false);
                        }
                        AppMethodBeat.o(96410);
                    }
                });
        AppMethodBeat.o(34939);
    }
}
