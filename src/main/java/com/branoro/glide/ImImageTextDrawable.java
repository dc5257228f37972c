/*
 * Draws an optional picture and an optional line of text as one image, centred together in the
 * bounds. Every draw call recomputes the picture's bounds from the current bounds, so no layout is
 * kept between calls. Alpha and colour filter go to both the text paint and the picture. The
 * intrinsic size is the picture's alone and does not count the text.
 */
package com.branoro.glide;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A chat picture that can't be shown: its stand-in drawable centered in the bounds with a line of
 * text (why, for example "expired") under it.
 */
public class ImImageTextDrawable extends Drawable {
    private final Drawable drawable;
    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImImageTextDrawable(@Nullable Drawable drawable, @Nullable String text, int textColor, float textSize) {
        this.drawable = drawable;
        this.text = text;
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // Centre alignment makes the x passed to drawText the middle of the line, so
        // bounds.centerX() centres the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // Space reserved under the picture for the text: 1.5 times the text size, or 0 when the
        // text is null or empty.
        float textHeight = TextUtils.isEmpty(text) ? 0 : textPaint.getTextSize() * 1.5f;
        if (drawable != null) {
            // An intrinsic size of 0 or less falls back to a third of the bounds. Either value is
            // capped at the bounds.
            int width = Math.min(drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : bounds.width() / 3, bounds.width());
            int height = Math.min(drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : bounds.height() / 3, bounds.height());
            int left = bounds.centerX() - width / 2;
            // Centres the picture and the text space as one block. With bounds 300 high (centerY
            // 150), a picture 100 high and text size 30 (textHeight 45), top = 150 - 145/2 = 77.5,
            // truncated to 77.
            int top = (int) (bounds.centerY() - (height + textHeight) / 2);
            drawable.setBounds(left, top, left + width, top + height);
            drawable.draw(canvas);
            if (!TextUtils.isEmpty(text)) {
                // The baseline is 1.25 text sizes below the picture's bottom, inside the 1.5
                // reserved. In the example that is 177 + 37.5 = 214.5.
                canvas.drawText(text, bounds.centerX(), top + height + textPaint.getTextSize() * 1.25f, textPaint);
            }
        } else if (!TextUtils.isEmpty(text)) {
            // With no picture, the text is centred alone: a baseline a third of the text size
            // below centre roughly centres the glyphs.
            canvas.drawText(text, bounds.centerX(), bounds.centerY() + textPaint.getTextSize() / 3f, textPaint);
        }
    }

    public String getText() {
        return text;
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 means no intrinsic size, so a view sized to this drawable takes its own size.
        return drawable != null ? drawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
