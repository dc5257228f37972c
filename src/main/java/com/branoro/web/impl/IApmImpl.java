/*
 * Binder stub for IApm that forwards each quality report list unchanged to the shared ApmSdk
 * instance.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.drarezo.apm.api.ApmSdk;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.web.IApm;

import java.util.List;

public class IApmImpl extends IApm.Stub {

    @Override
    public void qualityReport(List<String> list) throws RemoteException {
        AppMethodBeat.i(39045);
        ApmSdk.INSTANCE.onQualityReport(list);
        AppMethodBeat.o(39045);
    }
}
