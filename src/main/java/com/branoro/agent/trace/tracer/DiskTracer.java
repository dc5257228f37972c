/*
 * Reports the app's disk-space usage at most once per app version name. When the tracer comes
 * alive, needReport compares the version saved in shared preferences with the current one, and on
 * a mismatch reportData posts a delayed task to the shared handler thread. That task builds an
 * AppSpaceInfo, wraps its JSON in an info-level Issue and hands it to TracePlugin, then saves the
 * current version so later starts skip the report.
 */
package com.branoro.agent.trace.tracer;

import android.text.TextUtils;

import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.data.LEVEL;
import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.plugin.Plugin;
import com.branoro.agent.common.report.Issue;
import com.branoro.agent.common.utils.ApmHandlerThread;
import com.branoro.agent.common.utils.ApmSpInfoUtil;
import com.branoro.agent.trace.TracePlugin;
import com.branoro.agent.trace.disk.AppSpaceInfo;

public class DiskTracer extends Tracer {

    /**
     * Delay in milliseconds (5000) before the disk report task runs.
     */
    private static final long TIME = 5 * 1000;
    private static final String TAG = "Apm.DiskTracer";

    private boolean needReport() {
        String version = ApmSpInfoUtil.getDiskVersionInfo();
        if (TextUtils.isEmpty(version)) {
            return true;
        } else {
            // Case-insensitive, so stored "1.2.0" against current "1.2.0" skips the report, while
            // "1.1.0" against "1.2.0" sends it.
            return !version.equalsIgnoreCase(ApmEnv.getAppVersionName());
        }
    }

    @Override
    protected void onAlive() {
        ApmLog.d(TAG, "DiskTracer onAlive");
        super.onAlive();
        if (needReport()) {
            reportData(TIME);
        }
    }

    @Override
    protected void onDead() {
        ApmLog.d(TAG, "DiskTracer onDead");
        super.onDead();
    }

    public void reportData(long delayMillis) {
        ApmHandlerThread.getDefaultHandler().postDelayed(() -> {
            Plugin plugin = TracePlugin.getInstance();
            if (plugin == null) return;

            AppSpaceInfo info = null;
            // A failure while gathering space info drops this report silently, and the version is
            // not saved, so the next onAlive tries again.
            try {
                info = new AppSpaceInfo();
            } catch (Throwable e) {
                return;
            }
            if (info == null) return;

            Issue issue = Issue.obtain();
            issue.setType(TYPE.app_disk_use);
            issue.setShowName("Disk Monitor");
            issue.setLevel(LEVEL.info);
            issue.addParams("type","normal");
            issue.addParams("message",info.getJsonStringInfo());

            plugin.reportData(issue);

            // Saved only after the issue was handed to the plugin, so an early return above leaves
            // the report pending for the next start.
            ApmSpInfoUtil.setDiskVersionInfo(ApmEnv.getAppVersionName());
        }, delayMillis);
    }
}
