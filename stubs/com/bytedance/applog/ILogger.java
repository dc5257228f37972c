// Stand-in for the analytics SDK (com.bytedance.applog, not served): where the SDK's own log goes.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
