/*
 * Static factory declared to return a Scanner for a Context; its body traces entry and exit under
 * one id, then throws instead.
 */
package com.brivavio.scanner;

import android.content.Context;

import com.branoro.agent.trace.core.AppMethodBeat;

public class ScannerFactory {

    public static Scanner getScanner(Context context) {
        AppMethodBeat.i(77227);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77227);
        throw runtimeException;
    }
}
