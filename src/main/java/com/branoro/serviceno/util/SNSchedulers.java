package com.branoro.serviceno.util;

import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SNSchedulers {

    private static Executor executor;

    private static Executor getExecutor() {
        AppMethodBeat.i(84398);
        if (executor == null) {
            // Daemon threads do not keep the process alive.
            SNThreadFactory factory = new SNThreadFactory.Builder().namingPattern("SN-Thread-pool-%d").daemon(true).build();
            // One thread with an unbounded LinkedBlockingQueue. A task submitted while that
            // thread is busy waits in the queue until the thread is free. Core equals max, so the
            // 60s keep-alive never ends this thread.
            executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
        }
        AppMethodBeat.o(84398);
        return executor;
    }

    public static Scheduler scheduler() {
        AppMethodBeat.i(84399);
        // A new Scheduler wraps the same single executor on every call.
        Scheduler scheduler = Schedulers.from(getExecutor());
        AppMethodBeat.o(84399);
        return scheduler;
    }
}
