/*
 * Draws the part of a pie that is still left: a filled sector that shrinks clockwise as percent
 * rises from 0 to 100. Colour, percent and start angle come from styled attributes. onSizeChanged
 * sets the oval to the padded content area, and onDraw depends on it having run. The setters store
 * a value and invalidate the view.
 */
package com.branoro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class SectorProgressView extends View {

    private Paint bgPaint;
    private int bgColor;
    private float percent;  // 0~100
    private float startAngle;

    private RectF oval;

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(54499);
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SectorProgressView, 0, 0);
        try {
            bgColor = a.getColor(0, 0x4C000000);
            percent = a.getFloat(1, 0f);
            // Android angles run clockwise from 3 o'clock, so adding 270 makes an offset of 0
            // start at 12 o'clock. getStartAngle returns this sum.
            startAngle = 270 + a.getFloat(2, 0f);
        } catch (Throwable e) {
            a.recycle();
            AppMethodBeat.o(54499);
            throw e;
        }
        a.recycle();

        init();
        AppMethodBeat.i(54499);
        AppMethodBeat.o(54499);
    }

    private void init() {
        AppMethodBeat.i(54500);
        //Set up the paint with the color.
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        AppMethodBeat.o(54500);
    }

    public int getBgColor() {
        return bgColor;
    }

    public float getPercent() {
        return percent;
    }

    public float getStartAngle() {
        return startAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.i(54502);
        // The arc that follows starts where the elapsed part ends and sweeps the rest. For
        // example, percent 25 with a start of 270 begins at (270 + 90) % 360 = 0 and sweeps 3.6 *
        // 75 = 270 degrees. The arc is drawn through the centre, so it forms a pie slice.
        super.onDraw(canvas);

        // Draw the remaining sector
        canvas.drawArc(oval, (startAngle + 3.6f * percent) % 360, 3.6f * (100 - percent), true, bgPaint);
        AppMethodBeat.o(54502);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        AppMethodBeat.i(54501);
        super.onSizeChanged(w, h, oldw, oldh);

        float horizontalPadding = getPaddingLeft() + getPaddingRight();
        float verticalPadding = getPaddingBottom() + getPaddingTop();

        // The pie fills the padded area, so a non-square area gives an elliptical pie.
        oval = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + (w - horizontalPadding), getPaddingTop() + (h - verticalPadding));
        AppMethodBeat.o(54501);
    }

    public void setBgColor(int bgColor) {
        AppMethodBeat.i(54505);
        this.bgColor = bgColor;
        bgPaint.setColor(bgColor);
        invalidate();
        AppMethodBeat.o(54505);
    }

    public void setPercent(float percent) {
        AppMethodBeat.i(54509);

        // A value above 100 is ignored, and the previous percent and drawing stay as they were.
        if (percent > 100) {
            AppMethodBeat.o(54509);
            return;
        }

        this.percent = percent;
        invalidate();
        AppMethodBeat.o(54509);
    }

    public void setStartAngle(float startAngle) {
        AppMethodBeat.i(54508);
        // The stored angle is again offset by 270, matching the constructor, so the value passed
        // in is measured from 12 o'clock.
        this.startAngle = 270 + startAngle;
        invalidate();
        AppMethodBeat.o(54508);
    }
}
