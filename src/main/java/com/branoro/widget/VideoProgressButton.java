/*
 * Draws a round download button: a half-transparent black disc filling the smaller side, with a
 * white play triangle in START and COMPLETE or a white arc in PROGRESS. The arc's sweep follows
 * the progress, clamped to 0–100. Callers drive it through setState and setProcess, and each
 * setter invalidates so onDraw repaints with the new values.
 */
package com.branoro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round button over a chat video: a play mark ready to download ({@link STATE#START}), a ring
 * filling with the download ({@link STATE#PROGRESS}), a play mark once the video is there
 * ({@link STATE#COMPLETE}).
 */
public class VideoProgressButton extends View {
    public enum STATE {
        START,
        PROGRESS,
        COMPLETE
    }

    /**
     * The paints, ring rectangle and path are made once and reused by every onDraw, so drawing
     * allocates nothing per frame.
     */
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private final Path playPath = new Path();
    private STATE state = STATE.START;
    private int process;

    public VideoProgressButton(Context context) {
        this(context, null);
    }

    public VideoProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ring's stroke is 3dp in pixels, e.g. 9px at density 3.
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setColor(0x80000000);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(Color.WHITE);
        markPaint.setColor(Color.WHITE);
    }

    public STATE getState() {
        return state;
    }

    public void setState(STATE state) {
        this.state = state;
        invalidate();
    }

    public int getProcess() {
        return process;
    }

    /**
     * The download's progress out of 100.
     */
    public void setProcess(int process) {
        // Clamping keeps the arc within one turn: 150 becomes 100 and -5 becomes 0.
        this.process = Math.max(0, Math.min(100, process));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Before layout, or with a zero side, there is nothing to draw.
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        if (state == STATE.PROGRESS) {
            // Insetting the arc by one stroke width keeps the ring inside the disc; radius 50 with
            // a 9px stroke gives an arc radius of 41, whose outer edge at 45.5 stays inside.
            float inset = ringPaint.getStrokeWidth();
            ringRect.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
            // The arc starts at 12 o'clock (-90 degrees) and sweeps clockwise; progress 25 sweeps
            // 90 degrees, to 3 o'clock.
            canvas.drawArc(ringRect, -90, 360f * process / 100, false, ringPaint);
        } else {
            // The triangle reaches mark above and below the centre, with its tip mark to the right
            // and its back mark/2 to the left. Radius 40 gives mark 20 and the points (cx-10,
            // cy-20), (cx+20, cy) and (cx-10, cy+20).
            float mark = radius / 2f;
            playPath.reset();
            playPath.moveTo(cx - mark / 2f, cy - mark);
            playPath.lineTo(cx + mark, cy);
            playPath.lineTo(cx - mark / 2f, cy + mark);
            playPath.close();
            canvas.drawPath(playPath, markPaint);
        }
    }
}
