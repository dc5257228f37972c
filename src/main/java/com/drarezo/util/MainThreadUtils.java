/*
 * Answers whether the caller is on the main thread and posts work to it through one Handler bound
 * to the main Looper. It also lets several Printers share one Looper's message logging. For each
 * Looper, a single PrinterWrapper is installed with setMessageLogging and kept in a WeakHashMap
 * keyed by that Looper. Printers added or removed are queued under a lock and moved into the live
 * list only at the start of the wrapper's next println call, so the live list changes only inside
 * println.
 */
package com.drarezo.util;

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
 * 主线程判断工具
 */
public final class MainThreadUtils {
    private static Thread sMainThread;
    private static Handler sMainHandler;
    /**
     * Weak keys let an entry go away once its Looper is unreachable; every access is synchronized
     * on the map itself.
     */
    private static final WeakHashMap<Looper, PrinterWrapper> sLooperPrinters;

    private MainThreadUtils() {
    }

    static {
        AppMethodBeat.i(108779);
        sLooperPrinters = new WeakHashMap();
        sMainThread = Looper.getMainLooper().getThread();
        sMainHandler = new Handler(Looper.getMainLooper());
        AppMethodBeat.o(108779);
    }

    /**
     * Uses the calling thread's Looper; on a thread without one, myLooper returns null and the
     * two-argument overload throws IllegalArgumentException.
     */
    public static void addLooperPrinter(Printer printer) {
        AppMethodBeat.i(108770);
        addLooperPrinter(Looper.myLooper(), printer);
        AppMethodBeat.o(108770);
    }

    public static Handler getMainHandler() {
        return sMainHandler;
    }

    /**
     * Compares thread references against the main Looper's thread, captured once in the static
     * initializer.
     */
    public static boolean isMainThread() {
        AppMethodBeat.i(108767);
        boolean isMain = sMainThread == Thread.currentThread();
        AppMethodBeat.o(108767);
        return isMain;
    }

    public static void post(Runnable runnable) {
        AppMethodBeat.i(108762);
        sMainHandler.post(runnable);
        AppMethodBeat.o(108762);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        AppMethodBeat.i(108763);
        sMainHandler.postDelayed(runnable, delayMillis);
        AppMethodBeat.o(108763);
    }

    /**
     * Removes every pending post of this same Runnable instance from the main Handler.
     */
    public static void removeCallbacks(Runnable runnable) {
        AppMethodBeat.i(108764);
        sMainHandler.removeCallbacks(runnable);
        AppMethodBeat.o(108764);
    }

    /**
     * Does nothing if no wrapper exists for the looper; otherwise the removal is only queued and
     * takes effect on the looper's next println.
     */
    public static void removeLooperPrinter(Looper looper, Printer printer) {
        AppMethodBeat.i(108778);
        if (looper == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("null looper");
            AppMethodBeat.o(108778);
            throw illegalArgumentException;
        }
        WeakHashMap weakHashMap = sLooperPrinters;
        synchronized (weakHashMap) {
            PrinterWrapper printerWrapper = (PrinterWrapper) weakHashMap.get(looper);
            if (printerWrapper != null) {
                printerWrapper.remove(printer);
            }
        }
        AppMethodBeat.o(108778);
    }

    /**
     * Runs synchronously when already on the main thread and is queued otherwise, so callers on
     * the main thread see the work finish before this returns.
     */
    public static void runOnUiThread(Runnable runnable) {
        AppMethodBeat.i(108766);
        if (isMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
        AppMethodBeat.o(108766);
    }

    /**
     * The wrapper is created and installed once per Looper; setMessageLogging replaces whatever
     * Printer was previously set on that Looper.
     */
    public static void addLooperPrinter(Looper looper, Printer printer) {
        AppMethodBeat.i(108774);
        if (looper == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("null looper");
            AppMethodBeat.o(108774);
            throw illegalArgumentException;
        }
        WeakHashMap weakHashMap = sLooperPrinters;
        PrinterWrapper printerWrapper;
        synchronized (weakHashMap) {
            printerWrapper = (PrinterWrapper) weakHashMap.get(looper);
            if (printerWrapper == null) {
                printerWrapper = new PrinterWrapper();
                weakHashMap.put(looper, printerWrapper);
                looper.setMessageLogging(printerWrapper);
            }
        }
        // Called outside the map lock; the wrapper guards its queues with its own lock.
        printerWrapper.add(printer);
        AppMethodBeat.o(108774);
    }

    static final class PrinterWrapper implements Printer {
        /**
         * Lets println skip taking mPendingLock on calls where nothing has been queued since the
         * last drain.
         */
        private final AtomicBoolean mHasPendingPrinter;
        private final List<Printer> mPendingAddPrinters;
        private final Object mPendingLock;
        private final List<Printer> mPendingRemovePrinters;
        private final List<Printer> mWrappedPrinters;

        PrinterWrapper() {
            AppMethodBeat.i(110242);
            this.mWrappedPrinters = new ArrayList();
            this.mPendingAddPrinters = new LinkedList();
            this.mPendingRemovePrinters = new LinkedList();
            this.mHasPendingPrinter = new AtomicBoolean(false);
            this.mPendingLock = new Object();
            AppMethodBeat.o(110242);
        }

        /**
         * Also cancels a queued removal of the same printer, so remove(p) then add(p) before the
         * next println leaves p added. Adding the same printer twice yields two entries, and it
         * then receives each line twice.
         */
        public void add(Printer printer) {
            AppMethodBeat.i(110245);
            synchronized (this.mPendingLock) {
                this.mPendingAddPrinters.add(printer);
                this.mPendingRemovePrinters.remove(printer);
            }
            // Set after the queue is updated, so a println that sees true and then takes the lock
            // finds the queued change.
            this.mHasPendingPrinter.set(true);
            AppMethodBeat.o(110245);
        }

        @Override // android.util.Printer
        public void println(String str) {
            AppMethodBeat.i(110244);
            // Apply pending additions and removals before dispatching
            if (this.mHasPendingPrinter.getAndSet(false)) {
                synchronized (this.mPendingLock) {
                    // List.remove drops only the first matching entry, and removals run before
                    // additions, so a printer queued in both lists is removed and then re-added.
                    for (Printer printer : this.mPendingRemovePrinters) {
                        this.mWrappedPrinters.remove(printer);
                    }
                    this.mWrappedPrinters.addAll(this.mPendingAddPrinters);
                    this.mPendingAddPrinters.clear();
                    this.mPendingRemovePrinters.clear();
                }
            }
            // Iterated without the lock because mWrappedPrinters is modified only inside this
            // method.
            for (Printer wrappedPrinter : this.mWrappedPrinters) {
                wrappedPrinter.println(str);
            }
            AppMethodBeat.o(110244);
        }

        /**
         * Also drops one queued addition of the same printer; a printer that was never added has
         * no effect when the queue is drained.
         */
        public void remove(Printer printer) {
            AppMethodBeat.i(110247);
            synchronized (this.mPendingLock) {
                this.mPendingRemovePrinters.add(printer);
                this.mPendingAddPrinters.remove(printer);
            }
            this.mHasPendingPrinter.set(true);
            AppMethodBeat.o(110247);
        }
    }
}
