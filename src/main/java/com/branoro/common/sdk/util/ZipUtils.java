/*
 * Extracts every entry of a zip archive into an output directory. Both overloads walk the
 * archive's entries and hand each one to unzipEntry. unzipEntry resolves the entry name against
 * the output directory and rejects any result whose canonical path falls outside it. It then
 * either creates the directory or creates the missing parents and copies the entry's bytes into a
 * new file. The archive is closed in a finally block, and any failure propagates as an exception
 * rather than a false return.
 */
package com.branoro.common.sdk.util;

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
     * Creates the directory along with any missing parents; an existing directory is left alone,
     * and a failed mkdirs surfaces as an unchecked RuntimeException.
     */
    private static void createDir(File dir) {
        if(dir.exists()) return;

        if(!dir.mkdirs())
            throw new RuntimeException("Can not create dir " + dir);
    }

    public static boolean unZipFile(File zipFile, File outPutDir)
            throws Exception {
        ZipFile zfile = null;
        try {
            zfile = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> zList = zfile.entries();
            ZipEntry ze = null;

            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();
                // The absolute path makes entry names resolve against the output directory
                // regardless of the working directory.
                unzipEntry(zfile, ze, outPutDir.getAbsolutePath());
            }
        } finally {
            if (zfile != null) {
                zfile.close();
            }
        }
        // True is reached only when every entry was written; otherwise the failing entry's
        // exception propagates and later entries are not extracted.
        return true;
    }

    // Rejects entries whose names would resolve outside the target directory
    private static void checkInsideDir(File target, String outputDir, String entryName) throws IOException {
        String dirPath = new File(outputDir).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The appended separator stops a sibling such as /data/out2 from passing a prefix test for
        // /data/out; equality admits an entry naming the directory itself. For example, entry
        // "../x" under /data/out canonicalises to /data/x and is rejected.
        if (!targetPath.equals(dirPath) && !targetPath.startsWith(dirPath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
    }

    private static void unzipEntry(ZipFile zfile,
                                   ZipEntry entry,
                                   String outputDir) throws IOException {

        if (entry.isDirectory()) {
            File dir = new File(outputDir, entry.getName());
            checkInsideDir(dir, outputDir, entry.getName());
            createDir(dir);
            return;
        }

        File outputFile = new File(outputDir, entry.getName());
        checkInsideDir(outputFile, outputDir, entry.getName());
        if (!outputFile.getParentFile().exists()) {
            createDir(outputFile.getParentFile());
        }

        BufferedInputStream inputStream =
                new BufferedInputStream(zfile.getInputStream(entry));
        BufferedOutputStream outputStream =
                new BufferedOutputStream(new FileOutputStream(outputFile));

        try {
            IOUtils.copy(inputStream, outputStream);
        } finally {
            outputStream.close();
            inputStream.close();
        }
    }

    /**
     * outPutDir is used as given, so a relative path resolves against the working directory;
     * checkInsideDir canonicalises it, so the containment check still applies.
     */
    public static boolean unZipFile(String zipfilepath, String outPutDir)
            throws Exception {
        File zipFile = new File(zipfilepath);
        ZipFile zfile = null;
        try {
            zfile = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> zList = zfile.entries();
            ZipEntry ze = null;

            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();
                unzipEntry(zfile, ze, outPutDir);
            }
        } finally {
            if (zfile != null) {
                zfile.close();
            }
        }
        return true;
    }
}
