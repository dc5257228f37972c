package com.drarezo.imfile.api.listenter;

import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;

/**
 * Callbacks of an upload; reqId is the request's id. A listener that cancelled itself
 * (setCancel) gets no more callbacks.
 */
public abstract class IUploadListener {

    private boolean cancel;

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public abstract void onStart(String reqId, IMFileRequest request);

    public abstract void onProcess(String reqId, IMFileRequest request, long current, long total);

    public abstract void onSuccess(String reqId, IMFileRequest request, IMFileTask fileInfo);

    public abstract void onCancel(String reqId, IMFileRequest request);

    public abstract void onError(String reqId, IMFileRequest request, Throwable reason);
}
