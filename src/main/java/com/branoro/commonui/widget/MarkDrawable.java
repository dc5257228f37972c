package com.branoro.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One tile of a watermark: the mark text in the middle of a cell that is spacing times as big as
 * the text, so tiles laid side by side leave room between the marks.
 */
public class MarkDrawable extends Drawable {
    private static final int DEFAULT_COLOR = 0x14000000;

    private final String mark;
    private final float spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    /**
     * @param spacing   the cell's size as a multiple of the text's
     * @param textColor a colour such as "#1A000000"; a missing or bad one gives a faint grey
     * @param textSize  the text size in sp
     */
    public MarkDrawable(String mark, float spacing, String textColor, float textSize, Context context) {
        this.mark = mark == null ? "" : mark;
        this.spacing = Math.max(1f, spacing);
        int color = DEFAULT_COLOR;
        if (!TextUtils.isEmpty(textColor)) {
            try {
                color = Color.parseColor(textColor);
            } catch (IllegalArgumentException ignored) {
            }
        }
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
        paint.getTextBounds(this.mark, 0, this.mark.length(), textBounds);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(mark, bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.max(1, (int) (paint.measureText(mark) * spacing));
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return Math.max(1, (int) ((metrics.descent - metrics.ascent) * spacing));
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
