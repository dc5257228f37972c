/*
 * Owns the crash log dir: initialize fixes and creates it, and maintain walks its files on the
 * agent's worker handler. Each file that CrashFileUtils can parse becomes an Issue built by report
 * and sent through CrashPlugin, then goes to UploadFile; files it cannot parse are removed.
 */
package com.branoro.agent.monitor_crash.tombstone;

import com.branoro.agent.common.data.CRASH_TYPE;
import com.branoro.agent.common.data.LEVEL;
import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.report.Issue;
import com.branoro.agent.common.utils.ApmHandlerThread;
import com.branoro.agent.monitor_crash.CrashPlugin;
import com.branoro.agent.monitor_crash.bean.CrashInfo;
import com.branoro.agent.monitor_crash.crash_impl.CrashInitParameters;
import com.branoro.agent.monitor_crash.upload.UploadFile;
import com.branoro.agent.monitor_crash.utils.CrashFileUtils;

import java.io.File;

/**
 * 崩溃文件管理。
 * <p>
 * maintain() reports every crash file left in the log dir by an earlier run, one issue each, and
 * hands the file to {@link UploadFile}, which deletes it once uploaded. Files whose name is not a
 * crash file name are deleted.
 */
public class FileManager {
    private static final FileManager INSTANCE = new FileManager();

    private String logDir;

    public static FileManager getInstance() {
        return INSTANCE;
    }

    /**
     * If the dir cannot be made, maintain later gets a null listing and does nothing.
     */
    public synchronized void initialize(CrashInitParameters params) {
        logDir = params.getLogDir();
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void maintain() {
        // Before initialize there is no dir to scan.
        if (logDir == null) {
            return;
        }
        ApmHandlerThread.getDefaultHandler().post(() -> {
            File[] files = new File(logDir).listFiles();
            if (files == null) {
                return;
            }
            UploadFile uploadFile = new UploadFile();
            for (File file : files) {
                // Subdirectories are skipped, neither parsed nor deleted.
                if (!file.isFile()) {
                    continue;
                }
                CrashInfo info = new CrashFileUtils().readInfo(file);
                if (info == null) {
                    file.delete();
                    continue;
                }
                // Reporting comes before the upload, which may delete the file; report only needs
                // its name.
                report(info, file);
                uploadFile.uploadCrashFile(file);
            }
        });
    }

    private void report(CrashInfo info, File file) {
        Issue issue = Issue.obtain();
        CRASH_TYPE crashType;
        // Only the suffix picks the type: native.txt and anr.txt are matched, and everything else,
        // trace.txt included, counts as a Java crash.
        if ("native.txt".equals(info.suffix)) {
            crashType = CRASH_TYPE.native_;
            issue.setType(TYPE.app_native_crash);
        } else if ("anr.txt".equals(info.suffix)) {
            crashType = CRASH_TYPE.anr;
            issue.setType(TYPE.app_hang_crash);
        } else {
            crashType = CRASH_TYPE.java;
            issue.setType(TYPE.app_usual_crash);
        }
        issue.setLevel(LEVEL.error);
        issue.setShowName(info.crashShowName);
        // CrashInfo time is in seconds, e.g. 1700 s becomes 1700000 ms.
        issue.setTime(info.time * 1000);
        issue.addParams("type", "exception");
        issue.addParams("crashtype", crashType);
        issue.addParams("message", info.crashMessages);
        // Only the file name is sent, not its full path.
        issue.addParams("fileUrlPath", file.getName());
        CrashPlugin.getInstance().reportData(issue);
    }
}
