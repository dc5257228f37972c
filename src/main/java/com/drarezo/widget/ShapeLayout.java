package com.drarezo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are clipped to a shape. Subclasses give the shape in
 * {@link #drawPath}; this base clips to the whole rectangle.
 */
public class ShapeLayout extends FrameLayout {
    private final Path clipPath = new Path();
    private boolean disableShape;

    public ShapeLayout(Context context) {
        this(context, null);
    }

    public ShapeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /**
     * Writes the shape for a view of the given size into the path.
     *
     * @param scale      scale of the shape (1 for the view's own size)
     * @param translateX horizontal offset of the shape
     * @param translateY vertical offset of the shape
     */
    protected void drawPath(Path drawPath, int srcWidth, int srcHeight, float scale, float translateX, float translateY) {
        drawPath.reset();
        drawPath.addRect(translateX, translateY, translateX + srcWidth * scale, translateY + srcHeight * scale, Path.Direction.CW);
    }

    /**
     * Draws the children unclipped (e.g. a sticker in a chat has no bubble).
     */
    public void setDisableShape(boolean disableShape) {
        if (this.disableShape != disableShape) {
            this.disableShape = disableShape;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (disableShape) {
            super.dispatchDraw(canvas);
            return;
        }
        drawPath(clipPath, getWidth(), getHeight(), 1f, 0f, 0f);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
