// Stand-in for Tencent Matrix's trace canary (not served): it measures nothing here, since the
// method tracing it relies on comes from Matrix's build-time instrumentation.
package com.tencent.matrix.trace;

import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.trace.config.TraceConfig;

public class TracePlugin extends Plugin {
    private final TraceConfig traceConfig;

    public TracePlugin(TraceConfig config) {
        this.traceConfig = config;
    }
}
