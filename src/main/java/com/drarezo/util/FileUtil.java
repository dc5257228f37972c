/*
 * Path-based file helpers for moving, deleting, sizing, size formatting, extensions and app data
 * cleanup. Moving and deleting rely on FileUtils for the copy fallback and for emptying folders.
 * The cleanup methods walk the app's own data folders and pass each entry to deleteFile.
 */
package com.drarezo.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件操作
 */
public final class FileUtil {

    private FileUtil() {
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 把 file 移到 dir 下, 命名为 name
     *
     * @return 新路径, 失败时返回 null
     */
    public static String moveFile(File file, String dir, String name) {
        // The absolute target path serves both as the move destination and as the returned value.
        // For example, dir "/a" and name "b.txt" give "/a/b.txt".
        File target = new File(dir, name);
        return moveFile(file.getAbsolutePath(), target.getAbsolutePath()) ? target.getAbsolutePath() : null;
    }

    /**
     * 移动文件, 目标已存在时覆盖; 不能直接重命名时复制后删除原文件
     */
    public static boolean moveFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        File dest = new File(destPath);
        if (!src.exists()) {
            return false;
        }
        File parent = dest.getParentFile();
        // Parent folders are created before the rename, because renameTo does not create them.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (dest.exists()) {
            // This check must run before the delete below. Otherwise, moving a file onto itself
            // through another path form, such as a symlink or "./", would delete the only copy.
            if (isSameFile(src, dest)) {
                return true;
            }
            dest.delete();
        }
        // renameTo can fail, for example across filesystems. The fallback copies with a listener
        // that always overwrites, and it deletes the source only after the copy succeeds. copyFile
        // accepts plain files only, so a folder that cannot be renamed gives false.
        if (src.renameTo(dest)) {
            return true;
        }
        return FileUtils.copyFile(src, dest, () -> true) && src.delete();
    }

    /**
     * Canonical files resolve ".", ".." and symlinks. If resolving throws, absolute paths are
     * compared instead.
     */
    private static boolean isSameFile(File a, File b) {
        try {
            return a.getCanonicalFile().equals(b.getCanonicalFile());
        } catch (IOException e) {
            return a.getAbsoluteFile().equals(b.getAbsoluteFile());
        }
    }

    /**
     * 删除文件或目录 (连同目录本身)
     */
    public static boolean deleteFile(String path) {
        return deleteFile(path, true);
    }

    /**
     * @param deleteSelf path 是目录时是否连目录本身一起删除
     */
    public static boolean deleteFile(String path, boolean deleteSelf) {
        if (path == null) return false;
        File file = new File(path);
        // A path that does not exist counts as already deleted.
        if (!file.exists()) return true;
        if (file.isDirectory()) {
            boolean ok = FileUtils.deleteAllInDir(file);
            // file.delete() is evaluated before ok, so removing the folder is attempted even when
            // some contents failed. A folder that still holds entries fails to delete, and the
            // result is then false.
            return deleteSelf ? file.delete() && ok : ok;
        }
        return file.delete();
    }

    /**
     * @return 文件或目录的总大小 (字节)
     */
    public static long getAllSize(String path) {
        return path == null ? 0 : size(new File(path));
    }

    /**
     * Recurses into folders. A folder whose listing comes back null contributes 0.
     */
    private static long size(File file) {
        if (!file.exists()) return 0;
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /**
     * 格式化文件大小, 如 "512 B", "1.5 KB", "2.0 MB", "1.2 GB"
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        DecimalFormat format = new DecimalFormat("0.0");
        // The float division rounds to one decimal. For example, 3,000,000 bytes is at least mb
        // (1,048,576), which gives 2.86 and then "2.9 MB". Values under 1024 print as the whole
        // number, such as "1023 B".
        if (size >= gb) {
            return format.format((float) size / gb) + " GB";
        } else if (size >= mb) {
            return format.format((float) size / mb) + " MB";
        } else if (size >= kb) {
            return format.format((float) size / kb) + " KB";
        }
        return size + " B";
    }

    /**
     * @return 扩展名 (不带点, 小写), 没有时返回 ""
     */
    public static String getExtName(String fileName) {
        if (fileName == null) return "";
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf(File.separatorChar);
        // A dot before the last separator belongs to a folder name, so "dir.v2/file" gives "". A
        // leading dot still counts, so ".bashrc" gives "bashrc".
        if (dot < 0 || dot < slash) return "";
        return fileName.substring(dot + 1).toLowerCase();
    }

    /**
     * 清除应用内部数据: 缓存, 文件, 数据库与 shared_prefs (整个数据目录下除 lib 外的内容)
     */
    public static void clearApplicationData(Context context) {
        // The parent of the files folder is the app's data folder. Every entry except lib is
        // deleted whole, folders included. A missing parent or an unreadable listing stops
        // quietly.
        File dataDir = context.getFilesDir().getParentFile();
        if (dataDir == null) return;
        File[] children = dataDir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (!"lib".equals(child.getName())) {
                deleteFile(child.getAbsolutePath());
            }
        }
    }

    /**
     * 清除应用在外部存储上的数据目录
     */
    public static void clearExternalApplicationData(Context context) {
        // deleteSelf false empties the external app folder but keeps the folder itself. The
        // external cache folder is then emptied in a second call.
        File external = context.getExternalFilesDir(null);
        if (external != null && external.getParentFile() != null) {
            deleteFile(external.getParentFile().getAbsolutePath(), false);
        }
        File externalCache = context.getExternalCacheDir();
        if (externalCache != null) {
            deleteFile(externalCache.getAbsolutePath(), false);
        }
    }
}
