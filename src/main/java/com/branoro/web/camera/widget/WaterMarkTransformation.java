/*
 * A Glide bitmap transformation that stamps text lines onto a picture. transform copies the bitmap
 * into a mutable ARGB_8888 one and draws each non-empty line in white with a black shadow, stacked
 * up from the bottom-left corner. updateDiskCacheKey, equals and hashCode are all derived from the
 * line array. As a result, Glide keys cached results by the set of lines, and equal arrays share
 * one result.
 */
package com.branoro.web.camera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Glide transform that writes the watermark lines over the picture, one under the other in the
 * bottom-left corner, so they become part of the bitmap that is saved.
 */
public class WaterMarkTransformation extends BitmapTransformation {
    private static final String ID = "com.branoro.web.camera.widget.WaterMarkTransformation";
    /**
     * Order matters: the first element is drawn on the top line and the last on the bottom line.
     */
    private final String[] waterMarks;
    private final float density;

    public WaterMarkTransformation(Context context, String[] waterMarks) {
        this.waterMarks = waterMarks;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        AppMethodBeat.i(260001);
        // With no lines, the input bitmap is returned as it is, with no copy.
        if (waterMarks == null || waterMarks.length == 0) {
            AppMethodBeat.o(260001);
            return toTransform;
        }
        // The copy is mutable so the Canvas can draw on it, and the input bitmap is left
        // untouched.
        Bitmap result = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size follows the picture width, so marks read the same on large and small pictures.
        paint.setTextSize(Math.max(12 * density, result.getWidth() / 30f));
        // The shadow keeps white text readable over light parts of the picture.
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float lineHeight = paint.getFontSpacing();
        float x = lineHeight / 2;
        // Places the first baseline so that the last baseline sits half a line above the bottom.
        // With a font spacing of 30, a height of 1000 and three lines, y starts at 1000 - 15 - 60
        // = 925, then 955 and 985.
        float y = result.getHeight() - lineHeight / 2 - (waterMarks.length - 1) * lineHeight;
        for (String mark : waterMarks) {
            if (!TextUtils.isEmpty(mark)) {
                canvas.drawText(mark, x, y, paint);
            }
            // Empty lines still move y down, so they keep their slot and the other lines stay in
            // place.
            y += lineHeight;
        }
        AppMethodBeat.o(260001);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes ID and the lines, so pictures with different watermarks never share a
        // cached result.
        messageDigest.update((ID + Arrays.toString(waterMarks)).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WaterMarkTransformation && Arrays.equals(waterMarks, ((WaterMarkTransformation) o).waterMarks);
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Arrays.hashCode(waterMarks);
    }
}
