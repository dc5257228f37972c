/*
 * Owns one Netty global traffic shaping handler and reports its byte counters. getHandler builds
 * the handler lazily on a one-thread scheduler, and until it is first called the counters read
 * zero and monitor returns an empty string. shutdown stops the scheduler but keeps the handler
 * reference, so a later getHandler returns that same handler.
 */
package com.drarezo.im.impl;

import com.drarezo.im.api.manager.TrafficManager;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.netty.handler.traffic.GlobalTrafficShapingHandler;
import io.netty.handler.traffic.TrafficCounter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class TrafficManagerImpl implements TrafficManager {
    private GlobalTrafficShapingHandler mTrafficHandler;
    private ScheduledExecutorService scheduledExecutorService;

    @Override
    public long cumulativeReadBytes() {
        AppMethodBeat.i(21575);
        long bytes = 0L;
        if (null != mTrafficHandler) {
            TrafficCounter trafficCounter = mTrafficHandler.trafficCounter();
            // Total bytes read, as tracked by Netty's counter for this handler.
            bytes = trafficCounter.cumulativeReadBytes();
        }
        AppMethodBeat.o(21575);
        return bytes;
    }

    @Override
    public long cumulativeWrittenBytes() {
        AppMethodBeat.i(21576);
        long bytes = 0L;
        if (null != mTrafficHandler) {
            TrafficCounter trafficCounter = mTrafficHandler.trafficCounter();
            bytes = trafficCounter.cumulativeWrittenBytes();
        }
        AppMethodBeat.o(21576);
        return bytes;
    }

    @Override
    public GlobalTrafficShapingHandler getHandler() {
        AppMethodBeat.i(21572);
        if (mTrafficHandler == null) {
            scheduledExecutorService = Executors.newScheduledThreadPool(1);
            // The second argument is the counter check interval in milliseconds, so the counters
            // are recomputed once a second.
            mTrafficHandler = new GlobalTrafficShapingHandler(scheduledExecutorService, 1000);
        }
        GlobalTrafficShapingHandler globalTrafficShapingHandler = mTrafficHandler;
        AppMethodBeat.o(21572);
        return globalTrafficShapingHandler;
    }

    @Override
    public String monitor() {
        AppMethodBeat.i(21578);
        String str = "";
        if (mTrafficHandler != null) {
            TrafficCounter trafficCounter = mTrafficHandler.trafficCounter();
            // Netty's own text summary of the counter.
            str = trafficCounter.toString();
        }
        AppMethodBeat.o(21578);
        return str;
    }

    @Override
    public void shutdown() {
        AppMethodBeat.i(21579);
        if (null != scheduledExecutorService) {
            // The check skips an executor that is already shut down, so calling shutdown again
            // does nothing more.
            if (!scheduledExecutorService.isShutdown()) {
                scheduledExecutorService.shutdown();
            }
        }
        AppMethodBeat.o(21579);
    }
}
