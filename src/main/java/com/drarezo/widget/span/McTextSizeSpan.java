/*
 * Draws its text at a fixed pixel size, moving the baseline by a vertical offset, in place of the
 * line's own size. getSize copies the line's paint, sets the new size, reserves the measured width
 * and, for a larger size only, widens the line's font metrics. draw reuses that copied paint, so
 * getSize must run before draw.
 */
package com.drarezo.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.branoro.agent.trace.core.AppMethodBeat;

public class McTextSizeSpan extends ReplacementSpan {

    private int mTextSize;
    private int mVerticalOffset;

    private Paint mPaint;

    public McTextSizeSpan(int textSize, int verticalOffset) {
        mTextSize = textSize;
        mVerticalOffset = verticalOffset;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        AppMethodBeat.i(7050);
        canvas.drawText(text, start, end, x, y + mVerticalOffset, mPaint);
        AppMethodBeat.o(7050);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        AppMethodBeat.i(7049);
        // The copy keeps the incoming colour and typeface; only the size changes, and draw relies
        // on this field.
        mPaint = new Paint(paint);
        mPaint.setTextSize(mTextSize);
        // 设置ReplacementSpan占位大小，字号更大时使用其字体度量
        if (mTextSize > paint.getTextSize() && fm != null) {
            Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
            fm.descent = fontMetricsInt.descent;
            fm.ascent = fontMetricsInt.ascent;
            fm.top = fontMetricsInt.top;
            fm.bottom = fontMetricsInt.bottom;
        }
        // The returned width is measured at the new size, so text after the span starts where the
        // resized text ends.
        int width = (int) mPaint.measureText(text, start, end);
        AppMethodBeat.o(7049);
        return width;
    }
}
