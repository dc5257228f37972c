/*
 * Tiles a watermark across its bounds at an angle, over an optional solid background. The
 * constructor renders one MarkDrawable into a bitmap once and wraps it in a repeating
 * BitmapShader. draw then fills a stack of rotated rows with that shader, shifting alternate rows
 * by half a tile so the text is staggered. An empty string leaves the text drawable, paint and
 * bound rectangle null, and each method that uses them checks for that first. Builder collects the
 * settings and creates a fresh instance on every build call.
 */
package com.branoro.widget.watermark;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 有背景色的水印
 * With a background color of the watermark
 */
@SuppressWarnings("unused")
public class WaterMarkDrawable extends Drawable {

    private MarkDrawable mMarkDrawable;
    private BitmapShader mShader;
    private Paint mPaint;
    /**
     * These hold the size of one tile in pixels, taken from the MarkDrawable's intrinsic size.
     * They are also the horizontal and vertical steps between rows in draw.
     */
    private int itemHeight = 0;
    private int itemWidth = 0;
    private int bgColor = 0;

    /**
     * Rotation in degrees, applied as rotate(-mDegree). A positive value therefore turns the rows
     * counter-clockwise on screen.
     */
    private int mDegree = 0;
    /**
     * Holds the rectangle passed to setBounds, which draw and the intrinsic-size getters read. It
     * stays all zero until setBounds runs.
     */
    private RectF mBoundRect;
    private float marginTop = 0;


    public WaterMarkDrawable(String watermark, int backgroundColor, int textColor, int textSize, int degree
        , float marginTop, int insetWidth, int insetHeight) {
        AppMethodBeat.i(35579);
        // A null or empty string returns here, leaving mMarkDrawable, mPaint and mBoundRect null.
        if (TextUtils.isEmpty(watermark)) {
            AppMethodBeat.o(35579);
            return;
        }
        this.marginTop = marginTop;
        this.mDegree = degree;
        mMarkDrawable = new MarkDrawable(watermark, textColor, textSize, insetWidth, insetHeight);
        mBoundRect = new RectF();
        itemWidth = mMarkDrawable.getIntrinsicWidth();
        itemHeight = mMarkDrawable.getIntrinsicHeight();
        // Bitmap.createBitmap rejects a zero width or height, so text width plus inset width and
        // text height plus inset height must both be positive.
        Bitmap bitmap = Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        mMarkDrawable.setBounds(0, 0, itemWidth, itemHeight);
        mMarkDrawable.draw(bitmapCanvas);
        // REPEAT on both axes lets a rectangle of any size show the tile over and over. Shaders
        // follow the canvas matrix, so the rotations and translations in draw move the pattern
        // along with each row.
        mShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(mShader);
        this.bgColor = backgroundColor;
        AppMethodBeat.o(35579);
    }

    @Override public void draw(@NonNull Canvas canvas) {
        AppMethodBeat.i(35583);
        if (mMarkDrawable == null || TextUtils.isEmpty(mMarkDrawable.mMarkStr)) {
            AppMethodBeat.o(35583);
            return;
        }
        // Zero, which is the Builder's Color.TRANSPARENT default, skips the fill. The fill does
        // not use mPaint, so setAlpha and setColorFilter leave it unchanged.
        if (bgColor != 0) {
            canvas.drawColor(bgColor);
        }
        canvas.save();
        canvas.rotate(-mDegree);
        // With no margin, this starts one tile left of and one tile above the origin, so the
        // loop's first step down puts row 0 at y = 0. With a margin m, row 0 lands at y = m +
        // itemHeight.
        canvas.translate(   //布局水印位置矫正
            -itemWidth,
            marginTop == 0 ? -itemHeight : marginTop    //修改水印起始位置
        );
        //需要画多少行(根据画布高度计算,小数忽略,所以*2保证铺满)
        int limit = ((int) (mBoundRect.bottom / itemHeight)) * 2;
        for (int i = 0; i < limit; i++) {
            //隔行偏移
            if (i % 2 == 0) {
                canvas.translate(itemWidth / 2f, itemHeight);
            } else {
                canvas.translate(-itemWidth / 2f, itemHeight);
            }
            //因为前面偏移补偿了,所以从0开始
            canvas.drawRect(0, 0, mBoundRect.right * 2, itemHeight, mPaint);
        }
        // restore undoes the rotation and every row translation, so the caller's canvas matrix
        // comes back unchanged.
        canvas.restore();
        AppMethodBeat.o(35583);
    }

