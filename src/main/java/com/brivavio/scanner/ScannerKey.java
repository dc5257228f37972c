/*
 * Static key-event access with the constants KEY_DOWN = 1 and KEY_UP = 0; open, getKeyEvent and
 * close each trace entry and exit under their own id and then throw, so none returns a value.
 */
package com.brivavio.scanner;

import com.branoro.agent.trace.core.AppMethodBeat;

public class ScannerKey {

    public static final int KEY_DOWN = 1;
    public static final int KEY_UP = 0;

    public static int open() {
        AppMethodBeat.i(77276);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77276);
        throw runtimeException;
    }

    public static int getKeyEvent() {
        AppMethodBeat.i(77278);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77278);
        throw runtimeException;
    }

    public static void close() {
        AppMethodBeat.i(77280);
        RuntimeException runtimeException = new RuntimeException("Stub!");
        AppMethodBeat.o(77280);
        throw runtimeException;
    }
}
