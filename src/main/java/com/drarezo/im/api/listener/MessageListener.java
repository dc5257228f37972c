package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.drarezo.im.api.model.IMMessage;

import java.util.List;

/**
 * Threads differ per callback. Send, read, recall and clear events are main-thread; receipt,
 * failure and sync events are worker-thread.
 */
public interface MessageListener extends ImListener {

    @MainThread
    void beforeSend(IMMessage message,Throwable throwable);

    @MainThread
    void sending(IMMessage message);

    @MainThread
    void sendSuccess(IMMessage message);

    @WorkerThread
    void sendFailed(IMMessage message, String from, String ext);

    @MainThread
    void readStatusChange(IMMessage message);

    @WorkerThread
    void received(List<IMMessage> messageList);

    /**
     * This has no thread annotation, so implementations cannot assume either thread.
     */
    void notify(IMMessage message);

    @WorkerThread
    void unhandled(List<IMMessage> messageList);

    @MainThread
    void clear(String sessionId);

    @WorkerThread
    void serviceNo(List<IMMessage> messageList);

    @MainThread
    void recall(List<IMMessage> messageList);


    /**
     * Varargs, so this may arrive with an empty ids array.
     */
    @MainThread
    void hasRead(String... ids);

    @MainThread
    void mineRead(String[] ids, String[] syncid);

    @MainThread
    void readStatusChange4Session(List<IMMessage> messages);

    @MainThread
    void avNotice(IMMessage message);

    /**
     * Unannotated like notify, so callers may invoke it from any thread.
     */
    void roamingSyncDone();

    @WorkerThread
    void syncOffMsgDone();
}
