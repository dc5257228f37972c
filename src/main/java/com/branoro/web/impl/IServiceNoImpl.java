/*
 * Lets a Binder client fetch service info for a uid. The request goes to the ServiceBean
 * singleton, and its answer is relayed to the client's callback.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.drarezo.http.result.Result;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.web.IServiceNo;
import com.branoro.web.cb.IGetServiceInfoCallBack;

public class IServiceNoImpl extends IServiceNo.Stub {

    @Override
    public void fetchSubscribe(int uid, final IGetServiceInfoCallBack cb) throws RemoteException {
        AppMethodBeat.i(103399);
        ServiceBean.getInstance().fetchSubscribe(uid, new ServiceBean.GetServiceInfoCallBack() {
            @Override
            public void callBack(ServiceInfo info, Result result) {
                AppMethodBeat.i(79054);
                if (cb != null) {
                    try {
                        cb.callBack(info);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                AppMethodBeat.o(79054);
            }
        }, false);
        AppMethodBeat.o(103399);
    }
}
