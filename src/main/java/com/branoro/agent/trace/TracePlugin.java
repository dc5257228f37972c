/*
 * Traces performance in the main process only, as a lazily built singleton. init creates a tracer
 * for each enabled function (page load, disk), forwards foreground changes to them and calls
 * start. start starts each tracer in the list and, when LAG_FPS is on, posts a Choreographer frame
 * callback on the main thread that measures the frame rate. stop closes the tracers and ends the
 * frame loop. doComponent tears down a single function when it is switched off at runtime.
 */
package com.branoro.agent.trace;

import android.app.Application;
import android.view.Choreographer;

import com.branoro.agent.common.AgentConfig;
import com.branoro.agent.common.AppActiveDelegate;
import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.plugin.Plugin;
import com.branoro.agent.common.plugin.PluginListener;
import com.branoro.agent.common.plugin.PluginManager;
import com.branoro.agent.common.report.Issue;
import com.branoro.agent.common.utils.ApmHandlerThread;
import com.branoro.agent.trace.tracer.DiskTracer;
import com.branoro.agent.trace.tracer.PageTracer;
import com.branoro.agent.trace.tracer.Tracer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 性能追踪插件：页面加载（UI_PAGE, {@link PageTracer}）、磁盘占用（DISK, {@link DiskTracer}）和帧率
 * （LAG_FPS）。Only the main process is traced.
 */
public class TracePlugin extends Plugin {
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile TracePlugin instance;

    private PageTracer pageTracer;
    private DiskTracer diskTracer;
    /**
     * Holds only the tracers whose functions were enabled at init; doComponent removes them, and
     * start, stop and the foreground listener walk whatever is left.
     */
    private final List<Tracer> tracers = new ArrayList<>();

    private boolean fpsEnable;
    /**
     * Written by start and stop on the caller's thread and read by doFrame on the main thread,
     * hence volatile.
     */
    private volatile boolean fpsRunning;
    private volatile int fps = -1;

    /**
     * Counts frames on the main thread; the rate of the last full second is kept in fps.
     */
    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        private long windowStart;
        private int frames;

        @Override
        public void doFrame(long frameTimeNanos) {
            // Once fpsRunning is cleared, the callback resets its window and does not post itself
            // again, so the frame loop ends here and the next start begins a fresh window.
            if (!fpsRunning) {
                windowStart = 0;
                frames = 0;
                return;
            }
            // A zero windowStart marks the first frame of a new window.
            if (windowStart == 0) {
                windowStart = frameTimeNanos;
            }
            frames++;
            long elapsed = frameTimeNanos - windowStart;
            // A window closes on the first frame at least one second after it opened; for example,
            // 61 frames over 1,016,000,000 ns give 61,000,000,000 / 1,016,000,000 = 60.
            if (elapsed >= 1000000000L) {
                fps = (int) (frames * 1000000000L / elapsed);
                frames = 0;
                windowStart = frameTimeNanos;
            }
            // Reposting for the next frame is what keeps the measurement going.
            Choreographer.getInstance().postFrameCallback(this);
        }
    };

    private TracePlugin() {
    }

    public static TracePlugin getInstance() {
        // Double-checked locking means only the first callers ever take the lock.
        if (instance == null) {
            synchronized (TracePlugin.class) {
                if (instance == null) {
                    instance = new TracePlugin();
                }
            }
        }
        return instance;
    }

    @Override
    public PluginManager.PluginTag getPluginTag() {
        return PluginManager.PluginTag.PLUGIN_TRACE;
    }

    @Override
    public void init(Application app, PluginListener listener, AgentConfig config, boolean isMainProcess) {
        // Other processes return before super.init, so nothing is created or registered there.
        if (!isMainProcess) {
            return;
        }
        super.init(app, listener, config, isMainProcess);
        if (config.isEnable(AgentConfig.AgentFunction.UI_PAGE)) {
            pageTracer = new PageTracer(config.getParameter().getPageLoadThreshold());
            tracers.add(pageTracer);
        }
        if (config.isEnable(AgentConfig.AgentFunction.DISK)) {
            diskTracer = new DiskTracer();
            tracers.add(diskTracer);
        }
        fpsEnable = config.isEnable(AgentConfig.AgentFunction.LAG_FPS);
        // The lambda reads tracers on every change, so a tracer removed by doComponent no longer
        // hears about foreground changes.
        AppActiveDelegate.INSTANCE.addListener(isForeground -> {
            for (Tracer tracer : tracers) {
                tracer.onForeground(isForeground);
            }
        });
        start();
    }

    @Override
    public void start() {
        super.start();
        for (Tracer tracer : tracers) {
            tracer.onStartTrace();
        }
        // The fpsRunning check stops a second start from posting another callback while the loop
        // is running.
        if (fpsEnable && !fpsRunning) {
            fpsRunning = true;
            ApmHandlerThread.getDefaultMainHandler().post(() -> {
                // Removing before posting keeps a single callback registered even if a loop from
                // before a quick stop and start is still pending.
                Choreographer.getInstance().removeFrameCallback(frameCallback);
                Choreographer.getInstance().postFrameCallback(frameCallback);
            });
        }
    }

    @Override
    public void stop() {
        super.stop();
        for (Tracer tracer : tracers) {
            tracer.onCloseTrace();
        }
        // The running loop notices this on its next frame and stops; fps goes back to -1 at once.
        fpsRunning = false;
        fps = -1;
    }

    @Override
    public void doComponent(AgentConfig.AgentFunction agentFunction, boolean enable, JsonObject config) {
        super.doComponent(agentFunction, enable, config);
        // Enabling adds nothing here beyond the superclass; a tracer removed earlier is not
        // recreated or put back in the list.
        if (enable) {
            return;
        }
        if (agentFunction == AgentConfig.AgentFunction.UI_PAGE && pageTracer != null) {
            pageTracer.onCloseTrace();
            tracers.remove(pageTracer);
        } else if (agentFunction == AgentConfig.AgentFunction.DISK && diskTracer != null) {
            diskTracer.onCloseTrace();
            tracers.remove(diskTracer);
        } else if (agentFunction == AgentConfig.AgentFunction.LAG_FPS) {
            // Clearing fpsEnable keeps a later start from restarting the frame loop.
            fpsEnable = false;
            fpsRunning = false;
            fps = -1;
        }
    }

    @Override
    public void reportData(Issue issue) {
        // Issues that come without a type are reported as app_page_performance.
        if (issue.getType() == null) {
            issue.setType(TYPE.app_page_performance);
        }
        super.reportData(issue);
    }

    /**
     * Frames per second of the last full second measured; -1 while LAG_FPS is off.
     */
    public int getFps() {
        return fps;
    }
}
