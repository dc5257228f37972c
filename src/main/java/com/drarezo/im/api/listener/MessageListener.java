/*
 * Callbacks for message events: sending, failure, receipt, read state, recall, clearing and sync
 * completion. Every method is a default that forwards to the static method of the same name in
 * MessageListenerDispatch, passing itself as the first argument. Those bodies are empty, so an
 * implementer overrides only the events it needs and ignores the rest. Each callback carries a
 * thread annotation except notify and roamingSyncDone.
 */
package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.drarezo.im.api.model.IMMessage;

import java.util.List;

public interface MessageListener extends ImListener {

    @MainThread
    default void beforeSend(IMMessage message,Throwable throwable) {
        MessageListenerDispatch.beforeSend(this, message, throwable);
    }

    @MainThread
    default void sending(IMMessage message) {
        MessageListenerDispatch.sending(this, message);
    }

    @MainThread
    default void sendSuccess(IMMessage message) {
        MessageListenerDispatch.sendSuccess(this, message);
    }

    @WorkerThread
    default void sendFailed(IMMessage message, String errorCode, String errorMessage) {
        MessageListenerDispatch.sendFailed(this, message, errorCode, errorMessage);
    }

    @MainThread
    default void readStatusChange(IMMessage message) {
        MessageListenerDispatch.readStatusChange(this, message);
    }

    /**
     * Incoming lists go to unhandled and serviceNo the same way, all on a worker thread; only
     * recall and readStatusChange4Session receive lists on the main thread.
     */
    @WorkerThread
    default void received(List<IMMessage> messageList) {
        MessageListenerDispatch.received(this, messageList);
    }

    /**
     * notify has no thread annotation, so an override can't assume either thread.
     */
    default void notify(IMMessage message) {
        MessageListenerDispatch.notify(this, message);
    }

    @WorkerThread
    default void unhandled(List<IMMessage> messageList) {
        MessageListenerDispatch.unhandled(this, messageList);
    }

    @MainThread
    default void clear(String sessionId) {
        MessageListenerDispatch.clear(this, sessionId);
    }

    @WorkerThread
    default void serviceNo(List<IMMessage> messageList) {
        MessageListenerDispatch.serviceNo(this, messageList);
    }

    @MainThread
    default void recall(List<IMMessage> messageList) {
        MessageListenerDispatch.recall(this, messageList);
    }


    /**
     * Varargs lets a caller pass zero ids, in which case the override gets an empty array, not
     * null.
     */
    @MainThread
    default void hasRead(String... ids) {
        MessageListenerDispatch.hasRead(this, ids);
    }

    @MainThread
    default void mineRead(String[] ids, String[] syncid) {
        MessageListenerDispatch.mineRead(this, ids, syncid);
    }

    @MainThread
    default void readStatusChange4Session(List<IMMessage> messages) {
        MessageListenerDispatch.readStatusChange4Session(this, messages);
    }

    @MainThread
    default void avNotice(IMMessage message) {
        MessageListenerDispatch.avNotice(this, message);
    }

    default void roamingSyncDone() {
        MessageListenerDispatch.roamingSyncDone(this);
    }

    @WorkerThread
    default void syncOffMsgDone() {
        MessageListenerDispatch.syncOffMsgDone(this);
    }
}
