/*
 * Holds one sketch stroke and paints it. Points are appended as the finger moves. For line,
 * rectangle, circle and dashed cut strokes, draw reads only the first and last points. For free
 * paths and the eraser it reads every point, and toPath joins them with straight segments. A new
 * Paint is built on each draw from the stroke's own colour and width.
 */
package com.branoro.web.camera.widget.sketchpad;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.ArrayList;
import java.util.List;

/**
 * One stroke on the sketch pad: the tool that drew it, its colour and width, and the touch points
 * in view coordinates.
 */
public class DrawData {
    public static final int TYPE_PATH = 0;
    public static final int TYPE_LINE = 1;
    public static final int TYPE_RECTANGLE = 2;
    public static final int TYPE_CIRCLE = 3;
    public static final int TYPE_ERASER = 4;
    public static final int TYPE_SHEAR = 5;

    private final int type;
    private final int color;
    private final float strokeWidth;
    /**
     * This is the live list that getPoints returns, so callers can add to it directly.
     */
    private final List<PointF> points = new ArrayList<>();

    public DrawData(int type, int color, float strokeWidth) {
        this.type = type;
        this.color = color;
        this.strokeWidth = strokeWidth;
    }

    public int getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public List<PointF> getPoints() {
        return points;
    }

    public void addPoint(float x, float y) {
        points.add(new PointF(x, y));
    }

    public void draw(Canvas canvas) {
        // An empty stroke draws nothing, which also keeps toPath from reading points.get(0) on an
        // empty list.
        if (points.isEmpty()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        PointF first = points.get(0);
        PointF last = points.get(points.size() - 1);
        switch (type) {
            case TYPE_LINE:
                canvas.drawLine(first.x, first.y, last.x, last.y, paint);
                break;
            case TYPE_RECTANGLE:
                // min and max put the corners in order, so dragging up or left gives the same
                // rectangle: from (50,80) to (10,20) draws left 10, top 20, right 50, bottom 80.
                canvas.drawRect(Math.min(first.x, last.x), Math.min(first.y, last.y), Math.max(first.x, last.x), Math.max(first.y, last.y), paint);
                break;
            case TYPE_CIRCLE:
                // The first point is the centre, and its distance to the last point is the radius:
                // dragging from (0,0) to (3,4) gives a radius of 5.
                canvas.drawCircle(first.x, first.y, (float) Math.hypot(last.x - first.x, last.y - first.y), paint);
                break;
            case TYPE_SHEAR:
                // Dashes and gaps are each twice the stroke width, so a 4px stroke draws 8px on
                // and 8px off.
                paint.setPathEffect(new DashPathEffect(new float[]{strokeWidth * 2, strokeWidth * 2}, 0));
                canvas.drawRect(Math.min(first.x, last.x), Math.min(first.y, last.y), Math.max(first.x, last.x), Math.max(first.y, last.y), paint);
                break;
            case TYPE_ERASER:
                // Clears what earlier strokes drew under it (the view draws strokes on their own layer).
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawPath(toPath(), paint);
                break;
            case TYPE_PATH:
            // Any unknown type is drawn as a free path.
            default:
                canvas.drawPath(toPath(), paint);
                break;
        }
    }

    private Path toPath() {
        Path path = new Path();
        PointF first = points.get(0);
        path.moveTo(first.x, first.y);
        if (points.size() == 1) {
            // A tap leaves a dot.
            path.lineTo(first.x + 0.1f, first.y);
        }
        // Starts at index 1 because moveTo already used the first point; with a single point the
        // loop doesn't run.
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        return path;
    }
}
