package com.drarezo.imfile.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the file SDK.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 0 for a file that does not exist.
     */
    public static long getFileSize(String filePath) {
        File file = new File(filePath);
        return file.exists() ? file.length() : 0;
    }

    /**
     * The name with its extension: "/a/b/c.jpg" gives "c.jpg".
     */
    public static String getFileNameWithExt(String filePath) {
        return new File(filePath).getName();
    }

    public static String getFileName(String filePath) {
        return getFileNameWithExt(filePath);
    }

    /**
     * The folder of the file, without a trailing separator: "/a/b/c.jpg" gives "/a/b".
     */
    public static String getParentPath(String filePath) {
        String parent = new File(filePath).getParent();
        return parent == null ? "" : parent;
    }

    /**
     * The path itself when no file is there; otherwise the first free "name(1).ext",
     * "name(2).ext"... beside it.
     */
    public static String renameConflict(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return filePath;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            File candidate = new File(file.getParentFile(), base + "(" + i + ")" + ext);
            if (!candidate.exists()) {
                return candidate.getPath();
            }
        }
    }

    public static void copy(File source, String targetPath) throws IOException {
        File target = new File(targetPath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static void delFolder(String folderPath) {
        if (folderPath == null) {
            return;
        }
        delete(new File(folderPath));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
