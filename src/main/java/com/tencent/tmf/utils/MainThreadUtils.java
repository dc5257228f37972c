/*
 * Gives a static handle on the main thread for identity checks and for posting, delaying or
 * cancelling Runnables through a Handler on the main Looper. It also lets several Printers share
 * one Looper's message logging slot. A PrinterWrapper is installed once per Looper and fans each
 * logged line out to its registered Printers. Registrations from any thread are queued and only
 * applied when that Looper next logs a line, so the live list is only iterated and changed inside
 * println.
 */
package com.tencent.tmf.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Printer;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Helper methods related to main thread
 */
public class MainThreadUtils {
    private static Thread sMainThread;
    private static Handler sMainHandler;
    /**
     * Weak keys let a Looper's entry vanish once the Looper itself is unreachable; every access
     * goes through a lock on this map.
     */
    private static final WeakHashMap<Looper, PrinterWrapper> sLooperPrinters;

    static {
        AppMethodBeat.i(50071);
        sMainThread = Looper.getMainLooper().getThread();
        sMainHandler = new Handler(Looper.getMainLooper());
        sLooperPrinters = new WeakHashMap<>();
        AppMethodBeat.o(50071);
    }

    private MainThreadUtils() {
    }

    public static boolean isMainThread() {
        AppMethodBeat.i(50066);
        boolean result = sMainThread == Thread.currentThread();
        AppMethodBeat.o(50066);
        return result;
    }

    public static void post(Runnable runnable) {
        AppMethodBeat.i(50062);
        sMainHandler.post(runnable);
        AppMethodBeat.o(50062);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        AppMethodBeat.i(50063);
        sMainHandler.postDelayed(runnable, delay);
        AppMethodBeat.o(50063);
    }

    public static void removeCallbacks(Runnable runnable) {
        AppMethodBeat.i(50064);
        sMainHandler.removeCallbacks(runnable);
        AppMethodBeat.o(50064);
    }

    /**
     * On the main thread the Runnable runs right away and synchronously; from any other thread it
     * is queued and runs later.
     */
    public static void runOnUiThread(Runnable runnable) {
        AppMethodBeat.i(50065);
        if (isMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
        AppMethodBeat.o(50065);
    }

    public static Handler getMainHandler() {
        return sMainHandler;
    }

    /**
     * Uses the calling thread's Looper; on a thread without one, Looper.myLooper() returns null
     * and the overload below throws.
     */
    public static void addLooperPrinter(Printer printer) {
        AppMethodBeat.i(50068);
        Looper curLooper = Looper.myLooper();
        addLooperPrinter(curLooper, printer);
        AppMethodBeat.o(50068);
    }

    public static void removeLooperPrinter(Looper looper, Printer printer) {
        AppMethodBeat.i(50070);
        if (looper == null) {
            RuntimeException e = new RuntimeException("null looper");
            // Closes the trace pair before throwing so the entry and exit calls stay balanced.
            AppMethodBeat.o(50070);
            throw e;
        }
        synchronized (sLooperPrinters) {
            PrinterWrapper printerWrapper = sLooperPrinters.get(looper);
            // Removing from a Looper that never had a Printer added is a no-op, and the wrapper
            // stays installed even after its last Printer is removed.
            if (printerWrapper != null) {
                printerWrapper.remove(printer);
            }
        }
        AppMethodBeat.o(50070);
    }

    public static void addLooperPrinter(Looper looper, Printer printer) {
        AppMethodBeat.i(50069);
        if (looper == null) {
            RuntimeException e = new RuntimeException("null looper");
            AppMethodBeat.o(50069);
            throw e;
        }
        PrinterWrapper printerWrapper;
        synchronized (sLooperPrinters) {
            printerWrapper = sLooperPrinters.get(looper);
            if (printerWrapper == null) {
                printerWrapper = new PrinterWrapper();
                sLooperPrinters.put(looper, printerWrapper);
                // Runs only when the wrapper is first created, replacing whatever message logging
                // Printer that Looper had before.
                looper.setMessageLogging(printerWrapper);
            }
        }
        // Done outside the map lock because the wrapper guards its own pending lists.
        printerWrapper.add(printer);
        AppMethodBeat.o(50069);
    }

    /**
     * Changes land in the pending lists, and mHasPendingPrinter tells println to merge them before
     * the next dispatch.
     */
    static final class PrinterWrapper implements Printer {
        private final List<Printer> mWrappedPrinters;

        private final List<Printer> mPendingAddPrinters;
        private final List<Printer> mPendingRemovePrinters;

        private final AtomicBoolean mHasPendingPrinter;
        private final Object mPendingLock;

        PrinterWrapper() {
            AppMethodBeat.i(50047);
            mWrappedPrinters = new ArrayList<>();
            mPendingAddPrinters = new LinkedList<>();
            mPendingRemovePrinters = new LinkedList<>();
            mHasPendingPrinter = new AtomicBoolean(false);
            mPendingLock = new Object();
            AppMethodBeat.o(50047);
        }

        public void add(Printer printer) {
            AppMethodBeat.i(50049);
            synchronized (mPendingLock) {
                mPendingAddPrinters.add(printer);
                // The later call wins: add(p) after a queued remove(p) cancels that removal, and
                // remove(p) after add(p) leaves p only in the remove queue.
                mPendingRemovePrinters.remove(printer);
            }
            mHasPendingPrinter.set(true);
            AppMethodBeat.o(50049);
        }

        public void remove(Printer printer) {
            AppMethodBeat.i(50050);
            synchronized (mPendingLock) {
                mPendingRemovePrinters.add(printer);
                mPendingAddPrinters.remove(printer);
            }
            mHasPendingPrinter.set(true);
            AppMethodBeat.o(50050);
        }

        @Override
        public void println(String x) {
            AppMethodBeat.i(50048);
            // getAndSet clears the flag atomically, so the pending lists are drained once per
            // batch of changes rather than on every logged line.
            if (mHasPendingPrinter.getAndSet(false)) {
                synchronized (mPendingLock) {
                    for (Printer printer : mPendingRemovePrinters) {
                        // List.remove drops only the first match, so a Printer added twice keeps
                        // one entry after a single remove and is called twice per line until then.
                        mWrappedPrinters.remove(printer);
                    }
                    // Removals run before additions, so a Printer present in both pending lists
                    // ends up registered.
                    mWrappedPrinters.addAll(mPendingAddPrinters);
                    mPendingAddPrinters.clear();
                    mPendingRemovePrinters.clear();
                }
            }
            for (Printer printer : mWrappedPrinters) {
                printer.println(x);
            }
            AppMethodBeat.o(50048);
        }
    }
}
