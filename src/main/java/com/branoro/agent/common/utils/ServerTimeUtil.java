package com.branoro.agent.common.utils;

/**
 * 服务端时间。The offset between the server's clock and this device's is learned from the
 * timestamp of each answer of the APM server; until one arrives, server time is device time.
 */
public class ServerTimeUtil {
    private static volatile long offset = 0;

    /**
     * Called with the timestamp (ms) of a server answer.
     */
    public static void syncServerTime(long serverTime) {
        offset = serverTime - System.currentTimeMillis();
    }

    public static long getServerTime() {
        return getServerTime(System.currentTimeMillis());
    }

    /**
     * The server time at the given device time.
     */
    public static long getServerTime(long clientTime) {
        return clientTime + offset;
    }
}
