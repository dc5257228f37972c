/*
 * Builds threads through the JVM's default thread factory, then renames each one from a format
 * pattern fed by a shared counter and optionally sets its daemon flag; the Builder collects both
 * settings before build creates the factory.
 */
package com.drarezo.im.api.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread factory that names its threads from a pattern ("Im-pool-%d" gives Im-pool-1, Im-pool-2
 * ...) and can make them daemons. Built with new BasicThreadFactory.Builder()...build().
 */
public class BasicThreadFactory implements ThreadFactory {

    private final ThreadFactory wrapped = Executors.defaultThreadFactory();
    private final AtomicLong count = new AtomicLong();
    private final String namingPattern;
    /**
     * Boxed so that null, when daemon was never set on the builder, leaves the default factory's
     * daemon flag as it is.
     */
    private final Boolean daemon;

    private BasicThreadFactory(Builder builder) {
        namingPattern = builder.namingPattern;
        daemon = builder.daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = wrapped.newThread(runnable);
        if (namingPattern != null) {
            // incrementAndGet makes the first thread number 1, so Im-pool-%d gives Im-pool-1; the
            // atomic counter keeps numbers distinct when several threads ask at once.
            thread.setName(String.format(namingPattern, count.incrementAndGet()));
        }
        if (daemon != null) {
            thread.setDaemon(daemon);
        }
        return thread;
    }

    public static class Builder {
        private String namingPattern;
        private Boolean daemon;

        public Builder namingPattern(String namingPattern) {
            this.namingPattern = namingPattern;
            return this;
        }

        public Builder daemon(boolean daemon) {
            this.daemon = daemon;
            return this;
        }

        public BasicThreadFactory build() {
            return new BasicThreadFactory(this);
        }
    }
}
