/*
 * Hands out one shared ThreadPoolExecutor through get().executor(), so callers reuse a pool rather
 * than building their own. The constructor sizes the pool from the CPU count and wires it to a
 * static unbounded LinkedBlockingQueue, a naming thread factory and a rejection handler. get()
 * goes through the gDefault Singleton holder, whose create() calls that constructor.
 */
package com.tencent.tmf.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池工具，避免多次调用的时候产生重复的线程池
 */

public class ThreadPoolUtils {

    private static final int CPU_SIZE = Runtime.getRuntime().availableProcessors();
    /**
     * Half the processors, at least two: 8 CPUs give 4, 2 CPUs give max(2, 1) = 2; being public
     * and mutable, a new value only affects pools constructed afterwards.
     */
    public static int CORE_POOL_SIZE = Math.max(2, (int) (CPU_SIZE * 0.5));
    public static int MAXIMUM_POOL_SIZE = 10;
    private static final int KEEP_ALIVE_SECONDS = 60;

    private ThreadPoolExecutor sIoThreadPoolExecutor;

    /**
     * Static, so every ThreadPoolUtils instance built through the public constructor shares this
     * one queue.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>();

    private static final DefaultThreadFactory sThreadFactory = new DefaultThreadFactory();

    private static final RejectedExecutionHandler sHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
            // A rejected task is run on a newly created fixed pool of 20 threads instead of being
            // dropped or raising an exception.
            Executors.newFixedThreadPool(20).execute(task);
        }
    };

    private static class DefaultThreadFactory implements ThreadFactory {
        private static final AtomicInteger mPoolId = new AtomicInteger(1);

        private final ThreadGroup group;
        private final AtomicInteger mTaskId = new AtomicInteger(1);
        private final String mNamePrefix;

        DefaultThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            // With the single static factory below, the pool id is 1, giving names like
            // TMFThreadPool-1-Thread-3.
            mNamePrefix = "TMFThreadPool-" + mPoolId.getAndIncrement() + "-Thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 leaves the platform default; daemon status and priority are
            // inherited from the calling thread, hence the resets below.
            Thread t = new Thread(group, r,
                    mNamePrefix + mTaskId.getAndIncrement(),
                    0);
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

    public ThreadPoolUtils() {
        sIoThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, sHandler);
        // Idle core threads stay alive; the 60-second keep-alive applies only to threads above the
        // core size.
        sIoThreadPoolExecutor.allowCoreThreadTimeOut(false);
    }

    private static Singleton<ThreadPoolUtils> gDefault = new Singleton<ThreadPoolUtils>() {
        @Override
        protected ThreadPoolUtils create() {
            return new ThreadPoolUtils();
        }
    };

    public static ThreadPoolUtils get() {
        return gDefault.get();
    }

    public ExecutorService executor() {
        return sIoThreadPoolExecutor;
    }

}
