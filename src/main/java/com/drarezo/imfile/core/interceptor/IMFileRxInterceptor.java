/*
 * Turns each transfer stage into an IMFileEvent and posts it to RxFileBus.getDefault(), so
 * subscribers on that bus see pre, start, progress, done, cancel and error events. Each method
 * builds a fresh event through IMFileEvent.Builder and calls post directly on the calling thread.
 */
package com.drarezo.imfile.core.interceptor;

import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.type.TranMethod;
import com.branoro.agent.trace.core.AppMethodBeat;

public class IMFileRxInterceptor implements IMFileTranInterceptor {
    @Override
    public void onCancel(IMFileRequest request, TranMethod method) {
        AppMethodBeat.i(23395);
        RxFileBus.getDefault().post(new IMFileEvent.Builder()
                .buildCancelEvent(request, method).build());
        AppMethodBeat.o(23395);
    }

    @Override
    public void onDone(IMFileRequest request, TranMethod method, IMFileTask taskInfo) {
        AppMethodBeat.i(23391);
        RxFileBus.getDefault().post(new IMFileEvent.Builder()
                .buildDoneEvent(request, method, taskInfo).build());
        AppMethodBeat.o(23391);
    }

    @Override
    public void onError(IMFileRequest request, TranMethod method, Throwable tr) {
        AppMethodBeat.i(23393);
        RxFileBus.getDefault().post(new IMFileEvent.Builder()
                .buildErrorEvent(request, method, tr).build());
        AppMethodBeat.o(23393);
    }

    @Override
    public void onProcess(IMFileRequest request, TranMethod method, IMFileTask taskInfo) {
        AppMethodBeat.i(23390);
        // A progress event is posted for every onProcess call, with the task handed to the
        // builder.
        RxFileBus.getDefault().post(new IMFileEvent.Builder()
                .buildProcessEvent(request, method, taskInfo).build());
        AppMethodBeat.o(23390);
    }

    @Override
    public boolean onPre(IMFileRequest request, TranMethod method) {
        AppMethodBeat.i(23388);
        // Unlike the listener and log interceptors, this one publishes the pre stage; the method
        // still returns false.
        RxFileBus.getDefault().post(new IMFileEvent.Builder()
                .buildPreEvent(request, method).build());
        AppMethodBeat.o(23388);
        return false;
    }

    @Override
    public void onStart(IMFileRequest request, TranMethod method) {
        AppMethodBeat.i(23389);
        RxFileBus.getDefault().post(new IMFileEvent.Builder()
                .buildStartEvent(request, method).build());
        AppMethodBeat.o(23389);
    }
}
