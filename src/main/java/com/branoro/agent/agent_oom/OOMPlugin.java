/*
 * Keeps a single plugin that polls the Java heap on the agent's shared worker thread. init runs
 * only in the main process; it registers the plugin with the base class and calls start. start
 * puts one self-reposting check task on ApmHandlerThread's default handler. The task keeps
 * re-posting only while the plugin is started, so stop or destroy ends the loop at its next tick.
 * Turning off OOM_JAVA through doComponent stops and destroys the plugin.
 */
package com.branoro.agent.agent_oom;

import android.app.Application;

import com.branoro.agent.agent_oom.java_leak.monitor.utils.SizeUnit;
import com.branoro.agent.common.AgentConfig;
import com.branoro.agent.common.data.LEVEL;
import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.plugin.Plugin;
import com.branoro.agent.common.plugin.PluginListener;
import com.branoro.agent.common.plugin.PluginManager;
import com.branoro.agent.common.report.Issue;
import com.branoro.agent.common.utils.ApmHandlerThread;
import com.google.gson.JsonObject;

/**
 * Java 内存监控（OOM_JAVA）：every {@link #CHECK_INTERVAL} ms the Java heap is checked, and the
 * first time it is fuller than {@link #HEAP_THRESHOLD} of its limit an issue is reported, once per
 * process. Only the main process is watched.
 */
public class OOMPlugin extends Plugin {
    /**
     * 15 000 ms between two heap checks.
     */
    private static final long CHECK_INTERVAL = 15 * 1000L;
    private static final float HEAP_THRESHOLD = 0.9f;

    private static volatile OOMPlugin instance;
    /**
     * Set only by checkHeap on the worker thread and never cleared, so once it is set every later
     * check returns early, even after a stop and a new start.
     */
    private boolean reported;

    /**
     * The started check comes first, so after stop the chain of posts ends here instead of running
     * forever; otherwise the task posts itself again.
     */
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            if (!isPluginStarted()) {
                return;
            }
            checkHeap();
            ApmHandlerThread.getDefaultHandler().postDelayed(this, CHECK_INTERVAL);
        }
    };

    private OOMPlugin() {
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static OOMPlugin getInstance() {
        if (instance == null) {
            synchronized (OOMPlugin.class) {
                if (instance == null) {
                    instance = new OOMPlugin();
                }
            }
        }
        return instance;
    }

    @Override
    public PluginManager.PluginTag getPluginTag() {
        return PluginManager.PluginTag.OOM_CRASH;
    }

    @Override
    public void init(Application app, PluginListener listener, AgentConfig config, boolean isMainProcess) {
        // Returns before super.init, so in other processes the plugin is never registered with
        // PluginManager and never started.
        if (!isMainProcess) {
            return;
        }
        super.init(app, listener, config, isMainProcess);
        start();
    }

    @Override
    public void start() {
        super.start();
        // Removing any pending copy first means repeated start calls leave one chain of checks,
        // not several.
        ApmHandlerThread.getDefaultHandler().removeCallbacks(checkTask);
        ApmHandlerThread.getDefaultHandler().postDelayed(checkTask, CHECK_INTERVAL);
    }

    @Override
    public void doComponent(AgentConfig.AgentFunction agentFunction, boolean enable, JsonObject config) {
        super.doComponent(agentFunction, enable, config);
        // Only disabling OOM_JAVA acts here; enabling it again does not restart the checks.
        if (agentFunction == AgentConfig.AgentFunction.OOM_JAVA && !enable) {
            stop();
            destroy();
        }
    }

    private void checkHeap() {
        Runtime runtime = Runtime.getRuntime();
        // Heap in use is the allocated heap minus its free part; maxMemory is the ceiling it may
        // grow to.
        long used = runtime.totalMemory() - runtime.freeMemory();
        long max = runtime.maxMemory();
        // Example: max 512 MB gives a limit of 460.8 MB, so used 470 MB goes on to report and used
        // 400 MB returns.
        if (reported || max <= 0 || used < max * HEAP_THRESHOLD) {
            return;
        }
        // Set before the issue is built, so later ticks return early at the check above.
        reported = true;
        Issue issue = Issue.obtain();
        issue.setType(TYPE.app_oom_block);
        issue.setLevel(LEVEL.warn);
        issue.setShowName("Java 内存占用过高");
        issue.addParams("type", "exception");
        issue.addParams("message", "heap used " + SizeUnit.BYTE.INSTANCE.toMB(used) + "MB of "
                + SizeUnit.BYTE.INSTANCE.toMB(max) + "MB");
        // reportData drops and recycles the issue if the plugin is no longer started.
        reportData(issue);
    }
}
