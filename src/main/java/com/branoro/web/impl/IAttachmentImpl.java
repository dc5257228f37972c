/*
 * Binder stub that passes each download request and status query to the AttachmentBean instance
 * got for the application context, adding no logic of its own.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.map.sdk.bean.AttachmentBean;
import com.branoro.web.IAttachment;

public class IAttachmentImpl extends IAttachment.Stub {

    @Override
    public void downloadFile(String url, String cookieStr, String contentDisposition) throws RemoteException {
        AppMethodBeat.i(112657);
        AttachmentBean.getInstance(CommonApplication.getApp()).downloadFile(url, cookieStr, contentDisposition);
        AppMethodBeat.o(112657);
    }

    @Override
    public void downloadFile1(String url) throws RemoteException {
        AppMethodBeat.i(112658);
        AttachmentBean.getInstance(CommonApplication.getApp()).downloadFile(url);
        AppMethodBeat.o(112658);
    }

    @Override
    public boolean isValidDownloadId(long downloadId) throws RemoteException {
        AppMethodBeat.i(112661);
        boolean validDownloadId = AttachmentBean.getInstance(CommonApplication.getApp()).isValidDownloadId(downloadId);
        AppMethodBeat.o(112661);
        return validDownloadId;
    }

    /**
     * Returns nothing, so whatever the query finds is not passed back through this call.
     */
    @Override
    public void queryDownloadStatus(long downloadId) throws RemoteException {
        AppMethodBeat.i(112663);
        AttachmentBean.getInstance(CommonApplication.getApp()).queryDownloadStatus(downloadId);
        AppMethodBeat.o(112663);
    }

}
