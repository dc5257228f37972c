/*
 * Streams an InputStream into a file. It creates missing parent folders and reports success as a
 * boolean instead of throwing.
 */
package com.drarezo.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写
 */
public final class FileIOUtils {

    private FileIOUtils() {
    }

    /**
     * 把输入流写进文件 (覆盖), 写完后关闭输入流
     */
    public static boolean writeFileFromIS(File file, InputStream is) {
        if (file == null || is == null) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        // Listing the caller's stream as a resource closes it on every path, including failure.
        // Passing false as the append flag truncates an existing file. On IOException, the partly
        // written file stays in place.
        try (InputStream in = is; OutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
