package com.branoro.agent.trace.core;

import android.app.Activity;
import android.os.Looper;

import com.branoro.agent.trace.listeners.IAppMethodBeatListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Method beat of the app's main thread. Instrumented code calls {@link #i(int)} when a method is
 * entered and {@link #o(int)} with the same id when it leaves; activities call
 * {@link #at(Activity, boolean)} from onWindowFocusChanged.
 * <p>
 * Beats are kept only while a listener is registered ({@link #addListener}), and only for the
 * main thread, in a ring buffer of longs. Each entry holds, from the top bit down: 1 bit "in"
 * (1 for i, 0 for o), 20 bits method id, 43 bits time in milliseconds since the beat started.
 * {@link #maskIndex(String)} marks the current position, {@link #copyData(IndexRecord)} copies
 * the entries written since that mark.
 */
public class AppMethodBeat {
    public static final int METHOD_ID_MAX = 0xFFFFF;
    private static final int BUFFER_SIZE = 100 * 1000;
    private static final long TIME_MASK = 0x7FFFFFFFFFFL;

    private static final AppMethodBeat sInstance = new AppMethodBeat();
    private static volatile boolean sRecording = false;
    private static volatile Thread sMainThread;
    private static long[] sBuffer;
    private static int sIndex = 0;
    private static long sTotal = 0;
    private static long sStartNanos;

    private final Set<IAppMethodBeatListener> listeners = new CopyOnWriteArraySet<>();

    public static AppMethodBeat getInstance() {
        return sInstance;
    }

    /** A method with this id is entered. */
    public static void i(int methodId) {
        if (sRecording && Thread.currentThread() == sMainThread) {
            mergeData(methodId, true);
        }
    }

    /** The method with this id leaves. */
    public static void o(int methodId) {
        if (sRecording && Thread.currentThread() == sMainThread) {
            mergeData(methodId, false);
        }
    }

    /** The activity's window gained or lost focus: a gain is handed to every listener. */
    public static void at(Activity activity, boolean isFocus) {
        if (!isFocus || activity == null) {
            return;
        }
        for (IAppMethodBeatListener listener : sInstance.listeners) {
            listener.onActivityFocused(activity);
        }
    }

    private static synchronized void mergeData(int methodId, boolean isIn) {
        long time = ((System.nanoTime() - sStartNanos) / 1000000L) & TIME_MASK;
        long data = isIn ? (1L << 63) : 0L;
        data |= ((long) (methodId & METHOD_ID_MAX)) << 43;
        data |= time;
        sBuffer[sIndex] = data;
        sIndex = (sIndex + 1) % BUFFER_SIZE;
        sTotal++;
    }

    public void addListener(IAppMethodBeatListener listener) {
        synchronized (AppMethodBeat.class) {
            listeners.add(listener);
            if (!sRecording) {
                if (sBuffer == null) {
                    sBuffer = new long[BUFFER_SIZE];
                    sStartNanos = System.nanoTime();
                }
                sMainThread = Looper.getMainLooper().getThread();
                sRecording = true;
            }
        }
    }

    public void removeListener(IAppMethodBeatListener listener) {
        synchronized (AppMethodBeat.class) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                sRecording = false;
            }
        }
    }

    /** Marks the current position of the beat; {@code source} names who asked for it. */
    public IndexRecord maskIndex(String source) {
        synchronized (AppMethodBeat.class) {
            return new IndexRecord(sTotal, source);
        }
    }

    /** The entries written since the record was masked, oldest first; empty once it is released. */
    public long[] copyData(IndexRecord record) {
        synchronized (AppMethodBeat.class) {
            if (record == null || !record.isValid || sBuffer == null) {
                return new long[0];
            }
            long count = Math.min(sTotal - record.total, BUFFER_SIZE);
            long[] data = new long[(int) Math.max(count, 0)];
            int start = (int) ((sTotal - data.length) % BUFFER_SIZE);
            for (int k = 0; k < data.length; k++) {
                data[k] = sBuffer[(start + k) % BUFFER_SIZE];
            }
            return data;
        }
    }

    /** A position in the beat, from {@link #maskIndex(String)}. */
    public static final class IndexRecord {
        private final long total;
        public final String source;
        public boolean isValid = true;

        IndexRecord(long total, String source) {
            this.total = total;
            this.source = source;
        }

        public void release() {
            isValid = false;
        }
    }
}