    @Override public void setAlpha(int alpha) {
        AppMethodBeat.i(35586);
        if (mMarkDrawable != null && !TextUtils.isEmpty(mMarkDrawable.mMarkStr)) {
            // mPaint carries the shader, so alpha fades only the text tiles, not the background
            // colour.
            mPaint.setAlpha(alpha);
        }
        AppMethodBeat.o(35586);
    }

    @Override public void setColorFilter(@Nullable ColorFilter colorFilter) {
        AppMethodBeat.i(35588);
        if (mMarkDrawable != null && !TextUtils.isEmpty(mMarkDrawable.mMarkStr)) {
            mPaint.setColorFilter(colorFilter);
        }
        AppMethodBeat.o(35588);
    }

    @Override public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override public int getIntrinsicHeight() {
        AppMethodBeat.i(35593);
        // -1 is the Drawable convention for having no intrinsic size. Once built with text, the
        // size reported is whatever setBounds last stored, not the tile size.
        int intHeight = mBoundRect == null ? -1 : (int) mBoundRect.height();
        AppMethodBeat.o(35593);
        return intHeight;
    }

    @Override public int getIntrinsicWidth() {
        AppMethodBeat.i(35591);
        int intrinsicWidth = mBoundRect == null ? -1 : (int) mBoundRect.width();
        AppMethodBeat.o(35591);
        return intrinsicWidth;
    }

    @Override public void setBounds(int left, int top, int right, int bottom) {
        AppMethodBeat.i(35590);
        if (mMarkDrawable != null && !TextUtils.isEmpty(mMarkDrawable.mMarkStr)) {
            // This is the rectangle draw uses to count rows and to size each row's width.
            mBoundRect.set(left, top, right, bottom);
        }
        AppMethodBeat.o(35590);
    }

    @Nullable @Override public ConstantState getConstantState() {
        AppMethodBeat.i(35595);
        // Drawable's default implementation returns null, so there is no shared state to create
        // copies from.
        ConstantState constantState = super.getConstantState();
        AppMethodBeat.o(35595);
        return constantState;
    }

    @NonNull @Override public Drawable mutate() {
        AppMethodBeat.i(35596);
        if (mMarkDrawable == null) {
            AppMethodBeat.o(35596);
            return this;
        }
        // Builds a separate instance from the same settings instead of returning this. Its bounds
        // start empty, so it draws only the background until setBounds is called on it.
        WaterMarkDrawable waterMarkDrawable = new WaterMarkDrawable(
            mMarkDrawable.mMarkStr, bgColor,
            mMarkDrawable.mTextColor,
            mMarkDrawable.mTextSize,
            mDegree,
            marginTop,
            mMarkDrawable.mInsetWidth,
            mMarkDrawable.mInsetHeight
        );
        AppMethodBeat.o(35596);
        return waterMarkDrawable;
    }

    public static final class Builder {
        private int mBackgroundColor = Color.TRANSPARENT;
        private float mMarginTop = 0;
        /**
         * This value is passed to the drawable as the rotation in degrees, so by default rows tilt
         * by 18 degrees.
         */
        private int mRatio = 18;
        @ColorInt private int mTextColor = 0x00010101;
        private int mTextSize = 26;
        private int mInsetWidth = 240;
        private int mInsetHeight = 150;

        public Builder setTextSize(int textSize) {
            this.mTextSize = textSize;
            return this;
        }

        /**
         * 水印起始的上边距
         *
         * @param marginTop 单位PX；传0即使用默认（跟随字体大小变化）
         */

        public Builder setMarginTop(float marginTop) {
            this.mMarginTop = marginTop;
            return this;
        }

        /**
         * @param textColor for example Color.GRAY
         */
        public Builder setTextColor(@ColorInt int textColor) {
            mTextColor = textColor;
            return this;
        }

        /**
         * @param backgroundColor 背景色
         */
        public Builder setBackgroundColor(int backgroundColor) {
            mBackgroundColor = backgroundColor;
            return this;
        }

        /**
         * @param r 倾斜角度
         */
        public Builder setRatio(int r) {
            mRatio = r;
            return this;
        }

        public Builder setInsetWidth(int insetWidth) {
            this.mInsetWidth = insetWidth;
            return this;
        }


        public Builder setInsetHeight(int insetHeight) {
            this.mInsetHeight = insetHeight;
            return this;
        }

        /**
         * Every call creates a new drawable from the current settings, so one Builder can produce
         * several drawables.
         */
        public WaterMarkDrawable build(@NonNull String text) {
            AppMethodBeat.i(83875);
            WaterMarkDrawable waterMarkDrawable = new WaterMarkDrawable(text, mBackgroundColor, mTextColor
                , mTextSize, mRatio, mMarginTop, mInsetWidth, mInsetHeight);
            AppMethodBeat.o(83875);
            return waterMarkDrawable;
        }
    }
}
