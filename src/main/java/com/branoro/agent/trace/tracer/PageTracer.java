/*
 * Measures how long each activity takes from pre-creation until onActivityFocused, using
 * AppMethodBeat index records to bracket the methods run meanwhile. The start time and record
 * saved in onActivityPreCreated are both removed when focus arrives. A load within range is
 * analysed on the APM handler thread. A load over the threshold has its method stack trimmed,
 * written with logcat to a dump file and queued for upload. Every analysed load is reported as a
 * page-performance issue with fps, CPU and memory figures. Going to background or onDead drops all
 * pending state.
 */
package com.branoro.agent.trace.tracer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.data.LEVEL;
import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.report.Issue;
import com.branoro.agent.common.task.UploadFileTask;
import com.branoro.agent.common.utils.ApmHandlerThread;
import com.branoro.agent.common.utils.DumpFileUtils;
import com.branoro.agent.common.utils.DumpInfoUtil;
import com.branoro.agent.common.utils.RunTimeInfo;
import com.branoro.agent.trace.TracePlugin;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.agent.trace.items.MethodItem;
import com.branoro.agent.trace.listeners.IAppMethodBeatListener;
import com.branoro.agent.trace.util.TraceDataUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageTracer extends Tracer implements Application.ActivityLifecycleCallbacks, IAppMethodBeatListener {
    private static final String TAG = "Apm.PageTracer";
    private static final int MAX_LOAD_TIME = 60 * 1000;
    private final String METHOD_STACK = "method stack:";
    /**
     * Keyed by getName, so each activity instance has its own record; every record removed from
     * here is released exactly once by whoever removed it.
     */
    private final ConcurrentHashMap<String, AppMethodBeat.IndexRecord> records = new ConcurrentHashMap<>();
    /**
     * Keyed by the component's short string rather than per instance, so a second instance of the
     * same activity overwrites the first one's start time.
     */
    private final HashMap<String, Long> pageTime = new HashMap<>();

    //默认1s
    private int pageLoadThreshold = 1 * 1000;

    public PageTracer(int threshold) {
        this.pageLoadThreshold = threshold;
    }



    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // onActivityPreCreated is only dispatched by the platform from API 29, so on older devices
        // no start time or record is stored and no page is measured.
        Application.ActivityLifecycleCallbacks.super.onActivityPreCreated(activity, savedInstanceState);
        final String activityName = getName(activity);
        // A leftover record for the same instance is released before being replaced, so its mark
        // does not leak.
        AppMethodBeat.IndexRecord indexRecord = records.remove(activityName);
        if (indexRecord != null) {
            indexRecord.release();
        }
        try {
            // If maskIndex throws, no record is stored, and a later focus then reaches the
            // analysis with a null record.
            records.put(activityName, AppMethodBeat.getInstance().maskIndex(activityName));
        } catch (Throwable ignored) {
        }
        pageTime.put(activity.getComponentName().toShortString(), SystemClock.uptimeMillis());
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityFocused(Activity activity) {
        // Stays -1 when no start time was stored, which falls into the release-only branch below.
        long pageLoadTime = -1;
        final Long pageStartTime = pageTime.remove(activity.getComponentName().toShortString());
        final String activityName = getName(activity);
        final AppMethodBeat.IndexRecord indexRecord = records.remove(activityName);
        if (pageStartTime != null && pageStartTime > 0) {
            pageLoadTime = SystemClock.uptimeMillis() - pageStartTime;
        }
        // Example: start 1000 and now 2500 give 1500, which is inside (0, 60000) and gets
        // analysed; 0 or 60000 and above only release the record.
        if (0 < pageLoadTime && pageLoadTime < MAX_LOAD_TIME) {
            analyseDataAndReleaseRercord(activity, pageLoadTime, indexRecord);
        } else if (indexRecord != null) {
            //releases when reaching MAX_LOAD_TIME or not positive
            indexRecord.release();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    protected void onAlive() {
        ApmLog.d(TAG, "PageTracer onAlive");
        super.onAlive();
        // The beat listener is added before the lifecycle callbacks are registered, and onDead
        // undoes them in reverse order.
        AppMethodBeat.getInstance().addListener(this);
        ApmEnv.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    protected void onDead() {
        ApmLog.d(TAG, "PageTracer onDead");
        super.onDead();
        ApmEnv.getApplication().unregisterActivityLifecycleCallbacks(this);
        AppMethodBeat.getInstance().removeListener(this);
    }

    @Override
    public void onForeground(boolean isForeground) {
        super.onForeground(isForeground);
        if (!isForeground) {
            // Leaving the foreground discards every unfinished measurement, so a page focused
            // after returning is not measured from its old start time.
            pageTime.clear();
            // Removing entries while iterating the key set is allowed for ConcurrentHashMap, whose
            // iterators do not throw on concurrent change.
            for(String activityName : records.keySet()){
                AppMethodBeat.IndexRecord indexRecord = records.remove(activityName);
                if (indexRecord != null) {
                    indexRecord.release();
                }
            }
        }
    }

    private void analyseDataAndReleaseRercord(final Activity activity, final long pageLoadTime, final AppMethodBeat.IndexRecord record) {
        //run in HandlerThread
        ApmHandlerThread.getDefaultHandler().post(new Runnable() {
            @Override
            public void run() {
                // A null record means the start was never marked, so nothing is dumped or reported
                // for this load.
                if (record == null) {
                    ApmLog.printErrAndReport(TAG, null,"indexRecord is null !");
                    return;
                }

                boolean isException = false;
                String filePath = null;
                if (pageLoadTime > pageLoadThreshold) {
                    isException = true;

                    // The method data is copied before the record is released below, because
                    // release comes right after in every non-null path.
                    long[] pageData = AppMethodBeat.getInstance().copyData(record);
                    File dumpFile = getDumpFile(pageLoadTime, pageData);
                    if (dumpFile != null) {
                        // Only the file name is reported, not the full path returned by the dump.
                        filePath = dumpFile.getName();
                    }
                }
                record.release();//release
                reportData(activity, pageLoadTime, isException,filePath);
            }

        });

    }

    @Nullable
    private File getDumpFile(long elapsedTime, long[] data) {
        File result = null;
        // An empty copy yields no dump and a null result, so the report carries no file name.
        if (data.length > 0) {
            LinkedList<MethodItem> methodItems = new LinkedList<>();
            TraceDataUtils.structuredDataToStack(data, methodItems, false, -1);
            final int targetCount = 30;
            // Trims the parsed stack toward 30 entries; with filterCount 3 the filter matches
            // durations below 15, and the pass limit is 60.
            TraceDataUtils.trimStack(methodItems, targetCount, new TraceDataUtils.IStructuredDataFilter() {

                @Override
                public boolean isFilter(long during, int filterCount) {
                    return during < filterCount * 5;
                }

                @Override
                public int getFilterMaxCount() {
                    return 60;
                }

                @Override
                public void fallback(List<MethodItem> stack, int size) {
                    ApmLog.w(TAG, "[fallback] size:%s targetSize:%s stack:%s", size, targetCount, stack);
                    // Keeps the first min(size, 30) items and removes the rest, e.g. size 45 keeps
                    // indices 0 to 29.
                    Iterator iterator = stack.listIterator(Math.min(size, targetCount));
                    while (iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                    }
                }
            });

            StringBuilder reportBuilder = new StringBuilder();
            TraceDataUtils.stackToString(methodItems, reportBuilder, null);

            String dumpPath = DumpFileUtils.dumpPageTimeoutTrace(new DumpFileUtils.IDumpFileListener() {
                @Override
                public void dumpPreStart(RandomAccessFile rw) {

                }

                @Override
                public void dumpContent(RandomAccessFile rw) {
                    try {
                        // Logcat is written first, then the method stack under its heading only
                        // when there is one.
                        rw.write(DumpInfoUtil.getLogcat().getBytes("UTF-8"));
                        // stack
                        if (reportBuilder.length() > 0) {
                            rw.write(("\n\n" + METHOD_STACK + "\n").getBytes("UTF-8"));
                            rw.write(reportBuilder.toString().getBytes("UTF-8"));
                        }
                    } catch (IOException e) {
                        ApmLog.printErrAndReport(TAG, e, "StartUpTracer dump error:");
                    }
                }

                @Override
                public void dumpFinish(boolean result, File file) {
                    //upload file;
                    UploadFileTask.getInstance().addFile(file);
                }
            });
            result = new File(dumpPath);
        }
        return result;
    }


    private void reportData(Activity activity, long elapsedTime, boolean isException, String pageFilePath) {

        final TracePlugin plugin = TracePlugin.getInstance();
        // Without a plugin instance the measurement is dropped silently.
        if (plugin == null) {
            return;
        }
        final Issue issue = Issue.obtain();
        issue.setType(TYPE.app_page_performance);
        issue.setShowName(activity.getComponentName().getClassName());
        issue.addParams("elapsedTime", elapsedTime);

        Map<String, Object> pageData = new HashMap<>();
        pageData.put("fps", plugin.getFps());
        pageData.put("cpu", (int) RunTimeInfo.getCpuUsage());
        // Memory values are divided twice by 1024 and truncated to int, e.g. 268435456 becomes
        // 256.
        pageData.put("usememory", (int) (RunTimeInfo.getUseMemoryValue(ApmEnv.getApplication()) / 1024 / 1024));
        pageData.put("avamemory", (int) (RunTimeInfo.getTotalMemory() / 1024 / 1024));

        issue.addParams("loadPage", pageData);

        String type = "normal";
        String message = "The Metrics are normal.";
        // Only loads above the threshold are marked as error level with type "exception"; all
        // others are reported as normal.
        if (isException) {
            type = "exception";
            issue.setLevel(LEVEL.error);
            message = "The Metrics are exceptions.";
        }
        if (!TextUtils.isEmpty(pageFilePath)) {
            issue.addParams("fileUrlPath", pageFilePath);
        }
        issue.addParams("type", type);
        issue.addParams("message", message);
        plugin.reportData(issue);
    }

    @NonNull
    private static String getName(@NonNull Activity activity) {
        // The hash code separates two live instances of the same activity class, e.g.
        // "com.x.MainActivity@12345".
        return activity.getClass().getName() + "@" + activity.hashCode();
    }

}
