/*
 * Draws one line of watermark text and reports a fixed intrinsic size: the measured text plus the
 * two inset values. init measures the string once with the configured paint and fixes the bound
 * rectangle and the baseline. Changing the fields later therefore does not change the measurements
 * or the paint. WaterMarkDrawable reads the package-private fields and draws this drawable into a
 * bitmap tile.
 */
package com.branoro.widget.watermark;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.branoro.agent.trace.core.AppMethodBeat;

public class MarkDrawable extends Drawable {
    private TextPaint mPaint;
    /**
     * These fields are package-private so WaterMarkDrawable can test the string for emptiness and
     * copy all settings when it rebuilds itself in mutate.
     */
    String mMarkStr;
    int mTextColor=0xFF010101;
    int mTextSize=26;
    /**
     * The inset width is all trailing space, because draw starts the text at x = 0. The inset
     * height is shared above and below the text through the centred baseline.
     */
    int mInsetWidth=240;
    int mInsetHeight=150;
    private RectF mBoundRect;
    private float mBaseline;

    /**
     * markStr must not be null, because init calls its length().
     */
    public MarkDrawable(String markStr) {
        AppMethodBeat.i(126738);
        this.mMarkStr = markStr;
        init();
        AppMethodBeat.o(126738);
    }
    public MarkDrawable(String markStr,int textColor,int textSize,int insetWidth,int insetHeight) {
        AppMethodBeat.i(126739);
        this.mMarkStr = markStr;
        mTextSize=textSize;
        mTextColor=textColor;
        mInsetWidth=insetWidth;
        mInsetHeight=insetHeight;
        init();
        AppMethodBeat.o(126739);
    }

    private void init() {
        AppMethodBeat.i(126740);
        mPaint = new TextPaint();
        mPaint.setTextSize(mTextSize);
        mPaint.setAntiAlias(true);
        mPaint.setColor(mTextColor);
        float textWidth = mPaint.measureText(mMarkStr, 0, mMarkStr.length());
        Rect textBounds = new Rect();
        mPaint.getTextBounds(mMarkStr, 0, mMarkStr.length(), textBounds);
        mBoundRect = new RectF();
        // The width comes from measureText (advance width) and the height from getTextBounds
        // (inked glyph height), so the two axes are measured differently.
        mBoundRect.set(0, 0, textWidth + mInsetWidth, textBounds.height() + mInsetHeight);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        // This is the offset from the box centre to the baseline that centres the font's
        // top-to-bottom box. With top = -30 and bottom = 8, the total is 38 and offY = 19 - 8 =
        // 11, so glyphs span centre-19 to centre+19.
        float offY = fontTotalHeight / 2 - fontMetrics.bottom;
        mBaseline = mBoundRect.centerY() + offY;
        AppMethodBeat.o(126740);
    }

    @Override
    public void draw(Canvas canvas) {
        AppMethodBeat.i(126741);
        // Bounds given to setBounds are not read here. Only the vertical position is centred,
        // through the precomputed baseline.
        canvas.drawText(mMarkStr, 0, mBaseline, mPaint);
        AppMethodBeat.o(126741);
    }

    @Override
    public void setAlpha(int alpha) {
        AppMethodBeat.i(126742);
        mPaint.setAlpha(alpha);
        AppMethodBeat.o(126742);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        AppMethodBeat.i(126743);
        mPaint.setColorFilter(colorFilter);
        AppMethodBeat.o(126743);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        AppMethodBeat.i(126744);
        // The cast truncates, so any fractional pixel of the measured height is dropped. The same
        // applies to the width.
        int intHeight = (int) mBoundRect.height();
        AppMethodBeat.o(126744);
        return intHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        AppMethodBeat.i(126745);
        int intrinsicWidth = (int) mBoundRect.width();
        AppMethodBeat.o(126745);
        return intrinsicWidth;
    }
}
