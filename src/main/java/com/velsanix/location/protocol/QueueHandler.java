/*
 * Handler callback for DownloadManager2's download stage. Message 100 enqueues a task; message 101
 * downloads the head task, moves it to its next step and forwards it to requestHandler. While the
 * static DownloadManager2.instance is null, messages are only logged.
 */
package com.velsanix.location.protocol;

import android.os.Handler;
import android.os.Message;

import com.velsanix.location.util.Logger;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Message Handler for DownloadManager2's task queue.
 */
 class QueueHandler implements Handler.Callback {

    final DownloadManager2 owner;

     QueueHandler(DownloadManager2 dm2) {
        owner = dm2;
    }

    /**
     * Returns false on every path, so Android's Handler also runs its own handleMessage after this
     * callback.
     */
    @Override
    public boolean handleMessage(Message message) {
        AppMethodBeat.i(19456);
        try {
            if (DownloadManager2.instance == null) {
                Logger.log("mInstance == null");
            } else {
                Logger.log(message.toString());
                switch (message.what) {
                    // 新任务入队
                    case 100:
                        DownloadManager2.DownloadTask t1 = (DownloadManager2.DownloadTask) message.obj;
                        // LOW tasks go to the back and any other priority to the front, so a newer
                        // non-LOW task runs before older ones.
                        owner.downloadQueue.add(t1.priority == DownloadManager2.TaskPriority.LOW ? owner.downloadQueue.size() : 0, t1);
                        owner.scheduleNext(owner.downloadHandler);
                        break;
                    // 处理队首任务
                    case 101:
                        // Handles at most one task per message; an empty queue makes the message a
                        // no-op.
                        if (owner.downloadQueue.size() > 0) {
                            DownloadManager2.DownloadTask t = (DownloadManager2.DownloadTask) owner.downloadQueue.remove(0);
                            DownloadManager2.TransferResult tret = owner.httpDownload(t);
                            if (tret != DownloadManager2.TransferResult.OK) {
                                Logger.log("httpDownload:" + tret);
                            }
                            // The step advances whatever httpDownload returned, so a failed
                            // transfer still reaches its decode step; other steps are forwarded
                            // unchanged.
                            if (t.step == DownloadManager2.TaskStep.CHECKVERSION) {
                                t.step = DownloadManager2.TaskStep.DECODEVERSION;
                            } else if (t.step == DownloadManager2.TaskStep.DOWNLOADFINGER) {
                                t.step = DownloadManager2.TaskStep.DECODEFINGER;
                            } else if (t.step == DownloadManager2.TaskStep.UPLOADRECORD) {
                                t.step = DownloadManager2.TaskStep.DECODEUPLOAD;
                            }
                            owner.sendTask(owner.requestHandler, t);
                            owner.scheduleNext(owner.downloadHandler);
                        }
                        break;
                    default:
                        Logger.log(message.toString());
                        break;
                }
            }
        } catch (Throwable e) {
            // Catching Throwable keeps a failure in one message from propagating out of this
            // callback to the Handler's Looper.
            Logger.logError(e);
        }
        AppMethodBeat.o(19456);
        return false;
    }

}
