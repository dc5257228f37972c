package com.drarezo.im.api.manager;

import io.netty.handler.traffic.GlobalTrafficShapingHandler;

/**
 * Counts the traffic of the IM socket.
 */
public interface TrafficManager {

    long cumulativeReadBytes();

    long cumulativeWrittenBytes();

    GlobalTrafficShapingHandler getHandler();

    String monitor();

    void shutdown();
}
