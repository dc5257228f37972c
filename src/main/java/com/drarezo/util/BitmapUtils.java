/*
 * Static helpers that turn image sources into Bitmaps and Bitmaps into other forms. File decoding
 * can run at full size or downsampled. Downsampling takes two passes: a bounds-only pass reads the
 * dimensions, and computeImageInSampleSize turns them into a sampling factor. File and resource
 * decoders use ImageDecoder on API 28+ and BitmapFactory below that. Encoding produces either a
 * PNG data URI string or a JPEG temp file in the app cache. The class cannot be instantiated; the
 * constructor always throws.
 */
package com.drarezo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class BitmapUtils {

    /**
     * 工具类，禁止实例化
     */
    private BitmapUtils() {
        AppMethodBeat.i(104894);
        // Throwing rather than only being private also blocks creation through reflection.
        AssertionError assertionError = new AssertionError("No instances.");
        AppMethodBeat.o(104894);
        throw assertionError;
    }

    /**
     * 计算缩放的采样比例
     *
     * @param width   图片的宽
     * @param height  图片的高
     * @param maxSize 最大的边
     */
    private static int computeImageInSampleSize(int width, int height, final int maxSize) {
        AppMethodBeat.i(104877);
        int inSampleSize = 1;
        // Images that fit within maxSize on both sides keep factor 1. Otherwise the larger rounded
        // ratio wins. For example, 4000×3000 with maxSize 1000 gives max(3, 4) = 4; 1500×1000
        // gives max(1, 2) = 2.
        if (height > maxSize || width > maxSize) {
            inSampleSize = Math.max(Math.round((float) height / (float) maxSize),
                    Math.round((float) width / (float) maxSize));
        }
        AppMethodBeat.o(104877);
        return inSampleSize;
    }

    /**
     * Decodes the file.
     *
     * @param imagePath The file of image.
     * @return bitmap
     */
    public static Bitmap decodeFile(@NonNull File imagePath) {
        AppMethodBeat.i(104871);
        // -1 is the sentinel for "no downscaling".
        Bitmap bitmap = decodeFile(imagePath, -1);
        AppMethodBeat.o(104871);
        return bitmap;
    }

    /**
     * 缩放解码文件
     *
     * @param imagePath 文件
     * @param maxSize   缩放的大小
     */
    public static Bitmap decodeFile(@NonNull File imagePath, int maxSize) {
        AppMethodBeat.i(104875);

        // Only -1 skips sampling; every other value goes through the two-pass path.
        if (maxSize == -1) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath.getPath());
            AppMethodBeat.o(104875);
            return bitmap;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call fills outWidth and outHeight without
            // allocating pixels.
            BitmapFactory.decodeFile(imagePath.getPath(), options);
            options.inSampleSize = computeImageInSampleSize(options.outWidth, options.outHeight, maxSize);
            // Must be reset so that the second decode returns a real bitmap.
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inDither = false;
            // A null config lets the decoder choose the pixel format itself.
            options.inPreferredConfig = null;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath.getPath(), options);
            AppMethodBeat.o(104875);
            return bitmap;
        }
    }

    /**
     * 以流的形式解码本地文件
     *
     * @param imagePath 文件
     */
    public static Bitmap decodeStream(@NonNull File imagePath) throws IOException {
        AppMethodBeat.i(104866);
        // On API 28+ failures surface as IOException from ImageDecoder; below that the full-size
        // BitmapFactory path reports failure as a null result.
        Bitmap bitmap = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? decodeStreamP(imagePath) : decodeFile(imagePath);
        AppMethodBeat.o(104866);
        return bitmap;
    }

    /**
     * Android P以上流的形式解码本地文件
     *
     * @param imagePath 文件
     */
    @RequiresApi(Build.VERSION_CODES.P)
    public static Bitmap decodeStreamP(@NonNull File imagePath) throws IOException {
        AppMethodBeat.i(104869);
        Bitmap bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(imagePath));
        AppMethodBeat.o(104869);
        return bitmap;
    }


    /**
     * 解码资源图片
     *
     * @param res 资源图片
     */
    public static Bitmap decodeResource(@NonNull Context context, @DrawableRes int res) throws IOException {
        AppMethodBeat.i(104879);
        // Same API split as decodeStream, so the IOException in the signature can only come from
        // the API 28+ branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Bitmap bitmap = decodeResourceP(context, res);
            AppMethodBeat.o(104879);
            return bitmap;
        }
        Bitmap bitmap = decodeResourcePreP(context, res);
        AppMethodBeat.o(104879);
        return bitmap;
    }

    /**
     * 解码资源图片
     *
     * @param context 上下文
     * @param res     资源图片
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private static Bitmap decodeResourceP(@NonNull Context context, int res) throws IOException {
        AppMethodBeat.i(104881);
        Bitmap bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.getResources(), res));
        AppMethodBeat.o(104881);
        return bitmap;
    }

    /**
     * 解码资源图片
     *
     * @param context 上下文
     * @param res     资源图片
     */
    private static Bitmap decodeResourcePreP(@NonNull Context context, int res) {
        AppMethodBeat.i(104883);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), res);
        AppMethodBeat.o(104883);
        return bitmap;
    }

    /**
     * Bitmap 转base64
     *
     * @param bitmap Bitmap
     */
    @NonNull
    public static String toBase64(Bitmap bitmap) {
        AppMethodBeat.i(104886);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value does not reduce fidelity. bitmap must be non-null.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // NO_WRAP keeps the Base64 text on one line so it can sit inside a single data URI string.
        byte[] bytes = Base64.encode(baos.toByteArray(), Base64.NO_WRAP);

        // Base64 output is pure ASCII, so US_ASCII decodes it exactly; the prefix turns it into a
        // ready-to-use PNG data URI.
        String result = "data:image/png;base64," + new String(bytes, StandardCharsets.US_ASCII);

        AppMethodBeat.o(104886);
        return result;
    }


    /**
     * 保存图片到本地
     *
     * @param bitmap 图片
     */
    @NonNull
    public static File toFile(@NonNull Context context, @NonNull Bitmap bitmap) throws IOException {
        AppMethodBeat.i(104891);
        // createTempFile gives a unique "tmp…jpg" name in the cache directory on each call; the
        // caller owns the file and must delete it.
        File temp = File.createTempFile("tmp", ".jpg", context.getCacheDir());

        // try-with-resources closes the stream even if compress throws; the return value of
        // compress is not checked.
        try (FileOutputStream fos = new FileOutputStream(temp)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        }

        AppMethodBeat.o(104891);
        return temp;
    }
}
