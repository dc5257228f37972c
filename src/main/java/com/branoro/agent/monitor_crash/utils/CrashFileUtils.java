/*
 * Parses a crash report file into a CrashInfo. readInfo takes the prefix, timestamp and suffix
 * from the file name, then readContent feeds each line to doParse. doParse is a small state
 * machine held in the state field: marker lines switch between Java and native stack modes, signal
 * and abort lines set the display name, and other lines go to the reader for the current mode. At
 * most three stack lines are kept, and reading stops early once those three and a display name are
 * present. Because state is an instance field, one instance cannot parse two files at the same
 * time.
 */
package com.branoro.agent.monitor_crash.utils;

import android.text.TextUtils;

import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.monitor_crash.bean.CrashInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CrashFileUtils {
    private static final String TAG = "Apm.CrashFileUtils";
    private STATE state = STATE.UNKNOWN;

    private void doParse(String line, CrashInfo r) {
        // Marker lines only switch the mode and return, so they are never stored as stack lines.
        if (line.startsWith("java stacktrace:")) {
            state = STATE.JAVA_STACK;
            return;
        }

        if (line.startsWith("backtrace:")) {
            state = STATE.NATIVE_STACK;
            return;
        }

        if (line.startsWith("Abort message:")) {
            // Appends to whatever name is already set, so an abort message before any signal line
            // gives a name starting with " : ".
            r.crashShowName = r.crashShowName + " : " + line;
            return;
        }

        // A line containing signal, code and addr replaces the name outright, including any abort
        // text appended earlier.
        if (line.contains("signal ") && line.contains(" code ") && line.contains(" addr ")) {
            r.crashShowName = line;
            return;
        }

        switch (state) {
            case UNKNOWN:
                break;
            case JAVA_STACK:
                readJavaStack(line, r);
                break;
            case NATIVE_STACK:
                readNativeStack(line, r);
                break;
        }
    }

    private void readContent(File file, CrashInfo r) {
        // Resetting both fields lets a reused CrashInfo start clean; the readers below cap the
        // list at three entries.
        r.crashShowName = "";
        if (r.crashMessages != null) {
            r.crashMessages.clear();
        } else {
            r.crashMessages = new ArrayList<>(); //默认存储3行
        }


        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                doParse(line, r);
                // Once there are three frames and a name, nothing is left to collect, so the rest
                // of the file is skipped.
                if (r.crashMessages.size() >= 3 && !TextUtils.isEmpty(r.crashShowName)) {
                    break;
                }
            }
        } catch (Exception e) {
            // 1,read error
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void readJavaStack(String line, CrashInfo r) {
        // The first line after the Java marker becomes the name when no signal or abort line has
        // set one; the lines after it fill up to three trimmed frames.
        if (TextUtils.isEmpty(r.crashShowName)) {
            r.crashShowName = line;
        } else {
            if (r.crashMessages.size() < 3) {
                r.crashMessages.add(line.trim());
            } else {
                state = STATE.UNKNOWN; //达到3个停止读
            }
        }
    }

    private void readNativeStack(String line, CrashInfo r) {
        // Keeps the text after the last slash; for example, "#00 pc 0001 /system/lib/libc.so
        // (abort+58)" gives "libc.so (abort+58)". A line with no slash, or one ending in a slash,
        // ends native reading.
        if (r.crashMessages.size() < 3) {
            int lastSlash = line.lastIndexOf('/');
            if (lastSlash == -1 || lastSlash == line.length() - 1) {
                state = STATE.UNKNOWN;
                return;
            }
            r.crashMessages.add(line.substring(lastSlash + 1));
        } else {
            state = STATE.UNKNOWN; //达到3个停止读
        }
    }

    public CrashInfo readInfo(File file) {
        CrashInfo info = null;

        String fileName = file.getName();
        if (TextUtils.isEmpty(fileName)) {
            ApmLog.i(TAG, "File name is NULL , unable to upload");
            return info;
        }

        /* tombstone_1529484204582888_java.txt */
        StringBuilder regularBuilder = new StringBuilder();
        // Builds ^(tombstone|lag)_(\d+)_(anr.txt|java.txt|native.txt|trace.txt)$, so group 1 is
        // the prefix, group 2 the digit run and group 3 the suffix; a name that does not match
        // returns null.
        regularBuilder.append("^(").append("tombstone").append("|").append("lag")
                .append(")_(\\d+)_(").append("anr.txt").append("|").append("java.txt")
                .append("|").append("native.txt")
                .append("|").append("trace.txt")
                .append(")$");
        Pattern pattern = Pattern.compile(regularBuilder.toString());
        Matcher m = pattern.matcher(fileName);
        if (m.matches()) {
            try {
                String prefix = m.group(1);
                String times = m.group(2);
                String suffix = m.group(3);
                info = new CrashInfo();
                info.prefix = prefix;
                info.suffix = suffix;
                // The digit run is divided by 1,000,000, so 1529484204582888 gives 1529484204; a
                // run too long for a long fails to parse and returns null.
                info.time = Long.parseLong(times) / 1000000;

            } catch (Exception ignored) {
                return null;
            }
            try {
                readContent(file, info);
            } catch (Exception e) {//正则读崩溃信息异常
                ApmLog.i(TAG, "Regular parsing exception :\n" + e.getMessage());
                // info already holds the fields taken from the name, so it is returned even when
                // reading the content fails.
                return info;
            }

        }

        return info;
    }


    private enum STATE {
        UNKNOWN, JAVA_STACK, NATIVE_STACK
    }
}
