/*
 * Default bodies for MessageListener's callbacks, one static method per callback that takes the
 * listener as that plus the callback's own arguments. Every body is empty, so a callback a
 * listener leaves alone has no effect. The thread annotations copy those on the interface methods,
 * and notify and roamingSyncDone carry none here either.
 */
package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.drarezo.im.api.model.IMMessage;

import java.util.List;

public final class MessageListenerDispatch {
    @MainThread
    public static void beforeSend(MessageListener that, IMMessage message, Throwable throwable) {
    }


    @MainThread
    public static void sending(MessageListener that, IMMessage message) {
    }


    @MainThread
    public static void sendSuccess(MessageListener that, IMMessage message) {
    }


    @WorkerThread
    public static void sendFailed(MessageListener that, IMMessage message, String errorCode, String errorMessage) {
    }


    @MainThread
    public static void readStatusChange(MessageListener that, IMMessage message) {
    }


    /**
     * The list parameters here and in unhandled, serviceNo, recall and readStatusChange4Session
     * are raw List, so the interface's List<IMMessage> arguments pass in without generic checks.
     */
    @WorkerThread
    public static void received(MessageListener that, List messageList) {
    }

    public static void notify(MessageListener that, IMMessage message) {

    }


    @WorkerThread
    public static void unhandled(MessageListener that, List messageList) {

    }


    @MainThread
    public static void clear(MessageListener that, String sessionId) {

    }


    @WorkerThread
    public static void serviceNo(MessageListener that, List serviceNoMessages) {

    }


    @MainThread
    public static void recall(MessageListener that, List messageList) {

    }


    @MainThread
    public static void hasRead(MessageListener that, String... ids) {

    }


    /**
     * The two arrays are passed through as given; nothing here checks their lengths against each
     * other.
     */
    @MainThread
    public static void mineRead(MessageListener that, String[] ids, String[] syncid) {

    }


    @MainThread
    public static void readStatusChange4Session(MessageListener that, List messages) {

    }


    @MainThread
    public static void avNotice(MessageListener that, IMMessage message) {

    }


    public static void roamingSyncDone(MessageListener that) {

    }

    @WorkerThread
    public static void syncOffMsgDone(MessageListener that) {

    }
}
