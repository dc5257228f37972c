/*
 * Handler callback for DownloadManager2's request stage: 100 enqueues a task, 101 passes the head
 * task to handleRequest, and 104 calls DownloadManager2.reset. It uses the same null-instance
 * guard, priority rule and false return as QueueHandler, but does not log every incoming message.
 */
package com.velsanix.location.protocol;

import android.os.Handler;
import android.os.Message;

import com.velsanix.location.util.Logger;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Message Handler for DownloadManager2's task queue.
 */
 class RequestHandler implements Handler.Callback {

    final DownloadManager2 owner;

     RequestHandler(DownloadManager2 dm2) {
        owner = dm2;
    }

    @Override
    public boolean handleMessage(Message message) {
        AppMethodBeat.i(19459);
        try {
            if (DownloadManager2.instance == null) {
                Logger.log("mInstance == null");
            } else {
                switch (message.what) {
                    // 新任务入队
                    case 100:
                        DownloadManager2.DownloadTask t1 = (DownloadManager2.DownloadTask) message.obj;
                        // Same ordering as the download queue: LOW tasks are appended, and any
                        // other priority goes to index 0.
                        owner.requestQueue.add(t1.priority == DownloadManager2.TaskPriority.LOW ? owner.requestQueue.size() : 0, t1);
                        owner.scheduleNext(owner.requestHandler);
                        break;
                    // 处理队首任务
                    case 101:
                        // One task per 101 message; when the queue is empty nothing happens and
                        // scheduleNext is not called.
                        if (owner.requestQueue.size() > 0) {
                            DownloadManager2.DownloadTask t = (DownloadManager2.DownloadTask) owner.requestQueue.remove(0);
                            owner.handleRequest(t);
                            owner.scheduleNext(owner.requestHandler);
                        }
                        break;
                    // 重置
                    case 104:
                        // reset is static and is called through the class rather than through
                        // owner.
                        DownloadManager2.reset();
                        break;
                    default:
                        Logger.log(message.toString());
                        break;
                }
            }
        } catch (Throwable e) {
            Logger.logError(e);
        }
        AppMethodBeat.o(19459);
        return false;
    }

}
