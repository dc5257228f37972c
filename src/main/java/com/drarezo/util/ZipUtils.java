/*
 * Zips a file or directory tree into one archive and extracts an archive into a directory. Zipping
 * walks the tree recursively and builds each entry name from its parent path, so a directory d
 * yields entries like "d/a.txt", and empty directories become entries ending in "/". Extraction
 * resolves each entry against the target directory, refuses any entry whose canonical path falls
 * outside it, creates directory entries and writes file entries through FileIOUtils.
 */
package com.drarezo.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * zip 压缩与解压
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * 压缩文件或目录 (目录按其名字作为根目录)
     */
    public static boolean zipFile(File srcFile, File zipFile) throws IOException {
        // A missing source or a null argument returns false before the zip file is created.
        if (srcFile == null || zipFile == null || !srcFile.exists()) return false;
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            // Starting with an empty parent makes the source's own name the root of the archive.
            zip(srcFile, "", zos);
        }
        return true;
    }

    private static void zip(File file, String parent, ZipOutputStream zos) throws IOException {
        String name = parent + file.getName();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // A directory that cannot be listed (null) and an empty directory both become a single
            // "name/" entry, so the folder is kept.
            if (children == null || children.length == 0) {
                zos.putNextEntry(new ZipEntry(name + "/"));
                zos.closeEntry();
                return;
            }
            for (File child : children) {
                zip(child, name + "/", zos);
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            // Copies in 8 KB chunks; read returns -1 only at end of file, and only the bytes
            // actually read are written.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                zos.write(buffer, 0, len);
            }
        }
        zos.closeEntry();
    }

    public static boolean unzipFile(String zipFilePath, String destDirPath) throws IOException {
        return unzipFile(new File(zipFilePath), new File(destDirPath));
    }

    /**
     * 解压到 destDir; 条目路径跳出 destDir 时抛出 IOException
     */
    public static boolean unzipFile(File zipFile, File destDir) throws IOException {
        if (zipFile == null || destDir == null) return false;
        // The appended separator stops a sibling such as "/data/out2" from passing the prefix test
        // for "/data/out".
        String destPath = destDir.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFile)) {
            java.util.Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(destDir, entry.getName());
                // An entry named "../x" canonicalises to a path above destDir and is refused;
                // extraction stops there, and entries already written stay in place.
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("zip entry outside of target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                try (InputStream in = zip.getInputStream(entry)) {
                    // A false return from the writer is turned into an IOException that names the
                    // file.
                    if (!FileIOUtils.writeFileFromIS(file, in)) {
                        throw new IOException("write failed: " + file);
                    }
                }
            }
        }
        return true;
    }
}
