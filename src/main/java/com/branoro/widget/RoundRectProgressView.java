/*
 * Draws a filled rounded rectangle with a pie-shaped sector cut out of it; the cut grows clockwise
 * as percent rises. Colour, percent, start angle and corner radius come from styled attributes.
 * onSizeChanged builds the rectangle and the cut's oval, and onDraw depends on it having run. The
 * setters store a value and invalidate the view. The cut uses a CLEAR transfer mode inside a
 * separate layer, so it removes only what this view itself drew.
 */
package com.branoro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class RoundRectProgressView extends View {

    private Paint bgPaint;
    private int bgColor;
    private int radius;
    private float percent;
    /**
     * Holds 270 plus the caller's value, and getStartAngle returns that sum rather than the value
     * passed in.
     */
    private float startAngle;

    private RectF oval;
    private RectF rect;

    /**
     * Kept for the whole view and attached to bgPaint only while the sector is being cleared.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public RoundRectProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(44857);
        // Retrieve the values from the TypedArray and store into
        // fields of this class.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundRectProgressView, 0, 0);
        // If reading fails, the array is recycled before the error is rethrown.
        try {
            bgColor = a.getColor(0, 0x4C000000);
            percent = a.getFloat(1, 0f);
            // Android angles run clockwise from 3 o'clock, so adding 270 makes an offset of 0
            // start at 12 o'clock.
            startAngle = 270 + a.getFloat(3, 0f);
            radius = (int) a.getDimension(2, 0);
        } catch (Throwable e) {
            a.recycle();
            AppMethodBeat.o(44857);
            throw e;
        }
        a.recycle();

        init();
        AppMethodBeat.i(44857);
        AppMethodBeat.o(44857);
    }

    private void init() {
        AppMethodBeat.i(44860);
        //Set up the paint with the color.
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        AppMethodBeat.o(44860);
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
        AppMethodBeat.i(44866);
        super.onDraw(canvas);
        // Above 100 the method returns before drawing anything, rectangle included.
        if (percent > 100) {
            AppMethodBeat.o(44866);
            return;
        }

        // The offscreen layer keeps the CLEAR below from erasing whatever lies behind the view.
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // Draw rect
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // Clear the sector of the elapsed percent
        bgPaint.setXfermode(xfermode);
        // The sweep is 3.6 degrees per percent. For example, percent 25 with a start of 270 clears
        // the 90-degree quarter from 12 to 3 o'clock.
        canvas.drawArc(oval, startAngle % 360, 3.6f * percent, true, bgPaint);
        // The paint is reset because the same paint draws the rectangle on the next frame.
        bgPaint.setXfermode(null);

        canvas.restoreToCount(saveCount);
        AppMethodBeat.o(44866);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        AppMethodBeat.i(44863);
        super.onSizeChanged(w, h, oldw, oldh);

        float horizontalPadding = getPaddingLeft() + getPaddingRight();
        float verticalPadding = getPaddingBottom() + getPaddingTop();

        // The oval spans three times the view in each direction and is centred on it. The sector's
        // curved edge therefore lies outside the view, and the cut reaches right into the corners.
        oval = new RectF(-w, -h, w * 2, h * 2);
        // The rectangle fills the area inside the padding.
        rect = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + (w - horizontalPadding), getPaddingTop() + (h - verticalPadding));
        AppMethodBeat.o(44863);
    }

    public void setBgColor(int bgColor) {
        AppMethodBeat.i(44869);
        this.bgColor = bgColor;
        bgPaint.setColor(bgColor);
        invalidate();
        AppMethodBeat.o(44869);
    }

    public void setPercent(float percent) {
        AppMethodBeat.i(44873);
        this.percent = percent;
        invalidate();
        AppMethodBeat.o(44873);
    }

    public void setStartAngle(float startAngle) {
        AppMethodBeat.i(44871);
        this.startAngle = 270 + startAngle;
        invalidate();
        AppMethodBeat.o(44871);
    }
}
