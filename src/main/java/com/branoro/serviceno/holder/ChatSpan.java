/*
 * Reserves a fixed width×height box inside a line of text and paints a given View into that box.
 * getSize is called while the text is measured: it reports the box width as the span's advance and
 * sets the font metrics so the box sits entirely above the baseline. draw then measures and lays
 * out the view at exactly that size and paints it with its bottom edge on the baseline. Both
 * methods read the public width and height fields, which setSize also changes.
 */
package com.branoro.serviceno.holder;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 代替span在textview中预留空间
 */

public class ChatSpan extends ReplacementSpan {

    /**
     * The view is measured and laid out again on every draw, so one view can be reused across
     * spans and redraws.
     */
    private View convertView;
    public int width;
    public int height;

    public ChatSpan(View convertView, int width, int height) {
        this.convertView = convertView;
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        AppMethodBeat.i(70502);
        int w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        convertView.measure(w, h);
        convertView.layout(0, 0, width, height);

        canvas.save();
        // After layout, getHeight() equals height, so the bottom edge lands on baseline y; for
        // example, height 40 and baseline 100 draw the view from 60 to 100.
        canvas.translate(x, y - convertView.getHeight());
        convertView.draw(canvas);
        canvas.restore();
        AppMethodBeat.o(70502);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // An ascent of minus height with zero descent makes the line tall enough for the box, with
        // nothing below the baseline.
        if (fm != null) {
            fm.ascent = -height;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return width;
    }

    /**
     * New values take effect only when the text is measured and drawn again, because getSize and
     * draw read these fields at that time.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
