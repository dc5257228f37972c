/*
 * Relays web-page activity reports to MopSdk. h5Action packs its arguments into an H5ActionMsg
 * builder for onH5Report, and h5ExtraAction passes its JSON string straight to onCustomReport.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.drarezo.mop.api.MopSdk;
import com.drarezo.mop.api.model.H5ActionMsg;
import com.branoro.web.IMop;

public class IMopImpl extends IMop.Stub {

    @Override
    public void h5Action(String actionType, String identifier, String widget_name, String widget_version, boolean isNewUser) throws RemoteException {
        MopSdk.getInstance().onH5Report(new H5ActionMsg.Builder(actionType)
                .withIdentifier(identifier)
                .isNewUser(isNewUser)
                .withWidgetName(widget_name)
                .withWidgetVersion(widget_version));
    }

    @Override
    public void h5ExtraAction(String extraJson) throws RemoteException {
        MopSdk.getInstance().onCustomReport(extraJson);
    }
}
