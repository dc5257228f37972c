/*
 * Describes one stage of a file transfer as a mutable event, usually built through the nested
 * Builder. Each build* call sets the stage, request and direction, and attaches the payload that
 * stage carries: the task for PROCESS and DONE, the throwable for ERROR. isTerminate lets
 * subscribers tell a final event from a progress event. LOCAL has no builder method and can only
 * be set with setState.
 */
package com.drarezo.imfile.api;

import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.type.TranMethod;

/**
 * One step of a file transfer as posted on RxFileBus: the request, its direction, the stage, and
 * the task (progress, done) or the error.
 */
public class IMFileEvent {

    /**
     * isTerminate counts only DONE, ERROR and CANCEL as final, so PRE, START, PROCESS and LOCAL
     * all leave a transfer open.
     */
    public enum STATE {
        PRE,
        START,
        PROCESS,
        DONE,
        ERROR,
        CANCEL,
        /** The file was already on the device; the chat screen shows it as fully loaded. */
        LOCAL
    }

    private IMFileRequest request;
    private TranMethod method;
    private STATE state;
    /**
     * Set only by buildProcessEvent, buildDoneEvent or setImFileTask; it is null for the other
     * stages.
     */
    private IMFileTask imFileTask;
    /**
     * Set only by buildErrorEvent or setThrowable; it is null for every other stage.
     */
    private Throwable throwable;

    public IMFileRequest getRequest() {
        return request;
    }

    public void setRequest(IMFileRequest request) {
        this.request = request;
    }

    public TranMethod getMethod() {
        return method;
    }

    public void setMethod(TranMethod method) {
        this.method = method;
    }

    public STATE getState() {
        return state;
    }

    public void setState(STATE state) {
        this.state = state;
    }

    public IMFileTask getImFileTask() {
        return imFileTask;
    }

    public void setImFileTask(IMFileTask imFileTask) {
        this.imFileTask = imFileTask;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    /**
     * The transfer has ended: done, failed or cancelled.
     */
    public boolean isTerminate() {
        return state == STATE.DONE || state == STATE.ERROR || state == STATE.CANCEL;
    }

    public static class Builder {
        /**
         * A builder holds exactly one event, and build() returns that same instance each time. Any
         * further build* call after build() changes the event already handed out, so use one
         * builder per event.
         */
        private final IMFileEvent event = new IMFileEvent();

        /**
         * This helper only sets the three common fields. The stage payload is set by the caller
         * first, and an earlier call's task or throwable is not cleared.
         */
        private Builder stage(STATE state, IMFileRequest request, TranMethod method) {
            event.state = state;
            event.request = request;
            event.method = method;
            return this;
        }

        public Builder buildPreEvent(IMFileRequest request, TranMethod method) {
            return stage(STATE.PRE, request, method);
        }

        public Builder buildStartEvent(IMFileRequest request, TranMethod method) {
            return stage(STATE.START, request, method);
        }

        public Builder buildProcessEvent(IMFileRequest request, TranMethod method, IMFileTask task) {
            event.imFileTask = task;
            return stage(STATE.PROCESS, request, method);
        }

        public Builder buildDoneEvent(IMFileRequest request, TranMethod method, IMFileTask task) {
            event.imFileTask = task;
            return stage(STATE.DONE, request, method);
        }

        public Builder buildErrorEvent(IMFileRequest request, TranMethod method, Throwable throwable) {
            event.throwable = throwable;
            return stage(STATE.ERROR, request, method);
        }

        public Builder buildCancelEvent(IMFileRequest request, TranMethod method) {
            return stage(STATE.CANCEL, request, method);
        }

        /**
         * Returns the builder's own event rather than a copy.
         */
        public IMFileEvent build() {
            return event;
        }
    }
}
