/*
 * Converts images between the forms used for sharing (UMImage, encoded byte arrays, Bitmaps,
 * Drawables, app resources, files and URLs) and shrinks encoded images to fit a byte limit. The
 * entry a(UMImage, int) measures the image with a(UMImage), then either lowers JPEG-style quality
 * in a(byte[], int, CompressFormat) or repeatedly rescales the bitmap. Reading a file goes through
 * b(File, CompressFormat), which may re-encode the bytes with a(byte[], CompressFormat) using the
 * downsampling options built by d. All methods are static and share no fields, and each return or
 * throw path closes its AppMethodBeat.i call with an o call carrying the same number.
 */
package com.umeng.socialize.c.a;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.umeng.socialize.c.b.b_2;
import com.umeng.socialize.c.b.c_2;
import com.umeng.socialize.c.b.d_2;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.net.utils.SocializeNetUtils;
import com.umeng.socialize.utils.DefaultClass;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.utils.UmengText;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class a_2 {
    /**
     * Returns the image bytes, made to fit within i bytes only when binary data exists and the
     * measured size is at least i; otherwise asBinImage() is returned unchanged. A null image
     * yields DefaultClass.getBytes().
     */
    public static byte[] a(UMImage uMImage, int i) {
        AppMethodBeat.i(8202);
        if (uMImage == null) {
            byte[] bytes = DefaultClass.getBytes();
            AppMethodBeat.o(8202);
            return bytes;
        } else if (uMImage.asBinImage() != null && a(uMImage) >= i) {
            // QUALITY keeps the pixel size and lowers encoder quality. Any other style keeps
            // quality at 100 and reduces the pixel dimensions instead.
            if (uMImage.compressStyle == UMImage.CompressStyle.QUALITY) {
                byte[] compressToSize = a(uMImage.asBinImage(), i, uMImage.compressFormat);
                AppMethodBeat.o(8202);
                return compressToSize;
            }
            try {
                byte[] asBinImage = uMImage.asBinImage();
                if (asBinImage == null) {
                    // A null binary at this point yields a one-element array rather than null.
                    asBinImage = new byte[1];
                    AppMethodBeat.o(8202);
                    return asBinImage;
                } else if (asBinImage.length <= 0) {
                    byte[] asBinImage2 = uMImage.asBinImage();
                    AppMethodBeat.o(8202);
                    return asBinImage2;
                } else {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(asBinImage, 0, asBinImage.length);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The stream is seeded with the original bytes so that the first loop test
                    // checks the original length; an image already within i skips the loop.
                    byteArrayOutputStream.write(asBinImage, 0, asBinImage.length);
                    // shrink both sides by the square root of the size ratio until the encoded image fits
                    while (byteArrayOutputStream.toByteArray().length > i) {
                        // The ratio uses the latest encoded size, since asBinImage is replaced
                        // after each pass. For example, 400000 bytes with i = 100000 gives sqrt(4)
                        // = 2, so 1000x800 becomes 500x400, a quarter of the area.
                        double sqrt = Math.sqrt(asBinImage.length * 1.0d / i);
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / sqrt), (int) (bitmap.getHeight() / sqrt), true);
                        byteArrayOutputStream.reset();
                        if (bitmap != null) {
                            bitmap.compress(uMImage.compressFormat, 100, byteArrayOutputStream);
                            asBinImage = byteArrayOutputStream.toByteArray();
                        }
                    }
                    if (byteArrayOutputStream.toByteArray().length > i) {
                        AppMethodBeat.o(8202);
                        return null;
                    }
                    AppMethodBeat.o(8202);
                    return asBinImage;
                }
            } catch (Throwable th) {
                SLog.error(th);
                byte[] bytes2 = DefaultClass.getBytes();
                AppMethodBeat.o(8202);
                return bytes2;
            }
        } else {
            byte[] asBinImage = uMImage.asBinImage();
            AppMethodBeat.o(8202);
            return asBinImage;
        }
    }

    /**
     * Returns null for a null or recycled bitmap. Quality is scaled by how far the pixel buffer
     * size in KB exceeds c_2.b. For example, a 2048 KB buffer against a limit of 512 gives quality
     * 25, and a buffer at or under the limit gives 100.
     */
    private static byte[] b(Bitmap bitmap, CompressFormat compressFormat) {
        byte[] toByteArray;
        AppMethodBeat.i(8200);
        if (bitmap == null || bitmap.isRecycled()) {
            AppMethodBeat.o(8200);
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // getRowBytes() * getHeight() is the bitmap's in-memory size, and integer division by
            // 1024 truncates it to whole KB before it becomes a float.
            float rowBytes = bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            float f = c_2.b;
            bitmap.compress(compressFormat, rowBytes > f ? (int) (f / rowBytes * 100) : 100, byteArrayOutputStream);
            toByteArray = byteArrayOutputStream.toByteArray();
        } catch (Exception th) {
            SLog.error(UmengText.IMAGE.BITMAOTOBINARY, th);
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e2) {
                    SLog.error(UmengText.IMAGE.CLOSE, e2);
                }
            }
            toByteArray = DefaultClass.getBytes();
            AppMethodBeat.o(8200);
            return toByteArray;
        } catch (Throwable th2) {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e22) {
                    SLog.error(UmengText.IMAGE.CLOSE, e22);
                }
            }
            AppMethodBeat.o(8200);
            throw th2;
        }
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            SLog.error(UmengText.IMAGE.CLOSE, e);
        }
        AppMethodBeat.o(8200);
        return toByteArray;
    }

    /**
     * Passes the bytes to d_2.a. b(File, CompressFormat) compares that same call's result with
     * d_2.m[1].
     */
    public static String c(byte[] bArr) {
        AppMethodBeat.i(8211);
        String encoded = d_2.a(bArr);
        AppMethodBeat.o(8211);
        return encoded;
    }

    /**
     * Builds decode options whose inSampleSize shrinks an image that is larger than
     * UMImage.MAX_WIDTH or MAX_HEIGHT. The first decode only fills outWidth and outHeight, without
     * allocating pixels.
     */
    private static Options d(byte[] bArr) {
        AppMethodBeat.i(8201);
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
        int ceil = (int) Math.ceil(options.outWidth / UMImage.MAX_WIDTH);
        int ceil2 = (int) Math.ceil(options.outHeight / UMImage.MAX_HEIGHT);
        // When both ratios exceed 1, the larger one is used. Otherwise only a ratio above 2 is
        // used: ratios (3, 1) give 3, while (2, 1) keep the default sample size.
        if (ceil2 <= 1 || ceil <= 1) {
            if (ceil2 > 2) {
                options.inSampleSize = ceil2;
            } else if (ceil > 2) {
                options.inSampleSize = ceil;
            }
        } else if (ceil2 > ceil) {
            options.inSampleSize = ceil2;
        } else {
            options.inSampleSize = ceil;
        }
        // This is reset so that the caller's decode with these options produces pixels instead of
        // only bounds.
        options.inJustDecodeBounds = false;
        AppMethodBeat.o(8201);
        return options;
    }

    /**
     * A null array counts as size 0.
     */
    private static int e(byte[] bArr) {
        return bArr != null ? bArr.length : 0;
    }

    /**
     * Writes the bytes to the file returned by b_2.a().b(). An IOException is logged and yields
     * null. Write failures inside a(byte[], File) are logged there, and the file is still
     * returned.
     */
    public static File b(byte[] bArr) {
        AppMethodBeat.i(8205);
        try {
            File writeBinaryToFile = a(bArr, b_2.a().b());
            AppMethodBeat.o(8205);
            return writeBinaryToFile;
        } catch (IOException e) {
            SLog.error(UmengText.IMAGE.BINARYTOFILE, e);
            AppMethodBeat.o(8205);
            return null;
        }
    }

    /**
     * Returns null for a null or nonexistent file, or when SocializeUtils.assertBinaryInvalid
     * returns false for the bytes read.
     */
    private static byte[] b(File file, CompressFormat compressFormat) {
        AppMethodBeat.i(8213);
        if (file == null || !file.getAbsoluteFile().exists()) {
            AppMethodBeat.o(8213);
            return null;
        }
        byte[] binary = b_2.a().a(file);
        if (SocializeUtils.assertBinaryInvalid(binary)) {
            // When d_2.a of the bytes equals d_2.m[1], the bytes are returned as read. Any other
            // result is decoded with downsampling and re-encoded.
            if (d_2.m[1].equals(d_2.a(binary))) {
                AppMethodBeat.o(8213);
                return binary;
            }
            binary = a(binary, compressFormat);
            AppMethodBeat.o(8213);
            return binary;
        }
        AppMethodBeat.o(8213);
        return null;
    }

    /**
     * Downloads the bytes for the given URL string through SocializeNetUtils.getNetData.
     */
    public static byte[] a(String str) {
        AppMethodBeat.i(8203);
        byte[] netData = SocializeNetUtils.getNetData(str);
        AppMethodBeat.o(8203);
        return netData;
    }

    /**
     * A null array gives null. Bytes that BitmapFactory cannot decode also give null.
     */
    public static Bitmap a(byte[] bArr) {
        Bitmap bitmap = null;
        AppMethodBeat.i(8204);
        if (bArr != null) {
            bitmap = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
        }
        AppMethodBeat.o(8204);
        return bitmap;
    }

    /**
     * Write errors are logged and swallowed, so the returned file may be empty or partial. Closing
     * the buffered stream flushes it and closes the underlying FileOutputStream.
     */
    private static File a(byte[] bArr, File file) {
        AppMethodBeat.i(8206);
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            bufferedOutputStream.write(bArr);
        } catch (Exception e2) {
            SLog.error(UmengText.IMAGE.GET_FILE_FROM_BINARY, e2);
        } catch (Throwable th) {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e3) {
                    SLog.error(UmengText.IMAGE.CLOSE, e3);
                }
            }
            AppMethodBeat.o(8206);
            throw th;
        }
        if (bufferedOutputStream != null) {
            try {
                bufferedOutputStream.close();
            } catch (IOException e) {
                SLog.error(UmengText.IMAGE.CLOSE, e);
            }
        }
        AppMethodBeat.o(8206);
        return file;
    }

    public static byte[] a(Bitmap bitmap, CompressFormat compressFormat) {
        AppMethodBeat.i(8207);
        byte[] compressBitmap = b(bitmap, compressFormat);
        AppMethodBeat.o(8207);
        return compressBitmap;
    }

    /**
     * Renders the drawable at its intrinsic size onto a new bitmap. An opaque drawable (opacity
     * -1) uses RGB_565 without alpha; any other drawable uses ARGB_8888 to keep transparency.
     */
    private static Bitmap a(Drawable drawable) {
        AppMethodBeat.i(8208);
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Config config = drawable.getOpacity() != -1 ? Config.ARGB_8888 : Config.RGB_565;
        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        AppMethodBeat.o(8208);
        return createBitmap;
    }

    /**
     * With z false, the resource is loaded as a Drawable and rendered. With z true, it is decoded
     * straight from its raw stream. Both paths encode at quality 100.
     */
    public static byte[] a(Context context, int i, boolean z, CompressFormat compressFormat) {
        Bitmap bitmap;
        AppMethodBeat.i(8209);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] toByteArray;
        if (!z) {
            Resources resources = context.getResources();
            Drawable drawable;
            // getDrawable(int, Theme) exists only from API 21, so older devices use the
            // single-argument form.
            if (VERSION.SDK_INT >= 21) {
                drawable = resources.getDrawable(i, null);
            } else {
                drawable = resources.getDrawable(i);
            }
            bitmap = a(drawable);
            if (bitmap != null) {
                bitmap.compress(compressFormat, 100, byteArrayOutputStream);
            }
            toByteArray = byteArrayOutputStream.toByteArray();
            AppMethodBeat.o(8209);
            return toByteArray;
        } else {
            byte[] bArr = new byte[0];
            try {
                Options options = new Options();
                // RGB_565 uses two bytes per pixel instead of four, which halves decode memory for
                // large resources.
                options.inPreferredConfig = Config.RGB_565;
                InputStream inputStream = context.getResources().openRawResource(i);
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        SLog.error(UmengText.IMAGE.CLOSE, e2);
                    }
                }
                if (bitmap != null) {
                    bitmap.compress(compressFormat, 100, byteArrayOutputStream);
                }
                bArr = byteArrayOutputStream.toByteArray();
            } catch (Error e) {
                SLog.error(UmengText.IMAGE.TOOBIG, e);
            }
            AppMethodBeat.o(8209);
            return bArr;
        }
    }

    public static byte[] a(File file, CompressFormat compressFormat) {
        AppMethodBeat.i(8210);
        byte[] readFileBinary = b(file, compressFormat);
        AppMethodBeat.o(8210);
        return readFileBinary;
    }

    /**
     * File images are measured by their file size. All other images are measured by their binary
     * length, with null counting as 0.
     */
    public static int a(UMImage uMImage) {
        AppMethodBeat.i(8212);
        if (uMImage.getImageStyle() == UMImage.FILE_IMAGE) {
            int fileSize = a(uMImage.asFileImage());
            AppMethodBeat.o(8212);
            return fileSize;
        }
        int binarySize = e(uMImage.asBinImage());
        AppMethodBeat.o(8212);
        return binarySize;
    }

    /**
     * Decodes with the sample size from d and re-encodes at quality 100. The bitmap is recycled
     * right away to release its pixel memory. An exception is logged and yields null.
     */
    private static byte[] a(byte[] bArr, CompressFormat compressFormat) {
        byte[] byteArray = null;
        AppMethodBeat.i(8214);
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            Options options = d(bArr);
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
            byteArrayOutputStream = new ByteArrayOutputStream();
            if (decodeByteArray != null) {
                decodeByteArray.compress(compressFormat, 100, byteArrayOutputStream);
                decodeByteArray.recycle();
                System.gc();
            }
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (Exception e2) {
            SLog.error(UmengText.IMAGE.FILE_TO_BINARY_ERROR, e2);
        } catch (Throwable th) {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e3) {
                    SLog.error(UmengText.IMAGE.CLOSE, e3);
                }
            }
            AppMethodBeat.o(8214);
            throw th;
        }
        if (byteArrayOutputStream != null) {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                SLog.error(UmengText.IMAGE.CLOSE, e);
            }
        }
        AppMethodBeat.o(8214);
        return byteArray;
    }

    /**
     * Arrays that are null or shorter than i are returned unchanged. Otherwise the method tries
     * qualities 80, 64, 51, 40, 32, 26, 20, 16, 13 and 10 until the output is smaller than i.
     */
    public static byte[] a(byte[] bArr, int i, CompressFormat compressFormat) {
        AppMethodBeat.i(8215);
        if (bArr == null || bArr.length < i) {
            AppMethodBeat.o(8215);
            return bArr;
        }
        byte[] toByteArray;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
        boolean fits = false;
        int step = 1;
        // lower the quality by a factor of 0.8 per step, at most ten steps
        while (!fits && step <= 10) {
            int pow = (int) (Math.pow(0.8d, step) * 100.0d);
            if (decodeByteArray != null) {
                decodeByteArray.compress(compressFormat, pow, byteArrayOutputStream);
            }
            // A failed attempt resets the stream. If all ten steps fail, the result is an empty
            // array. If decoding failed, nothing is written, so size 0 passes at step 1 and the
            // result is empty as well.
            if (byteArrayOutputStream.size() < i) {
                fits = true;
            } else {
                byteArrayOutputStream.reset();
                step++;
            }
        }
        toByteArray = byteArrayOutputStream.toByteArray();
        if (decodeByteArray != null && !decodeByteArray.isRecycled()) {
            decodeByteArray.recycle();
        }
        // This logs only when the result is a non-null empty array.
        if (!(toByteArray == null || toByteArray.length > 0)) {
            SLog.E(UmengText.IMAGE.THUMB_ERROR);
        }
        AppMethodBeat.o(8215);
        return toByteArray;
    }

    /**
     * Uses FileInputStream.available() as the file size. A null file, or any failure opening or
     * reading it, gives 0.
     */
    private static int a(File file) {
        AppMethodBeat.i(8216);
        int i = 0;
        if (file != null) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    i = fileInputStream.available();
                } finally {
                    fileInputStream.close();
                }
            } catch (Throwable e) {
                SLog.error(UmengText.IMAGE.GET_IMAGE_SCALE_ERROR, e);
            }
        }
        AppMethodBeat.o(8216);
        return i;
    }
}
