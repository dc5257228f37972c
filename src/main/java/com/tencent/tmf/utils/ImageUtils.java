/*
 * Converts images between Base64 text and Bitmap objects, and writes Base64 data or compressed
 * bitmaps to files. Every saveBitmap overload ends in the four-argument File version, which checks
 * the bitmap, prepares the file and compresses at quality 100. Each method opens with
 * AppMethodBeat.i and calls AppMethodBeat.o with the same number before every return or rethrow.
 */
package com.tencent.tmf.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    private ImageUtils() {
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        AppMethodBeat.i(49430);
        Bitmap bitmap = null;
        try {
            // Takes the text after the first comma, as in a data URI like
            // "data:image/png;base64,AAAA"; with no comma, index 1 is out of bounds, the catch
            // logs it and null is returned.
            byte[] bytes = Base64.decode(base64Data.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        AppMethodBeat.o(49430);
        return bitmap;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        AppMethodBeat.i(49431);
        String result = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so quality 100 has no effect on it; Base64.DEFAULT wraps the
            // encoded text with line breaks.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] bytes = bos.toByteArray();
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Throwable th) {
        }
        AppMethodBeat.o(49431);
        return result;
    }

    private static boolean isBitmapAvailable(Bitmap bitmap) {
        AppMethodBeat.i(49433);
        boolean result = false;
        // A bitmap counts as usable only with positive width and height and when not yet recycled.
        if (ObjectUtils.isNotEmpty(bitmap) && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && !bitmap.isRecycled()) {
            result = true;
        }
        AppMethodBeat.o(49433);
        return result;
    }

    public static boolean saveBase64(String base64Data, String filePath) {
        AppMethodBeat.i(49427);
        FileOutputStream fos = null;
        boolean result = true;
        try {
            byte[] bytes = null;
            try {
                // A string without a comma makes index 1 throw, and a bad segment fails to decode;
                // either way bytes stays null and the fallback below decodes the whole string.
                bytes = Base64.decode(base64Data.split(",")[1], Base64.DEFAULT);
            } catch (Throwable th) {
            }
            // Without a data URI prefix, decode the whole string
            if (bytes == null) {
                bytes = Base64.decode(base64Data, Base64.DEFAULT);
            }
            // FileOutputStream replaces any existing content of the file.
            fos = new FileOutputStream(filePath);
            fos.write(bytes);
        } catch (Throwable th2) {
            th2.printStackTrace();
            result = false;
        }
        // Runs on both success and failure; fos is still null when decoding threw before the
        // stream was opened.
        IOUtils.closeSilently(fos);
        AppMethodBeat.o(49427);
        return result;
    }

    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        AppMethodBeat.i(49420);
        boolean saveBitmap = saveBitmap(bitmap, FileUtils.getFileByPath(filePath), format, false);
        AppMethodBeat.o(49420);
        return saveBitmap;
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        AppMethodBeat.i(49421);
        boolean saveBitmap = saveBitmap(bitmap, file, format, false);
        AppMethodBeat.o(49421);
        return saveBitmap;
    }

    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format, boolean recycle) {
        AppMethodBeat.i(49422);
        boolean saveBitmap = saveBitmap(bitmap, FileUtils.getFileByPath(filePath), format, recycle);
        AppMethodBeat.o(49422);
        return saveBitmap;
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        AppMethodBeat.i(49424);
        boolean result = false;
        BufferedOutputStream os = null;
        if (isBitmapAvailable(bitmap)) {
            // If the file cannot be prepared, nothing is written and false is returned.
            if (FileUtils.createFile(file, true)) {
                try {
                    os = new BufferedOutputStream(new FileOutputStream(file));
                    result = bitmap.compress(format, 100, os);
                    // Recycling happens only after compress, so a caller passing true must not use
                    // the bitmap afterwards.
                    if (recycle && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    IOUtils.closeSilently(os);
                    AppMethodBeat.o(49424);
                    throw th;
                }
                IOUtils.closeSilently(os);
                AppMethodBeat.o(49424);
                return result;
            } else {
                AppMethodBeat.o(49424);
                return false;
            }
        } else {
            AppMethodBeat.o(49424);
            return false;
        }
    }
}
