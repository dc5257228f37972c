/*
 * Draws a text watermark that repeats across the bounds in strips tilted by 8 degrees. The
 * constructor renders one MarkDrawable tile into a bitmap and wraps it in a repeating
 * BitmapShader. setBounds records the area to cover, and draw fills staggered strips with that
 * shader. For an empty mark nothing is built, so draw, setAlpha, setColorFilter and setBounds
 * return early rather than touch the null paint and rect.
 */
package com.branoro.commonui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * 水印图片
 */
public class WaterMarkDrawable extends Drawable {
    private String mMarkStr;
    private MarkDrawable mMarkDrawable;
    private RectF mBoundRect;
    private BitmapShader mShader;
    private Paint mPaint;
    private int itemHeight = 0;
    private int bgColor = 0;

    public WaterMarkDrawable(String mark, String textColor, float textSize, Context context) {
        if (TextUtils.isEmpty(mark)) {
            return;
        }
        mMarkStr = mark;
        mMarkDrawable = new MarkDrawable(mark, 2f, textColor, textSize, context);
        mBoundRect = new RectF();

        int width = mMarkDrawable.getIntrinsicWidth();
        int height = mMarkDrawable.getIntrinsicHeight();
        // The tile height is both the height of each strip and the vertical step between strips in
        // draw.
        itemHeight = height;
        Bitmap markBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas markCanvas = new Canvas(markBit);
        mMarkDrawable.setBounds(0, 0, width, height);
        mMarkDrawable.draw(markCanvas);
        // REPEAT on both axes tiles the single rendered mark across strips of any width.
        mShader = new BitmapShader(markBit, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(mShader);
    }

    @Override
    public void draw(Canvas canvas) {
        if (TextUtils.isEmpty(mMarkStr)) {
            return;
        }
        if(bgColor != 0){
            canvas.drawColor(bgColor);
        }
        canvas.save();
        // The origin moves up and left by half the bounds so that the rotated strips still reach
        // the top corners.
        canvas.translate(-mBoundRect.right / 2f, -mBoundRect.bottom / 2f);
        canvas.rotate(-8);
        // For bounds bottom 1000 and itemHeight 50 this gives 1000/50*2 = 40 strips, spanning 2000
        // px downward from the -500 start.
        int count = (int) (mBoundRect.bottom / itemHeight) *2;
        // Each row is shifted alternately right and left to stagger the marks
        for (int i = 0; i < count; i++) {
            if(i%2==0) {
                canvas.translate(itemHeight, itemHeight);
            }else{
                canvas.translate(-itemHeight, itemHeight);
            }
            // Each strip is twice the bounds width so the tilted, offset rows still span the full
            // width.
            canvas.drawRect(0, 0, mBoundRect.right * 2f, itemHeight, mPaint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        if (TextUtils.isEmpty(mMarkStr)) {
            return;
        }
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (TextUtils.isEmpty(mMarkStr)) {
            return;
        }
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        if (TextUtils.isEmpty(mMarkStr)) {
            return;
        }
        mBoundRect.set(left, top, right, bottom);
    }
}
