/*
 * Draws a scanning viewfinder over a camera preview and turns pinch gestures into camera zoom.
 * onDraw masks everything outside the framing rectangle that CameraManager supplies, then draws
 * corner marks, a tip text and a laser line. It steps the line down and schedules its own next
 * redraw, so the animation keeps going for as long as no result bitmap is set. Each y coordinate
 * from the framing rectangle is shifted up by the top of the window's visible display frame, which
 * onLayout captures. The constructor writes the frame size from XML attributes into
 * CameraManager's static fields, and zoom works only after initCameraScale has fetched the camera
 * and its zoom range.
 */
package com.branoro.brcode.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.branoro.brcode.DisplayUtil;
import com.branoro.brcode.R;
import com.branoro.brcode.camera.CameraManager;

@SuppressLint({"NewApi"})
public final class ViewfinderView extends View implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    // Value in dp, which the constructor converts to pixels; initInnerRect also uses it as a raw
    // pixel fallback.
    public static final int DEFAULT_LASER_LINE_HEIGHT = 2;

    private static final int OPAQUE = 0xFF;
    // Extra pixels around the frame that are added to the area invalidated for each animation
    // step.
    private static final int POINT_SIZE = 6;
    private final Paint paint;//外边线画笔
    private Bitmap resultBitmap;//取景器bitmap
    private final Paint textPaint;
    private final int maskColor;//遮罩颜色
    private final int resultColor;//结果图片
    // Pixels the laser line moves down on each animation step.
    private int laserLineMoveSpeed = 3;//激光线移动速度
    // Milliseconds between steps; zero means moveLaserSpeed has not computed it yet.
    private int animationDelay = 0;
    private int innerCornerColor;
    private int innerCornerLength;
    private int innerCornerWidth;
    private int innerLaserLineColor;
    private int laserLineHeight;
    // Zero means the line has not been placed yet.
    private int scanLineTop;
    private int textSize;
    // Filled in onLayout; its top is subtracted from framing-rectangle y values before drawing.
    private Rect displayRect = new Rect();//显示框
    private ScaleGestureDetector    mScaleGestureDetector = null;
    private Camera                  mCamera;
    private int                     mMinZoom;
    private int                     mMaxZoom;
    // Current pinch ring size in pixels, clamped by onScale to mMinCircle..mMaxCircle; it starts
    // at zero.
    private int                     mCircleSize;
    private float                   mMinCircle;
    private float                   mMaxCircle;

    // This constructor is used when the class is built from an XML resource.
    @SuppressLint("ClickableViewAccessibility")
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        // initInnerRect below may overwrite this from an attribute.
        laserLineHeight = dp2px(getContext(), DEFAULT_LASER_LINE_HEIGHT);
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), this);
        initInnerRect(context, attrs);
        // Lower ring bound; onLayout derives the upper bound from the view size.
        mMinCircle = getContext().getResources().getDimensionPixelSize(R.dimen.zoom_ring_min);
        // The listener sees each touch first, and onTouchEvent (pinch zoom) only gets events for
        // which it returns false.
        setOnTouchListener(this);
    }

    // Rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5, where dp2px truncates
    // to 4.
    public static int dip2px(Context context, float dipValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dipValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics()));
    }

    private void drawFrame(Canvas canvas, Rect frame) {
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(frame, paint);
    }


    // Two filled bars per corner form an L: one innerCornerWidth wide and innerCornerLength tall,
    // the other the reverse. All of them are shifted up by the top offset.
    private void drawFrameCorner(Canvas canvas, Rect frame) {

        paint.setColor(innerCornerColor);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawRect(frame.left, frame.top - getTopOffset(), frame.left + innerCornerWidth, frame.top + innerCornerLength - getTopOffset(), paint);
        canvas.drawRect(frame.left, frame.top - getTopOffset(), frame.left + innerCornerLength, frame.top + innerCornerWidth - getTopOffset(), paint);
        canvas.drawRect(frame.right - innerCornerWidth, frame.top - getTopOffset(), frame.right, frame.top + innerCornerLength - getTopOffset(), paint);
        canvas.drawRect(frame.right - innerCornerLength, frame.top - getTopOffset(), frame.right, frame.top + innerCornerWidth - getTopOffset(), paint);
        canvas.drawRect(frame.left, frame.bottom - innerCornerLength - getTopOffset(), frame.left + innerCornerWidth, frame.bottom - getTopOffset(), paint);
        canvas.drawRect(frame.left, frame.bottom - innerCornerWidth - getTopOffset(), frame.left + innerCornerLength, frame.bottom - getTopOffset(), paint);
        canvas.drawRect(frame.right - innerCornerWidth, frame.bottom - innerCornerLength - getTopOffset(), frame.right, frame.bottom - getTopOffset(), paint);
        canvas.drawRect(frame.right - innerCornerLength, frame.bottom - innerCornerWidth - getTopOffset(), frame.right, frame.bottom - getTopOffset(), paint);
    }


    private void drawLaserLine(Canvas canvas, Rect frame) {
        // The band spans the full frame width, and its paint style stays FILL as drawFrameCorner
        // set it earlier in onDraw.
        Rect scanRect = new Rect(frame.left, scanLineTop, frame.right, scanLineTop + laserLineHeight);
        paint.setColor(innerLaserLineColor);
        canvas.drawRect(scanRect, paint);
    }


    private void drawTips(Canvas canvas, Rect frame) {
        Rect activityRect = new Rect(frame.left, frame.bottom + 50-getTopOffset(), frame.right, frame.bottom + 150);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres text vertically (fontMetrics.top is negative): with a rect from 100 to 200, top
        // -40 and bottom 10, the baseline is (300 - 10 + 40) / 2 = 165.
        int baseline = (activityRect.bottom + activityRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        canvas.drawText(getContext().getString(R.string.scan_tips), activityRect.centerX(), baseline, textPaint);

    }

    private int getTopOffset(){
        return displayRect.top;
    }

    private void initInnerRect(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.innerrect);
        // -1 marks the attribute as absent, which leaves CameraManager's existing margin
        // unchanged.
        float marginTop = typedArray.getDimension(R.styleable.innerrect_inner_margin_top, -1.0f);

        if (marginTop != -1) {
            CameraManager.FRAME_MARGIN_TOP = (int) marginTop;
        }

        // Width and height both default to half the screen width, giving a square frame.
        CameraManager.FRAME_WIDTH = (int) typedArray.getDimension(R.styleable.innerrect_inner_width, DisplayUtil.screenWidthPx/2);
        CameraManager.FRAME_HEIGHT = (int) typedArray.getDimension(R.styleable.innerrect_inner_height, DisplayUtil.screenWidthPx/2);
        // The fallback here is 2 raw pixels, not dp, and it replaces the value the constructor
        // converted.
        laserLineHeight = (int) typedArray.getDimension(R.styleable.innerrect_inner_laser_line_height, DEFAULT_LASER_LINE_HEIGHT);
        innerCornerColor = typedArray.getColor(R.styleable.innerrect_inner_corner_color, Color.parseColor("#45DDDD"));
        innerCornerLength = typedArray.getDimensionPixelSize(R.styleable.innerrect_inner_corner_length, 65);
        innerCornerWidth = typedArray.getDimensionPixelSize(R.styleable.innerrect_inner_corner_width, 8);
        innerLaserLineColor = typedArray.getColor(R.styleable.innerrect_inner_laser_line_color, Color.parseColor("#45DDDD"));
        textSize = typedArray.getDimensionPixelSize(R.styleable.innerrect_tips_text_size, 40);
        typedArray.recycle();
    }

    private void moveLaserSpeed(Rect frame) {
        if (scanLineTop == 0) {
            scanLineTop = frame.top - getTopOffset();
        }

        scanLineTop = scanLineTop + laserLineMoveSpeed;
        // Wraps to the top once the line's bottom edge reaches the frame bottom: with frame top
        // 300, bottom 800 and offset 50, the line runs through 250..750.
        if (scanLineTop + laserLineHeight >= frame.bottom - getTopOffset()) {
            scanLineTop = frame.top - getTopOffset();
        }
        if (animationDelay == 0) {
            // Keeps one sweep near one second: for a 500px frame, 1000 * 3 / 500 = 6 ms per step,
            // over about 167 steps.
            animationDelay = (int) (1000.0f * laserLineMoveSpeed / (frame.bottom - frame.top));
        }

        // Only the frame plus POINT_SIZE is redrawn, so this restarts onDraw for the next step.
        postInvalidateDelayed(animationDelay,
                frame.left - POINT_SIZE,
                frame.top - POINT_SIZE - getTopOffset(),
                frame.right + POINT_SIZE,
                frame.bottom + POINT_SIZE - getTopOffset());

    }

    /**
     * Clears the result bitmap and redraws the viewfinder.
     */
    public void drawViewfinder() {
        // With no bitmap, onDraw returns to the mask-and-laser branch and restarts the animation.
        resultBitmap = null;
        invalidate();
    }

    // onScale does nothing while mCamera is null. The current zoom becomes the minimum, so zooming
    // out stops where it started.
    public void initCameraScale(){

        mCamera     = CameraManager.get().getCamera();
        mMaxZoom    = mCamera.getParameters().getMaxZoom();
        mMinZoom    = mCamera.getParameters().getZoom();
    }

    @Override
    public void onDraw(Canvas canvas) {

        Rect frame = CameraManager.get().getFramingRect();
        // Nothing is drawn and no further animation step is scheduled until something invalidates
        // again.
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setColor(resultBitmap != null ? resultColor : maskColor);

        // Four bands form the mask: above, left, right and below the frame. The +1 values leave
        // the frame's right and bottom edge pixels uncovered.
        canvas.drawRect(0, 0, width, frame.top - getTopOffset(), paint);

        canvas.drawRect(0, frame.top - getTopOffset(), frame.left, frame.bottom + 1 - getTopOffset(), paint);

        canvas.drawRect(frame.right + 1, frame.top - getTopOffset(), width, frame.bottom + 1 - getTopOffset(), paint);

        canvas.drawRect(0, frame.bottom + 1 - getTopOffset(), width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // Draw corner bounding box
            drawFrameCorner(canvas, frame);

            // Draw tips
            drawTips(canvas, frame);

            // Draw the laser line and schedule its next step down
            drawLaserLine(canvas, frame);

            // Runs after drawing, so the next onDraw shows the advanced line.
            moveLaserSpeed(frame);
        }
    }

    @Override
    protected void onLayout(boolean changed, int lef, int top, int right, int bottom) {
        super.onLayout(changed, lef, top, right, bottom);
        mMaxCircle  = Math.min(getWidth(), getHeight());
        // Example: in a 1080x1920 view with mMinCircle 100, the ring can grow to (1080 - 100) / 2
        // = 490.
        mMaxCircle  = (mMaxCircle - mMinCircle) / 2;
        getWindowVisibleDisplayFrame(displayRect);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        try {
            if (null != mCamera && mCamera.getParameters().isZoomSupported()) {
                float   f   = detector.getScaleFactor();
                // The factor is squared so that pinching changes the size faster: 200 * 1.1 * 1.1
                // = 242.
                float   ff  = mCircleSize * f * f;
                int     ffi = (int) ff;

                // On the first pinch mCircleSize is 0, so the product is 0 and clamping lifts it
                // to mMinCircle.
                ffi         = (int) Math.max(mMinCircle, ffi);
                ffi         = (int) Math.min(mMaxCircle, ffi);

                boolean changed = ffi != mCircleSize;

                if (changed) {
                    mCircleSize = ffi;
                    // Map the circle size linearly onto the camera zoom range
                    int zoom    = mMinZoom + (int) ((mCircleSize - mMinCircle) * (mMaxZoom - mMinZoom) / (mMaxCircle - mMinCircle));
                    Camera.Parameters parameters = mCamera.getParameters();
                    parameters.setZoom(zoom);
                    mCamera.setParameters(parameters);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Returning true tells the detector the event was consumed, so the next scale factor is
        // measured from this point.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on reporting this gesture to onScale.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    // Returning true from onDoubleTap makes onTouch report that event as consumed, so it never
    // reaches onTouchEvent.
    GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    });

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches that onTouch lets through feed the pinch detector.
        return mScaleGestureDetector.onTouchEvent(event);
    }
}
