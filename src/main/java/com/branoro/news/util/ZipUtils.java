/*
 * Extracts every entry of a zip archive into a target directory. One overload takes File objects
 * and the other takes path strings. Both open a ZipFile, hand each entry in order to unzipEntry,
 * report success as a boolean and close the archive in finally. unzipEntry rejects entries that
 * resolve outside the target, creates directories through createDir and copies file data.
 */
package com.branoro.news.util;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    /**
     * Returns quietly when the path already exists; otherwise creates it with any missing parents
     * and throws an unchecked exception if that fails.
     */
    private static void createDir(File dir) {
        AppMethodBeat.i(4205);
        if (dir.exists()) {
            AppMethodBeat.o(4205);
            return;
        }
        if (!dir.mkdirs()) {
            RuntimeException runtimeException = new RuntimeException("Can not create dir " + dir);
            AppMethodBeat.o(4205);
            throw runtimeException;
        }
        AppMethodBeat.o(4205);
    }

    /**
     * 直接传递文件对象作为参数
     */
    public static boolean unZipFile(File zipFile, File descDir) throws Exception {
        AppMethodBeat.i(4197);
        boolean flag = true;
        ZipFile zip = null;
        // The first failing entry ends the loop and sets false, and entries written before it stay
        // on disk. An IOException from close itself propagates to the caller.
        try {
            zip = new ZipFile(zipFile);
            Enumeration<?> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                unzipEntry(zip, entry, descDir.getAbsolutePath());
            }
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        } finally {
            if (zip != null) {
                zip.close();
            }
            AppMethodBeat.o(4197);
        }
        return flag;
    }

    private static void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir)
            throws IOException {
        AppMethodBeat.i(4204);

        // 拒绝解压到目标目录之外的条目
        String canonicalDir = new File(outputDir).getCanonicalPath();
        // Example: with output dir /data/out, entry "../x" resolves to /data/x and is refused;
        // appending the separator keeps a sibling such as /data/outside from passing the prefix
        // test.
        String canonicalPath = new File(outputDir, entry.getName()).getCanonicalPath();
        if (!canonicalPath.equals(canonicalDir)
                && !canonicalPath.startsWith(canonicalDir + File.separator)) {
            AppMethodBeat.o(4204);
            throw new IOException("Entry is outside of the target dir: " + entry.getName());
        }

        if (entry.isDirectory()) {
            createDir(new File(outputDir, entry.getName()));
            AppMethodBeat.o(4204);
            return;
        }

        // FileOutputStream overwrites any existing file here. The parent is never null because the
        // file is built under outputDir.
        File outputFile = new File(outputDir, entry.getName());
        if (!outputFile.getParentFile().exists()) {
            createDir(outputFile.getParentFile());
        }

        BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
        BufferedOutputStream outputStream = new BufferedOutputStream(
                new FileOutputStream(outputFile));

        try {
            IOUtils.copy(inputStream, outputStream);
        } finally {
            // Closing the buffered output writes its remaining bytes to the file.
            outputStream.close();
            inputStream.close();
            AppMethodBeat.o(4204);
        }
    }

    /**
     * 直接传递文件地址作为参数
     */
    public static boolean unZipFile(String zipFilePath, String targetDir) throws Exception {
        // Same flow as the File overload, except targetDir is used as given rather than made
        // absolute; the early returns inside the try still run the finally that closes the
        // archive.
        AppMethodBeat.i(4202);
        boolean flag = true;
        File zipFile = new File(zipFilePath);
        ZipFile zip = null;
        try {
            try {
                // An archive that cannot be opened returns false without touching the target
                // directory.
                zip = new ZipFile(zipFile);
            } catch (Exception e) {
                flag = false;
                e.printStackTrace();
                return flag;
            }
            try {
                Enumeration<?> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    unzipEntry(zip, entry, targetDir);
                }
            } catch (Exception e) {
                flag = false;
                e.printStackTrace();
                return flag;
            }

        } finally {
            if (null != zip) {
                zip.close();
            }
            AppMethodBeat.o(4202);
        }
        return flag;
    }
}
