/*
 * Packs a byte array into a one-entry zip archive and back, and extracts a zip file into a
 * directory. unzipFile maps each entry to a path through getUnzipTargetFile, which re-decodes
 * Latin-1-read names as GB2312 and creates parent directories, and then copies the entry. Errors
 * in unzipFile are rethrown unchanged through sneakyThrow, while the byte-array methods log errors
 * with DebugLog and return whatever was produced.
 */
package com.velsanix.foundation.utils;

import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils2 {
    public static byte[] zipBytes(byte[] buffer) {
        AppMethodBeat.i(8900);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream zos = new ZipOutputStream(bos);

        try {
            // The data goes into a single entry named "X", and unzipBytes reads back only the
            // first entry, so the two methods round-trip.
            zos.putNextEntry(new ZipEntry("X"));
            zos.write(buffer);

            bos.flush();
            zos.closeEntry();
            // close writes the archive's central directory, so toByteArray must run after it; on
            // an error, the partly written bytes are returned.
            zos.close();
        } catch (Throwable e) {
            DebugLog.logException(e);
        }

        buffer = bos.toByteArray();
        AppMethodBeat.o(8900);
        return buffer;
    }

    /**
     * 解压
     */
    public static byte[] unzipBytes(byte[] buffer) {
        AppMethodBeat.i(8901);
        ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
        ZipInputStream zis = new ZipInputStream(bis);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();


        byte[] buf = new byte[8 << 10];
        try {
            // Later entries are ignored, and an archive with no entries gives an empty array.
            if (zis.getNextEntry() != null) {
                // read returns -1 at the end of the entry, which ends the loop.
                for (int len = zis.read(buf); len > 0;
                     len = zis.read(buf)) {
                    bos.write(buf, 0, len);
                }

            }

            bos.flush();

        } catch (Throwable e) {
            DebugLog.logException(e);
        }
        buffer = bos.toByteArray();
        AppMethodBeat.o(8901);
        return buffer;
    }


    @SuppressWarnings("resource")
    public static int unzipFile(String fileName, String filePath) throws IOException {
        AppMethodBeat.i(8902);
        File fp = new File(fileName);
        ZipFile file = null;
        try {
            file = new ZipFile(fp);
            Enumeration<? extends ZipEntry> enu = file.entries();
            byte[] buf = new byte[1024];
            while (enu.hasMoreElements()) {
                ZipEntry ze = enu.nextElement();
                if (ze.isDirectory()) {
                    Log.d("upZipFile", "ze.getName() = " + ze.getName());
                    String dirstr = new File(filePath, ze.getName()).getPath();
                    // Directory entries get a single mkdir, so their parent must already exist for
                    // it to succeed.
                    dirstr = decodeGb2312(dirstr);
                    Log.d("upZipFile", "str = " + dirstr);
                    File f = new File(dirstr);
                    f.mkdir();
                    continue;
                }
                Log.d("upZipFile", "ze.getName() = " + ze.getName());
                // getUnzipTargetFile has already created the parent directories by the time the
                // check below runs.
                File target = getUnzipTargetFile(filePath, ze.getName());
                // skip entries that would be written outside the target directory
                if (!target.getCanonicalPath().startsWith(new File(filePath).getCanonicalPath() + File.separator)) {
                    continue;
                }
                // The nested finally blocks close the input before the output, and they close the
                // output even if opening the entry's stream fails.
                OutputStream os = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    InputStream is = new BufferedInputStream(file.getInputStream(ze));
                    try {
                        int readLen = 0;
                        while ((readLen = is.read(buf, 0, 1024)) != -1) {
                            os.write(buf, 0, readLen);
                        }
                    } finally {
                        is.close();
                    }
                } finally {
                    os.close();
                }
            }
            file.close();
        } catch (Throwable e) {
            // Any failure, checked or not, reaches the caller unwrapped; the method returns 0 only
            // after every entry has been processed.
            throw sneakyThrow(e);
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException ignored) {
                }
            }
        }

        AppMethodBeat.o(8902);
        return 0;
    }

    /**
     * Creates parent directories as a side effect. "a/b.txt" maps to filePath/a/b.txt with each
     * segment holding only Latin-1 characters re-decoded as GB2312, while a name without "/" goes
     * directly under filePath.
     */
    public static File getUnzipTargetFile(String filePath, String name) {
        AppMethodBeat.i(8903);
        String substr = null;
        // split drops a trailing "/", so "a/" counts as a name without a slash.
        String[] tempStr = name.split("/");
        File ret = new File(filePath);
        if (tempStr.length > 1) {
            for (int i = 0; i < tempStr.length - 1; i++) {
                substr = tempStr[i];
                try {
                    substr = decodeGb2312(substr);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ret = new File(ret, substr);

            }
            Log.d("upZipFile", "1ret = " + ret);
            if (!ret.exists())
                ret.mkdirs();
            substr = tempStr[tempStr.length - 1];
            try {
                substr = decodeGb2312(substr);
                Log.d("upZipFile", "substr = " + substr);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret, substr);
            Log.d("upZipFile", "2ret = " + ret);
            AppMethodBeat.o(8903);
            return ret;
        } else {
            File dir = new File(filePath + "/");
            if (!dir.exists())
                dir.mkdirs();

            // Unlike nested names, a name without "/" is used without GB2312 decoding.
            ret = new File(filePath + "/" + name);
            AppMethodBeat.o(8903);
            return ret;
        }
    }

    // names already holding characters above Latin-1 are kept as they are
    private static String decodeGb2312(String s) throws UnsupportedEncodingException {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) > 0xFF) {
                return s;
            }
        }
        // Under ISO-8859-1, characters up to 0xFF map back to single bytes, and those bytes are
        // reread as GB2312. This recovers names whose GB2312 bytes were read as Latin-1.
        return new String(s.getBytes("8859_1"), "GB2312");
    }

    // rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so no cast happens and the original
        // throwable propagates. The RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
