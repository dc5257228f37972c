/*
 * Copies an image file into the public Pictures folder under the app's name. Before copying, it
 * optionally draws a watermark over the whole image. From Android 10 the image goes through a
 * MediaStore insert; earlier versions write a file and then ask the media scanner to index it.
 * Every failure is logged and ends in null.
 */
package com.branoro.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.drarezo.log.MLog;
import com.drarezo.util.DeviceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 保存图片到系统相册 (Pictures/应用名)
 */
public final class GalleryUtil {
    private static final String TAG = "GalleryUtil";

    private GalleryUtil() {
    }

    public static String saveImageToGallery(Context context, String path) {
        return saveImageToGallery(context, path, null);
    }

    /**
     * @param waterDrawable 不为空时盖在整张图上 (水印)
     * @return Android 10 起为相册里的 content Uri, 之前为文件路径; 失败时返回 null
     */
    public static String saveImageToGallery(Context context, String path, Drawable waterDrawable) {
        // Returns null for a missing path, a missing file, or a path that points to a directory.
        if (context == null || path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Decodes only the header, just to learn the MIME type.
        BitmapFactory.decodeFile(path, options);
        boolean png = "image/png".equals(options.outMimeType);
        // Without a watermark the bytes are copied unchanged, so the file's own MIME type is kept.
        // With a watermark the image is re-encoded as PNG or JPEG. For example, a GIF copied
        // without a watermark keeps "image/gif" but gets a ".jpg" name.
        String mime = waterDrawable == null && options.outMimeType != null ? options.outMimeType : (png ? "image/png" : "image/jpeg");
        String name = "IMG_" + System.currentTimeMillis() + (png ? ".png" : ".jpg");
        String album = DeviceUtils.getApplicationName(context);
        try {
            // From Android 10, RELATIVE_PATH places the image without any file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, mime);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + album);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return null;
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    write(path, waterDrawable, png, out);
                } catch (IOException | RuntimeException e) {
                    // Deletes the row just inserted so a broken, empty entry is not left in the
                    // gallery. The exception is then rethrown to the outer catch, which returns
                    // null.
                    resolver.delete(uri, null, null);
                    throw e;
                }
                return uri.toString();
            }
            // Before Android 10 the file is written straight into the public Pictures folder.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), album);
            dir.mkdirs();
            File file = new File(dir, name);
            try (OutputStream out = new FileOutputStream(file)) {
                write(path, waterDrawable, png, out);
            }
            // Without this scan the new file would not show in the gallery until the system finds
            // it later.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mime}, null);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            MLog.e(TAG, e);
            return null;
        }
    }

    private static void write(String path, Drawable waterDrawable, boolean png, OutputStream out) throws IOException {
        // openOutputStream can return null. Throwing here sends the caller down its failure path.
        if (out == null) {
            throw new IOException("no output for " + path);
        }
        if (waterDrawable == null) {
            try (InputStream in = new FileInputStream(path)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return;
        }
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("not an image: " + path);
        }
        // A mutable copy is needed because the decoded bitmap can't be drawn on.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched over the whole image rather than kept at its own size.
        waterDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        waterDrawable.draw(canvas);
        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
    }
}
