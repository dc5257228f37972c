/*
 * Builds the files and bitmaps used for cached avatar images. Every cache path hangs off the one
 * folder chosen by getCacheDiskFile, and getIdFile and deleteCacheFile treat an id and its
 * underscore-prefixed twin as the same entry. The two getTextBitmap overloads draw a short piece
 * of a name as white text on a colored square. getAvatar tiles up to four bitmaps into one square
 * through drawRoundBitmap, and bitmapToStream encodes a bitmap to an in-memory JPEG stream.
 * getAvatar and bitmapToStream recycle the bitmaps passed to them, so callers must not reuse those
 * bitmaps afterwards.
 */
package com.branoro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.model.OrganizationUser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * <p/>
 * 头像缓存
 */

public class FileCacheUtils {

    //文件夹
    public static final String CACHE_FILE = "internal";
    //默认图的像素
    public static final int SIZE = 50;
    public static final int RADIUS = 5;
    public static final int BORDER = 2;

    /**
     * Uses the app's external cache directory when external storage is mounted and the internal
     * cache directory otherwise, then returns its CACHE_FILE subfolder, creating it first if it is
     * absent.
     */
    public static File getCacheDiskFile(@NonNull Context context) {
        AppMethodBeat.i(24599);
        File parentFile;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            parentFile = context.getExternalCacheDir();
        } else {
            parentFile = context.getCacheDir();
        }
        File path = new File(parentFile, CACHE_FILE);
        if (!path.exists()) {
            path.mkdirs();
        }
        AppMethodBeat.o(24599);
        return path;
    }

    /**
     * Looks first for a file named by the id, then for one with a leading underscore. When neither
     * exists it returns the plain id path rather than null, so callers get a location to write to.
     */
    public static File getIdFile(@NotNull Context context, @NonNull String id) {
        AppMethodBeat.i(24622);
        File idFile = new File(getCacheDiskFile(context), id);
        if (idFile.exists()) {
            AppMethodBeat.o(24622);
            return idFile;
        }
        File ttFile = new File(getCacheDiskFile(context), "_" + id);
        if (ttFile.exists()) {
            AppMethodBeat.o(24622);
            return ttFile;
        }
        AppMethodBeat.o(24622);
        return idFile;
    }

    /**
     * Removes both the plain and the underscore-prefixed file for the id, the same two names that
     * getIdFile looks up.
     */
    public static void deleteCacheFile(@NotNull Context context, String id) {
        AppMethodBeat.i(24625);
        File idFile = new File(getCacheDiskFile(context), id);
        if (idFile.exists()) {
            idFile.delete();
        }
        File ttFile = new File(getCacheDiskFile(context), "_" + id);
        if (ttFile.exists()) {
            ttFile.delete();
        }
        AppMethodBeat.o(24625);
    }

    @NonNull
    public static Bitmap getTextBitmap(@NonNull Context context, @NonNull OrganizationUser user, int drawSize, @ColorInt int drawBgColor) {
        AppMethodBeat.i(24629);
        // Falls back to the uid when the display name is empty.
        String name = TextUtils.isEmpty(user.getCn()) ? user.getUid() : user.getCn();
        // Keeps only CJK unified ideographs. If any remain, the label is the last two of them, so
        // a three-ideograph name yields its final two.
        String cn = name.replaceAll("[^\\u4e00-\\u9fa5]", "");
        if (TextUtils.isEmpty(cn)) {
            // Without ideographs, the label is the first Latin letter or underscore, upper-cased.
            // Failing that, it is the first character of the trimmed name.
            String letters = name.replaceAll("[^A-Za-z_]", "");
            if (TextUtils.isEmpty(letters))
                name = name.trim().substring(0, 1);
            else
                name = letters.trim().toUpperCase().substring(0, 1);
        } else
            name = cn.substring(Math.max(0, cn.length() - 2));
        int size = drawSize;
        // A square ARGB_8888 bitmap of drawSize pixels is filled with the background before any
        // text is drawn, so an empty label still yields a plain colored square.
        Bitmap defaultBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(defaultBitmap);
        canvas.drawColor(drawBgColor);
        if (!TextUtils.isEmpty(name)) {
            Paint textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            // The byte count in the default charset (UTF-8 on Android) equals the char count only
            // for ASCII text. ASCII or single-character labels therefore get size/3 and wider text
            // gets size/4; with size 50 that is 16 or 12 after integer division.
            textPaint.setTextSize(name.getBytes().length == name.length() || name.length() <= 1 ? size / 3 : size / 4);
            // Ascent is negative and descent positive, so subtracting half their sum lowers the
            // baseline enough to centre the glyphs vertically about size/2.
            float drawY = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(name, size / 2, drawY, textPaint);
        }
        AppMethodBeat.o(24629);
        return defaultBitmap;
    }

    /**
     * Unlike the other overload, this one takes the raw name and uses a fixed hex background
     * color. It returns null if any step throws, including when the name is null.
     */
    public static Bitmap getTextBitmap(String name, int drawSize, int showLen) {
        AppMethodBeat.i(24632);
        try {
            name = name.toUpperCase();
            // For ASCII-only names the window is the first showLen characters, otherwise it is the
            // last showLen. With showLen 2, "alice" becomes "AL" and a three-ideograph name keeps
            // its final two ideographs.
            int end = name.getBytes().length == name.length() ? showLen : name.length();
            int start = Math.max(0, end - showLen);
            // A name shorter than showLen is kept whole.
            end = Math.min(start + showLen, name.length());
            CharSequence subSeq = name.subSequence(start, end);
            name = subSeq.toString();
            int size = drawSize;
            Bitmap defaultBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultBitmap);
            canvas.drawColor(Color.parseColor("#3DA8F5"));
            Paint textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            textPaint.setTextSize(name.getBytes().length == name.length() || name.length() <= 1 ? size / 3 : size / 4);
            float drawY = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(name, size / 2, drawY, textPaint);
            AppMethodBeat.o(24632);
            return defaultBitmap;
        } catch (Exception e) {
            AppMethodBeat.o(24632);
            return null;
        }
    }


    /**
     * The bitmaps in the input list are recycled in the finally block whether or not drawing
     * succeeds, so the caller gives up ownership of them. Any list size other than one to four
     * leaves only the background color.
     */
    public static Bitmap getAvatar(List<Bitmap> bitmaps, int size, int radius, int border, @ColorInt int bgColor) {
        AppMethodBeat.i(24635);
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(bgColor);
            // Each tile takes half of what remains after three borders: size 50 and border 2 give
            // (50 - 6) / 2 = 22. A four-tile grid then puts tiles at 2 and 26 on each axis, ending
            // at 48 with a 2-pixel margin.
            int newSize = (size - border * 3) / 2;
            switch (bitmaps.size()) {
                case 1:
                    Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmaps.get(0), newSize, newSize, false);
                    // A single tile is centred; with the numbers above it sits at 25 - 11 = 14 on
                    // both axes.
                    drawRoundBitmap(canvas, bitmap1, size / 2 - newSize / 2, size / 2 - newSize / 2, newSize, radius);
                    break;
                case 2:
                    Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmaps.get(0), newSize, newSize, false);
                    Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmaps.get(1), newSize, newSize, false);
                    drawRoundBitmap(canvas, bitmap2, border, size / 2 - newSize / 2, newSize, radius);
                    drawRoundBitmap(canvas, bitmap3,  border *2 + newSize, size / 2 - newSize / 2, newSize, radius);
                    break;
                case 3:
                    Bitmap bitmap4 = Bitmap.createScaledBitmap(bitmaps.get(0), newSize, newSize, false);
                    Bitmap bitmap5 = Bitmap.createScaledBitmap(bitmaps.get(1), newSize, newSize, false);
                    Bitmap bitmap6 = Bitmap.createScaledBitmap(bitmaps.get(2), newSize, newSize, false);
                    // Three tiles form a triangle, with one centred across the top row and two
                    // side by side on the bottom row.
                    drawRoundBitmap(canvas, bitmap4, size / 2 - newSize / 2, border, newSize, radius);
                    drawRoundBitmap(canvas, bitmap5,  border , border*2 + newSize , newSize, radius);
                    drawRoundBitmap(canvas, bitmap6, border *2 + newSize, border*2 + newSize, newSize, radius);
                    break;
                case 4:
                    Bitmap bitmap7 = Bitmap.createScaledBitmap(bitmaps.get(0), newSize, newSize, false);
                    Bitmap bitmap8 = Bitmap.createScaledBitmap(bitmaps.get(1), newSize, newSize, false);
                    Bitmap bitmap9 = Bitmap.createScaledBitmap(bitmaps.get(2), newSize, newSize, false);
                    Bitmap bitmap0 = Bitmap.createScaledBitmap(bitmaps.get(3), newSize, newSize, false);
                    drawRoundBitmap(canvas, bitmap7, border, border, newSize, radius);
                    drawRoundBitmap(canvas, bitmap8, border*2 + newSize, border, newSize, radius);
                    drawRoundBitmap(canvas, bitmap9,  border , border*2 + newSize , newSize, radius);
                    drawRoundBitmap(canvas, bitmap0, border*2 + newSize, border*2 + newSize, newSize, radius);
                    break;
            }
        } finally {
            for (Bitmap sub : bitmaps) {
                if (sub != null) {
                    sub.recycle();
                }
            }
            AppMethodBeat.o(24635);
        }
        return bitmap;
    }

    /**
     * The shader samples the bitmap from the canvas origin, so translating the canvas and then
     * drawing the rectangle at 0,0 keeps the image aligned with the tile. Save and restore undo
     * the translation before the next tile is drawn.
     */
    private static void drawRoundBitmap(Canvas canvas, Bitmap bitmap, int x, int y, int size, int radius) {
        AppMethodBeat.i(24638);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.save();
        canvas.translate(x, y);
        RectF rect = new RectF(0, 0, size, size);
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.restore();
        AppMethodBeat.o(24638);
    }

    /**
     * Compresses at quality 100 into memory and returns a stream over that byte array. JPEG drops
     * any alpha channel, and the bitmap is recycled even when compression throws.
     */
    public static InputStream bitmapToStream(Bitmap bitmap) {
        AppMethodBeat.i(24642);
        try {
            ByteArrayOutputStream outStr = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStr);
            return new ByteArrayInputStream(outStr.toByteArray());
        } finally {
            bitmap.recycle();
            AppMethodBeat.o(24642);
        }
    }
}
