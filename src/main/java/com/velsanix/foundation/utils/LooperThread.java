/*
 * Thread that prepares its own Android Looper and then runs the message loop, which blocks until
 * that looper quits; CrashHandler starts one per handled crash.
 */
package com.velsanix.foundation.utils;

import android.os.Looper;

import com.branoro.agent.trace.core.AppMethodBeat;

class LooperThread extends Thread {
    final CrashHandler crashHandler;

    LooperThread(CrashHandler crashHandler) {
        super();
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        AppMethodBeat.i(7088);
        Looper.prepare();
        Looper.loop();
        AppMethodBeat.o(7088);
    }
}
