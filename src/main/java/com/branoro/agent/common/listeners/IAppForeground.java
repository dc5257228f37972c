/*
 * Called by AppActiveDelegate: true on entering the foreground, false on leaving it.
 */
package com.branoro.agent.common.listeners;

/**
 * 应用前后台切换监听
 */
public interface IAppForeground {
    void onForeground(boolean isForeground);
}
