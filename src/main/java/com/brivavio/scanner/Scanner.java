/*
 * Declares a scanner device API for an Android Context: lifecycle calls (open, close, enable,
 * disable), scan and video start and stop, integer parameter get and set, last-image retrieval,
 * and registration of decode, video and status callbacks. Every body, the constructor included,
 * opens a trace with AppMethodBeat.i, builds a RuntimeException, closes the trace with
 * AppMethodBeat.o under the same id, and then throws. As a result, no call here returns normally
 * or changes any state.
 */
package com.brivavio.scanner;

import android.content.Context;

import com.branoro.agent.trace.core.AppMethodBeat;

public class Scanner {

    /**
     * The constructor is package-private, so code outside com.brivavio.scanner cannot construct this
     * class directly.
     */
    Scanner(Context context) {
        // Each id passed to i is passed again to o in the same body. The exit is recorded before
        // the throw because, once the exception is thrown, no later statement in the body runs.
        AppMethodBeat.i(77187);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77187);
        throw runtimeException;
    }

    public boolean open() {
        AppMethodBeat.i(77188);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77188);
        throw runtimeException;
    }

    public void close() {
        AppMethodBeat.i(77189);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77189);
        throw runtimeException;
    }

    public void startScan() {
        AppMethodBeat.i(77190);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77190);
        throw runtimeException;
    }

    public void stopScan() {
        AppMethodBeat.i(77191);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77191);
        throw runtimeException;
    }

    /**
     * Declared to return an int for the given format, but the body throws before any value is
     * produced.
     */
    public int startVideo(int format) {
        AppMethodBeat.i(77192);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77192);
        throw runtimeException;
    }

    public void stopVideo() {
        AppMethodBeat.i(77193);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77193);
        throw runtimeException;
    }

    public void enable() {
        AppMethodBeat.i(77194);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77194);
        throw runtimeException;
    }

    public void disable() {
        AppMethodBeat.i(77195);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77195);
        throw runtimeException;
    }

    /**
     * paramID selects the setting and paramValue is its new value; like every other method here,
     * it throws rather than return a boolean.
     */
    public boolean setParams(int paramID, int paramValue) {
        AppMethodBeat.i(77196);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77196);
        throw runtimeException;
    }

    public int getParams(int paramID) {
        AppMethodBeat.i(77197);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77197);
        throw runtimeException;
    }

    /**
     * Declared to return image bytes; the body throws, so callers never receive an array or null
     * from it.
     */
    public byte[] getLastImage() {
        AppMethodBeat.i(77198);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77198);
        throw runtimeException;
    }

    public void setDecodeInfoCallBack(DecodeInfoCallBack callback) {
        AppMethodBeat.i(77199);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77199);
        throw runtimeException;
    }

    public void setVideoCallBack(VideoCallBack callback) {
        AppMethodBeat.i(77200);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77200);
        throw runtimeException;
    }

    /**
     * The callback argument is never stored, since the body throws without touching it.
     */
    public void setStatusCallBack(StatusCallBack callback) {
        AppMethodBeat.i(77202);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77202);
        throw runtimeException;
    }
}
