/*
 * Draws a filled arrow, red until setColor changes it, whose shaft is a two-pixel line and whose
 * head sits at the right end, sized from the screen width once at construction. init fixes the
 * arrow size, onMeasure reserves twice the arrow width plus padding on every side, and onDraw
 * traces the polygon shifted by that padding; setColor stores the color and requests a redraw.
 */
package com.drarezo.pictureprocess.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarezo.pictureprocess.core.util.IMGUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 箭头
 */
public class IMGArrowView extends View {


    private Paint paint;
    private int color;
    private int width;
    private int height;
    private Path path;

    public static final int STROKE_WIDTH = IMGUtils.ANCHOR_SIZE / 10;
    /**
     * Integer division runs first, so an anchor size of 52 gives 10 * 4 = 40 rather than 41.6.
     */
    public static final int SPACE_SIZE = IMGAnchorImageView.ANCHOR_SIZE / 5 * 4;

    private int windowWidth;

    public IMGArrowView(Context context) {
        this(context, null);
    }

    public IMGArrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(99603);
        init();
        AppMethodBeat.o(99603);
    }

    private void init() {
        AppMethodBeat.i(99608);
        // The arrow is a third of the screen width and its height is 5/36 of that: a
        // 1080-pixel-wide screen gives width 360 and height round(50.0) = 50.
        windowWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        width = windowWidth / 3;
        height = Math.round(width * 5f / 36f);
        color = Color.RED;
        paint = new Paint();// 建立画笔
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);// 设置画笔为抗锯齿
        path = new Path();
        AppMethodBeat.o(99608);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.i(99615);
        paint.setColor(this.color);
        Matrix matrix = new Matrix();
        // Shifting by the padding keeps the whole polygon inside the margin onMeasure adds around
        // it.
        matrix.setTranslate(SPACE_SIZE, SPACE_SIZE);
        canvas.save();
        path.reset();
        // With width 360 and height 50 the outline runs from the thin tail at y 24 to the head
        // base near x 331, widens out to y about 6.9, reaches the tip at (360, 25), then mirrors
        // back to the tail at y 26.
        path.moveTo(0, height * 0.5F - 1);// 此点为多边形的起点
        path.lineTo(width * 0.91935486F, height * 13f / 36f);
        path.lineTo(width * 0.91935486F, height * 5f / 36f);
        path.lineTo(width, height * 0.5F);
        path.lineTo(width * 0.91935486F, height * 31f / 36f);
        path.lineTo(width * 0.91935486F, height * 23f / 36f);
        path.lineTo(0, height * 0.5F + 1);
        path.transform(matrix);
        canvas.drawPath(path, paint);
        canvas.restore();
        AppMethodBeat.o(99615);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(99611);
        // Falls back to a six-to-one box based on the anchor size only when init produced a zero
        // size, as on a screen narrower than twelve pixels.
        if (width == 0 || height == 0) {
            height = IMGUtils.ANCHOR_SIZE;
            width = height * 6;
        }
        // Doubling the arrow width means the arrow ends exactly at the horizontal middle, leaving
        // the right half of the view empty.
        setMeasuredDimension(width * 2 + SPACE_SIZE * 2, height + SPACE_SIZE * 2);
        AppMethodBeat.o(99611);
    }

    public void setColor(int color) {
        AppMethodBeat.i(99605);
        this.color = color;
        invalidate();
        AppMethodBeat.o(99605);
    }
}
