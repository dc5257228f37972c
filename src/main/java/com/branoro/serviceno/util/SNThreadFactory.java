/*
 * Each thread comes from the platform's default factory and is then renamed and optionally marked
 * daemon, as the Builder set it. A per-factory counter numbers the threads in order from 1. The
 * Builder keeps unset options null, and null means the default thread's own setting is kept.
 */
package com.branoro.serviceno.util;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread factory of the service-account executors: names threads by a pattern ("%d" is the
 * thread's number) and can make them daemons.
 */
public class SNThreadFactory implements ThreadFactory {
    /**
     * Supplies the thread group, priority and the default name, which stays in use when no pattern
     * is given.
     */
    private final ThreadFactory wrapped = Executors.defaultThreadFactory();
    /**
     * Counts every thread this factory makes, named or not, so numbers keep rising over the
     * factory's whole life.
     */
    private final AtomicLong count = new AtomicLong();
    private final String namingPattern;
    private final Boolean daemon;

    private SNThreadFactory(Builder builder) {
        this.namingPattern = builder.namingPattern;
        this.daemon = builder.daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = wrapped.newThread(runnable);
        long number = count.incrementAndGet();
        if (namingPattern != null) {
            // Locale.ROOT keeps the digits plain ASCII on any device locale. For example, the
            // pattern "sn-%d" gives "sn-1", then "sn-2".
            thread.setName(String.format(Locale.ROOT, namingPattern, number));
        }
        // A Boolean rather than a boolean, so that "not set" can be told apart from false.
        if (daemon != null) {
            thread.setDaemon(daemon);
        }
        return thread;
    }

    public static class Builder {
        private String namingPattern;
        private Boolean daemon;

        public Builder namingPattern(String pattern) {
            this.namingPattern = pattern;
            return this;
        }

        public Builder daemon(boolean daemon) {
            this.daemon = daemon;
            return this;
        }

        public SNThreadFactory build() {
            return new SNThreadFactory(this);
        }
    }
}
