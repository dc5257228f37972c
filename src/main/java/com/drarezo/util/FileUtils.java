/*
 * File-object helpers for size formatting, extensions, recursive deletion, folder size, copying
 * and assets extraction. Recursive deletion goes through deleteFilesInDirWithFilter, which
 * deleteAllInDir calls with an accept-all filter. Copying writes through
 * FileIOUtils.writeFileFromIS. FileUtil builds its move and folder delete on these methods.
 */
package com.drarezo.util;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * 文件与目录操作
 */
public final class FileUtils {

    /**
     * 目标文件已存在时是否覆盖
     */
    public interface OnReplaceListener {
        /**
         * Returning false keeps the existing target, and copyFile then reports success without
         * copying.
         */
        boolean onReplace();
    }

    private FileUtils() {
    }

    /**
     * 字节数转成合适的单位, 保留 3 位小数, 如 "1.500KB"
     */
    public static String byte2FitMemorySize(long byteNum) {
        // The thresholds are strict: 1023 stays in B, while 1024 becomes "1.000KB". Because the
        // default locale is used, the decimal mark may print as a comma.
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024) {
            return String.format(Locale.getDefault(), "%.3fB", (double) byteNum);
        } else if (byteNum < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fKB", (double) byteNum / 1024);
        } else if (byteNum < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fMB", (double) byteNum / (1024 * 1024));
        }
        return String.format(Locale.getDefault(), "%.3fGB", (double) byteNum / (1024L * 1024 * 1024));
    }

    public static String getFileExtension(File file) {
        return file == null ? "" : getFileExtension(file.getPath());
    }

    /**
     * @return 扩展名 (不带点), 没有时返回 ""
     */
    public static String getFileExtension(String filePath) {
        if (filePath == null || filePath.isEmpty()) return "";
        int dot = filePath.lastIndexOf('.');
        int slash = filePath.lastIndexOf(File.separatorChar);
        // Unlike FileUtil.getExtName, the case is kept, so "a/b.tar.GZ" gives "GZ". The slash >=
        // dot test handles a dot inside a folder name.
        if (dot == -1 || slash >= dot) return "";
        return filePath.substring(dot + 1);
    }

    public static boolean deleteFile(File file) {
        // A missing file counts as deleted. Only plain files are removed here, so an existing
        // folder gives false.
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }

    /**
     * 删除目录下的全部内容, 目录本身保留
     */
    public static boolean deleteAllInDir(File dir) {
        return deleteFilesInDirWithFilter(dir, pathname -> true);
    }

    public static boolean deleteAllInDir(String dirPath) {
        return deleteAllInDir(dirPath == null ? null : new File(dirPath));
    }

    /**
     * 删除目录下满足 filter 的文件和子目录
     */
    public static boolean deleteFilesInDirWithFilter(File dir, FileFilter filter) {
        // A null argument or a non-folder gives false. A missing folder or a null listing gives
        // true.
        if (dir == null) return false;
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files == null) return true;
        boolean ok = true;
        for (File file : files) {
            // The filter applies only to direct children. A matching subfolder is then emptied
            // completely through deleteAllInDir before it is removed.
            if (!filter.accept(file)) continue;
            if (file.isFile()) {
                // The &= keeps going after a failure, so as much as possible is deleted, and any
                // single failure makes the result false. In the folder branch, && removes the
                // folder only after its contents are gone.
                ok &= file.delete();
            } else if (file.isDirectory()) {
                ok &= deleteAllInDir(file) && file.delete();
            }
        }
        return ok;
    }

    /**
     * @return 目录下所有文件的总大小, 目录不存在时返回 0
     */
    public static long getDirLength(File dir) {
        // A null argument or a plain file gives 0. Nested folders add their files recursively, and
        // a null listing adds nothing.
        if (dir == null || !dir.isDirectory()) return 0;
        long len = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                len += file.isDirectory() ? getDirLength(file) : file.length();
            }
        }
        return len;
    }

    /**
     * 复制文件; 目标已存在时由 listener 决定是否覆盖
     */
    public static boolean copyFile(File src, File dest, OnReplaceListener listener) {
        if (src == null || dest == null || !src.isFile()) return false;
        // File.equals compares path names as written, so this check catches only the identical
        // path. Without it, deleting dest below would also delete the source.
        if (src.equals(dest)) return false;
        if (dest.exists()) {
            // A null listener means the existing target is overwritten.
            if (listener != null && !listener.onReplace()) return true;
            if (!dest.delete()) return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try (InputStream in = new FileInputStream(src)) {
            // writeFileFromIS also closes in, and closing a FileInputStream a second time here has
            // no effect. The catch covers a source that cannot be opened.
            return FileIOUtils.writeFileFromIS(dest, in);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 把 assets 里的 fileName 复制到 filePath
     *
     * @return 复制好的文件, assets 里没有时返回 null
     */
    public static File getAssetsFile(Context context, String fileName, String filePath) {
        // AssetManager.open throws when the asset is missing, which gives null. A failed write
        // also gives null.
        try (InputStream in = context.getAssets().open(fileName)) {
            File file = new File(filePath);
            return FileIOUtils.writeFileFromIS(file, in) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 修改文件权限, mode 如 "604"
     */
    public static void chmod(String mode, String path) {
        try {
            // waitFor blocks the calling thread until the chmod process ends. The exit code and
            // any exception are dropped, so the caller cannot tell whether the mode changed.
            Runtime.getRuntime().exec(new String[]{"chmod", mode, path}).waitFor();
        } catch (IOException | InterruptedException ignored) {
        }
    }
}
