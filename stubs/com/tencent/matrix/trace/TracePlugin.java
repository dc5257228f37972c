// Stand-in for Tencent Matrix's trace canary (not served). Method tracing needs Matrix's build-time
// instrumentation, so only the start-up is measured, from the activity lifecycle: when start-up
// tracing is on, the start lasts from the process start (Process.getStartUptimeMillis) until the
// first activity that is not one of the splash activities is created. The first such start of the
// process is cold; a later one (all activities had ended) is warm. Each is reported to the plugin
// listener as a "Trace_StartUp" issue: is_warm_start_up, application_create (ms, cold only) and
// application_create_scene (the activity's class name).
package com.tencent.matrix.trace;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;

import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.trace.config.TraceConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class TracePlugin extends Plugin {
    private final TraceConfig traceConfig;

    public TracePlugin(TraceConfig config) {
        this.traceConfig = config;
    }

    @Override
    public void start() {
        if (!traceConfig.defaultStartupEnable || application == null) {
            return;
        }
        List<String> splash = Arrays.asList(String.valueOf(traceConfig.splashActivities).split(";"));
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private final Set<Activity> alive = Collections.newSetFromMap(new WeakHashMap<>());
            private boolean starting = true;
            private boolean warm;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                starting |= alive.isEmpty();
                alive.add(activity);
                if (!starting || splash.contains(activity.getClass().getName())) {
                    return;
                }
                starting = false;
                try {
                    JSONObject content = new JSONObject()
                            .put("is_warm_start_up", warm)
                            .put("application_create_scene", activity.getClass().getName());
                    if (!warm) {
                        content.put("application_create", SystemClock.uptimeMillis() - Process.getStartUptimeMillis());
                    }
                    warm = true;
                    pluginListener.onReportIssue(new Issue("Trace_StartUp", content));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                alive.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
