/*
 * Writes one log line for each cancel, done or error event, worded as an upload when the method is
 * TranMethod.UPLOAD and as a download otherwise; progress and start events are ignored, and onPre
 * always returns false.
 */
package com.drarezo.imfile.core.interceptor;

import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.type.TranMethod;
import com.branoro.agent.trace.core.AppMethodBeat;

public class IMFileLogInterceptor implements IMFileTranInterceptor{
    @Override
    public void onCancel(IMFileRequest request, TranMethod method) {
        AppMethodBeat.i(17424);
        // Any method other than UPLOAD, including null, is logged as a download.
        if(method==TranMethod.UPLOAD){
            // Cancellation is logged at error level, the same level as real failures.
            FileLog.e("上传已取消:"+request.getId());
        }else{
            FileLog.e("下载已取消:"+request.getId());
        }
        AppMethodBeat.o(17424);
    }

    @Override
    public void onDone(IMFileRequest request, TranMethod method, IMFileTask taskInfo) {
        AppMethodBeat.i(17418);
        if(method==TranMethod.UPLOAD){
            FileLog.d("上传完成:"+request.getId());
        }else{
            FileLog.d("下载完成:"+request.getId());
        }
        AppMethodBeat.o(17418);
    }

    @Override
    public void onError(IMFileRequest request, TranMethod method, Throwable tr) {
        AppMethodBeat.i(17421);
        if(method==TranMethod.UPLOAD){
            // The id and the throwable go to FileLog.e as separate arguments rather than being
            // joined into the message.
            FileLog.e("上传出错",request.getId(),tr);
        }else{
            FileLog.e("下载出错",request.getId(),tr);
        }
        AppMethodBeat.o(17421);
    }

    @Override
    public void onProcess(IMFileRequest request, TranMethod method, IMFileTask taskInfo) {

    }

    @Override
    public boolean onPre(IMFileRequest request, TranMethod method) {
        return false;
    }

    @Override
    public void onStart(IMFileRequest request, TranMethod method) {

    }
}
