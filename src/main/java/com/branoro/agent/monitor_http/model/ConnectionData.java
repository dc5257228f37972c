/*
 * Holds how long each phase of one request took, in boxed Longs so that a phase that never ran
 * stays null. clean returns every field to null so the object can be filled again, and hasValue
 * tells whether anything was recorded.
 */
package com.branoro.agent.monitor_http.model;

import androidx.annotation.Keep;

/**
 * 一次请求各阶段的耗时（毫秒），未经历的阶段为 null
 */
@Keep
public class ConnectionData {
    Long dnsDuration = null;
    Long tcpDuration = null;
    Long sslDuration = null;
    Long ttfbDuration = null;
    Long callDuration = null;

    /**
     * Resets all five phases; a phase left set here would make hasValue report a measurement that
     * did not happen.
     */
    void clean() {
        dnsDuration = null;
        tcpDuration = null;
        sslDuration = null;
        ttfbDuration = null;
        callDuration = null;
    }

    /**
     * True when any phase was measured.
     */
    boolean hasValue() {
        return dnsDuration != null || tcpDuration != null || sslDuration != null
                || ttfbDuration != null || callDuration != null;
    }
}
