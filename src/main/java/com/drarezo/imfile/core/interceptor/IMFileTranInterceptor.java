package com.drarezo.imfile.core.interceptor;

import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.type.TranMethod;

/**
 * One step around every file transfer (log, database, listeners, Rx bus); onPre returning true stops the transfer.
 */
public interface IMFileTranInterceptor {

    void onCancel(IMFileRequest request, TranMethod method);

    void onDone(IMFileRequest request, TranMethod method, IMFileTask taskInfo);

    void onError(IMFileRequest request, TranMethod method, Throwable tr);

    void onProcess(IMFileRequest request, TranMethod method, IMFileTask taskInfo);

    boolean onPre(IMFileRequest request, TranMethod method);

    void onStart(IMFileRequest request, TranMethod method);
}
