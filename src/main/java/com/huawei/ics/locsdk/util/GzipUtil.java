/*
 * Gzip-compresses a string's encoded bytes into a byte array, and closes streams while swallowing
 * IOException. gzipCompress relies on closeQuietly to finish the gzip stream before it reads the
 * buffered result.
 */
package com.huawei.ics.locsdk.util;

import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public final class GzipUtil {

    private final static String logTag;

    static {
        AppMethodBeat.i(24335);
        logTag = GzipUtil.class.getSimpleName();
        AppMethodBeat.o(24335);
    }

    private GzipUtil() {
    }

    /**
     * gzip compress
     *
     * @param primStr         string to compress
     * @param charsetSencoder charset name used to encode the string
     * @return gzip compressed bytes
     */
    public static byte[] gzipCompress(final String primStr, final String charsetSencoder) {
        AppMethodBeat.i(24333);
        // Null or empty input returns a new zero-length array without creating any stream.
        if (primStr == null || primStr.length() == 0) {
            byte[] tmpRet = new byte[0];
            AppMethodBeat.o(24333);
            return tmpRet;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(primStr.getBytes(charsetSencoder));
        }
        catch (IOException e) {
            // After a logged IOException, such as an unknown charset name, the method still closes
            // both streams and returns whatever out holds at that point.
            Log.d(logTag, "gzip compress error", e);
        }
        catch (Throwable e) {
            closeQuietly(out);
            closeQuietly(gzip);
            AppMethodBeat.o(24333);
            throw e;
        }
        closeQuietly(out);
        closeQuietly(gzip);
        // This read must come after closing gzip, because that close finishes the deflater and
        // writes the trailer into out; reading earlier would give an incomplete stream.
        byte[] tmpRet = out.toByteArray();
        AppMethodBeat.o(24333);
        return tmpRet;
    }

    public static void closeQuietly(final Closeable closeable) {
        AppMethodBeat.i(24334);
        try {
            if (closeable != null) {
                closeable.close();
            }
        }
        catch (IOException e) {
            // Only IOException is caught, and its message goes to WriteLogUtil.saveLogToFile while
            // the call returns normally; a null closeable is skipped.
            WriteLogUtil.saveLogToFile(e.getMessage());
        }
        AppMethodBeat.o(24334);
    }

}
