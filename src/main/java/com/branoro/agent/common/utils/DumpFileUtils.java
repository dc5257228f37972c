package com.branoro.agent.common.utils;

import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.logger.ApmLog;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 写转储文件。Files are named like the crash files, "lag_&lt;microseconds&gt;_trace.txt", so the
 * upload and parsing of crash files accept them too.
 */
public class DumpFileUtils {
    private static final String TAG = "Apm.DumpFileUtils";

    public interface IDumpFileListener {
        void dumpPreStart(RandomAccessFile rw);

        void dumpContent(RandomAccessFile rw);

        void dumpFinish(boolean result, File file);
    }

    /**
     * Writes a page-load trace through the listener; returns the file's path.
     */
    public static String dumpPageTimeoutTrace(IDumpFileListener listener) {
        File dir = new File(ApmEnv.getApplication().getFilesDir(), "apm/trace");
        File file = new File(dir, "lag_" + (System.currentTimeMillis() * 1000) + "_trace.txt");
        boolean result = false;
        if (dir.exists() || dir.mkdirs()) {
            try (RandomAccessFile rw = new RandomAccessFile(file, "rw")) {
                listener.dumpPreStart(rw);
                listener.dumpContent(rw);
                result = true;
            } catch (Exception e) {
                ApmLog.printErrAndReport(TAG, e, "dump file error:");
            }
        }
        listener.dumpFinish(result, file);
        return file.getAbsolutePath();
    }
}
