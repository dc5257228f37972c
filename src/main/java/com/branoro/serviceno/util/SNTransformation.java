/*
 * Glide bitmap transformation that redraws a decoded bitmap as a rounded rectangle on a
 * transparent canvas of the same size. The constructors fix the corner radius, an inset margin and
 * an optional reference view size. transform scales the radius by how large the bitmap is relative
 * to that view, paints the source through a shader, and hands the result back as a pool-backed
 * Glide resource.
 */
package com.branoro.serviceno.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.drarezo.util.SizeUtils;
import com.branoro.commonui.CommonApplication;

import java.security.MessageDigest;

public class SNTransformation implements Transformation<Bitmap> {
    /**
     * Default corner radius, in the unit the constructor passes through SizeUtils.dp2px.
     */
    public static final int CHAT_RADIO = 19;
    private BitmapPool mBitmapPool;
    //实际圆角的半径
    private int mRadius;
    //圆角的直径
    private int mDiameter;
    //圆角矩形距画布四周的边距
    private int mMargin;

    //控件宽高
    private int viewWidth;
    private int viewHeight;

    /**
     * Uses the default radius with no margin and a zero view size, so transform keeps the radius
     * unscaled.
     */
    public SNTransformation(Context context) {
        this(Glide.get(context).getBitmapPool(), CHAT_RADIO, 0, 0, 0);
    }

    public SNTransformation(Context context, int radius, int margin, int viewWidth, int viewHeight) {
        this(Glide.get(context).getBitmapPool(), radius, margin, viewWidth, viewHeight);
    }

    public SNTransformation(BitmapPool pool, int radius, int margin, int viewWidth, int viewHeight) {
        this.mBitmapPool = pool;
        // The radius is converted once here via SizeUtils.dp2px with the application context;
        // transform only multiplies this stored value.
        this.mRadius = SizeUtils.dp2px(CommonApplication.getAppContext(), radius);
        this.mDiameter = this.mRadius * 2;
        this.mMargin = margin;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    @NonNull
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        try {
            Bitmap source = resource.get();
            int width = source.getWidth();
            int height = source.getHeight();
            // 按比例缩小的圆角半径
            float scale = 1;
            // 控件宽高都未知时保持原圆角大小
            if (this.viewWidth != 0 || this.viewHeight != 0) {
                try {
                    // The radius grows or shrinks with the bitmap-to-view ratio on the tighter
                    // axis. For example, a 400x300 bitmap for a 200x200 view gives min(2.0, 1.5) =
                    // 1.5, so a 30 px radius is drawn as 45 px.
                    scale = Math.min((width * 1.0f) / this.viewWidth, (height * 1.0f) / this.viewHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The output always matches the source size; outWidth and outHeight are not used. A
            // pooled bitmap is reused when one is available, otherwise a new one is allocated.
            Bitmap bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            //设置抗锯齿
            paint.setAntiAlias(true);
            //渲染图片
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            int right = width - mMargin;
            int bottom = height - mMargin;

            //清空画布后画圆角矩形
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // The margin insets every side equally; for example, margin 4 on a 100x80 bitmap gives
            // the rect (4,4)-(96,76).
            RectF rectF = new RectF(mMargin, mMargin, right, bottom);
            canvas.drawRoundRect(rectF, mRadius * scale, mRadius * scale, paint);
            // Wrapping with the pool lets Glide return the bitmap to mBitmapPool when the resource
            // is released.
            return BitmapResource.obtain(bitmap, mBitmapPool);
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure, including allocation errors, falls back to the untouched input
            // resource, so the image still shows with square corners.
            return resource;
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
