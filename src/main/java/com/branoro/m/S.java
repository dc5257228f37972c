/*
 * Holds one lazily created shared instance and one static listener. When rp runs, it logs and
 * notifies that listener if one is set.
 */
package com.branoro.m;

import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

public class S {

    private final static Object lock = new Object();
    private static OE failureListener;

    private static S instance;
    /**
     * Creates the instance under lock, so concurrent first calls build only one object. Every
     * later call returns the same instance.
     */
    public static S i() {
        AppMethodBeat.i(53483);
        synchronized (lock) {
            if (null == instance) {
                instance = new S();
            }
        }
        S signatureChecker = instance;
        AppMethodBeat.o(53483);
        return signatureChecker;
    }

    public native String a();

    public native String a1();

    // 发现签名错误
    public static void rp() {
        AppMethodBeat.i(53484);
        Log.i("midea_safe", "发现签名错误");
        if (null != failureListener) {
            failureListener.oe();
        }
        AppMethodBeat.o(53484);
    }

    /**
     * Replaces any earlier listener. Passing null makes rp log only.
     */
    public static void sOe(OE listener) {
        failureListener = listener;
    }
}
