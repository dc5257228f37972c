package com.branoro.agent.common.utils;

import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    public static boolean isDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isDirectory();
    }

    /**
     * Total size in bytes of a file, or of every file under a directory.
     */
    public static long getLength(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return getLength(new File(path));
    }

    private static long getLength(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long len = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                len += getLength(child);
            }
        }
        return len;
    }

    /**
     * Total size in bytes of the file system that holds the path; 0 when it cannot be read.
     */
    public static long getFsTotalSize(String anyPathInFs) {
        if (TextUtils.isEmpty(anyPathInFs)) {
            return 0;
        }
        try {
            StatFs statFs = new StatFs(anyPathInFs);
            return statFs.getBlockSizeLong() * statFs.getBlockCountLong();
        } catch (Exception e) {
            return 0;
        }
    }
}
