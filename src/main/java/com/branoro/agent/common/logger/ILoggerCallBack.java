package com.branoro.agent.common.logger;

/**
 * Receives every line the agent logs, so the host app can write it to its own log.
 */
public interface ILoggerCallBack {
    void log(int priority, String tag, String msg);
}
