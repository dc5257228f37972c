/*
 * Reads image sizes from file headers, fits display sizes into given bounds, and writes bitmaps to
 * files. All file writes go through save, which creates parent folders and turns failures into a
 * false result. Callers then fall back to the original path or to "".
 */
package com.branoro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.branoro.model.ImageSizeInfo;
import com.drarezo.log.MLog;
import com.drarezo.util.SizeUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片尺寸计算, 压缩与保存
 */
public final class BitmapUtil {
    private static final String TAG = "BitmapUtil";

    /**
     * 图片尺寸未知时的显示尺寸 (px)
     */
    public static final ImageSizeInfo DEF_IMAGE_SIZE_INFO = new ImageSizeInfo(300, 300);

    /**
     * 压缩后的最长边 (px)
     */
    private static final int COMPRESS_MAX_SIDE = 1280;
    /**
     * JPEG quality used only by compressImage. The other saves in this class use 100.
     */
    private static final int COMPRESS_QUALITY = 80;

    private BitmapUtil() {
    }

    /**
     * @return {宽, 高}, 读不出时为 {0, 0}
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header, so no pixel memory is used to learn the size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Clamps to 0 because outWidth and outHeight stay negative when the file can't be decoded,
        // so callers only need to test for values at or below 0.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * 相册格子里的显示尺寸: 等比缩放到 sideLength 见方之内
     *
     * @return {宽, 高}
     */
    public static int[] calcGalleryImageSize(String path, int sideLength) {
        int[] wh = getImageWidthHeight(path);
        // An unreadable file gets the whole square cell.
        if (wh[0] <= 0 || wh[1] <= 0) {
            return new int[]{sideLength, sideLength};
        }
        // Takes the smaller scale so that both sides fit. For example, 2000x1000 in a 300 cell
        // gives min(0.15, 0.3) = 0.15, which is 300x150.
        float scale = Math.min((float) sideLength / wh[0], (float) sideLength / wh[1]);
        return new int[]{Math.round(wh[0] * scale), Math.round(wh[1] * scale)};
    }

    /**
     * 聊天图片的显示尺寸, 介于 40dp 与 150dp 之间
     */
    public static ImageSizeInfo calculateImageSize(Context context, int width, int height) {
        return calculateImageSize(context, width, height, SizeUtils.dp2px(context, 40), SizeUtils.dp2px(context, 150));
    }

    /**
     * 等比缩放: 长边不超过 maxSize, 短边不小于 minSize (短边放大后长边仍不超过 maxSize)
     */
    public static ImageSizeInfo calculateImageSize(Context context, int width, int height, int minSize, int maxSize) {
        if (width <= 0 || height <= 0) {
            // Returns a new instance rather than the shared constant, so callers can change it.
            return new ImageSizeInfo(DEF_IMAGE_SIZE_INFO.width, DEF_IMAGE_SIZE_INFO.height);
        }
        float ratio = (float) width / height;
        int w;
        int h;
        // The long side is capped first and the short side follows the ratio. If the short side
        // then falls under minSize, it is raised, and the long side is re-derived but still
        // capped. For example, 1000x100 with min 40 and max 150 gives w 150 and h 15. Then h
        // becomes 40 and w becomes min(150, 400) = 150, so the result is 150x40 and the ratio is
        // no longer kept.
        if (width >= height) {
            w = Math.min(width, maxSize);
            h = Math.round(w / ratio);
            if (h < minSize) {
                h = minSize;
                w = Math.min(maxSize, Math.round(h * ratio));
            }
        } else {
            h = Math.min(height, maxSize);
            w = Math.round(h * ratio);
            if (w < minSize) {
                w = minSize;
                h = Math.min(maxSize, Math.round(w / ratio));
            }
        }
        return new ImageSizeInfo(w, h);
    }

    /**
     * 压缩图片 (最长边 1280px, JPEG 质量 80) 到缓存目录
     *
     * @return 压缩后的路径, 失败时返回原路径
     */
    public static String compressImage(Context context, String path) {
        int[] wh = getImageWidthHeight(path);
        // An unreadable source is returned untouched.
        if (wh[0] <= 0 || wh[1] <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // Doubles the sample size while halving again would still leave the long side at or above
        // 1280. This keeps the decoded image no smaller than needed. For example, a 5000px side
        // gives sample 2: 5000/2 = 2500 is at or above 1280, but 5000/4 = 1250 is not, so about
        // 2500px is decoded.
        while (Math.max(wh[0], wh[1]) / (sample * 2) >= COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Power-of-two sampling overshoots, so an exact scale brings the long side down to 1280.
        // In the example above, 2500 becomes 1280.
        if (longSide > COMPRESS_MAX_SIDE) {
            float scale = (float) COMPRESS_MAX_SIDE / longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        // The timestamp prefix keeps repeat compressions of the same file apart. The original
        // extension stays inside the name, so "a.png" becomes "<millis>_a.png.jpg".
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        return save(bitmap, out, Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY) ? out.getAbsolutePath() : path;
    }

    public static Bitmap loadBitmap(InputStream in) {
        // BitmapFactory returns null when the stream holds no decodable image.
        return BitmapFactory.decodeStream(in);
    }

    /**
     * 保存图片, 扩展名为 png 时存 PNG, 否则存 JPEG
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        // The check ignores case, so ".PNG" also saves as PNG. Any other extension, such as
        // ".webp", is written as JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        return save(bitmap, new File(path), format, 100);
    }

    /**
     * 保存编辑后的图片 (PNG)
     */
    public static boolean saveEffectBitmap(Bitmap bitmap, String filePath) {
        return save(bitmap, new File(filePath), Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * 把 bitmap 存为缓存目录下的 name.png
     *
     * @return 路径, 失败时返回 ""
     */
    public static String bitmapToImage(Context context, String name, Bitmap bitmap) {
        // Prefers the external cache and uses the internal one when it is unavailable. The same
        // name overwrites the earlier file.
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), name + ".png");
        return save(bitmap, file, Bitmap.CompressFormat.PNG, 100) ? file.getAbsolutePath() : "";
    }

    /**
     * 把 view 当前的样子 (白底) 存为图片
     *
     * @return 路径, 失败时返回 ""
     */
    public static String viewSaveToImage(String name, View view) {
        // A view that has not been laid out yet has zero size, and a bitmap can't be made from
        // that.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return "";
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled first so that transparent parts of the view come out white rather than
        // transparent.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmapToImage(view.getContext(), name, bitmap);
    }

    public static InputStream bitmap2InputStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes to JPEG in memory, so any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * Returns false for a null bitmap, a file that can't be opened, or an encoder failure. The
     * stream is closed in every case.
     */
    private static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            MLog.e(TAG, e);
            return false;
        }
    }
}
