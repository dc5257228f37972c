/*
 * Draws the scan box over the camera preview and reports where it lies. Each draw and each area
 * query recomputes the box from the view's current size, the width setting and the barcode flag,
 * so a change through either setter moves the box on the next frame. getScanBoxAreaRect scales
 * that same box into a preview's coordinates, which keeps the decoded area matching what the user
 * sees.
 */
package com.branoro.brcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The scan box drawn over a camera preview: a dimmed mask with a clear box, square for QR codes
 * and a wide strip for barcodes, and bright corners.
 */
public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * ARGB: an alpha of 0x66 over black dims the preview outside the box.
     */
    private final int maskColor = 0x66000000;
    private final int cornerColor = Color.parseColor("#45DDDD");
    private final int cornerLength;
    private final int cornerSize;
    private int rectWidth;
    private final int barcodeRectHeight;
    private boolean isBarcode;
    /**
     * Reused by every computeFramingRect call so drawing allocates no rect; callers that keep it
     * must copy it.
     */
    private final Rect framingRect = new Rect();

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are set in dp and turned into pixels once, for this device's density.
        rectWidth = dp2px(250);
        barcodeRectHeight = dp2px(140);
        cornerLength = dp2px(20);
        cornerSize = dp2px(3);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public int getRectWidth() {
        return rectWidth;
    }

    public void setRectWidth(int rectWidth) {
        this.rectWidth = rectWidth;
        // postInvalidate lets these setters be called off the UI thread.
        postInvalidate();
    }

    public void setIsBarcode(boolean isBarcode) {
        this.isBarcode = isBarcode;
        postInvalidate();
    }

    /**
     * The box in the coordinates of a preview previewHeight tall, centred like the drawn box;
     * null before the view has been laid out.
     */
    public Rect getScanBoxAreaRect(int previewHeight) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Rect box = computeFramingRect();
        Rect rect = new Rect(box);
        // Only the vertical edges are scaled; left and right stay in view pixels. A view 2000 px
        // tall, a preview 1000 px tall and a box top of 700 give a top of 350.
        float ratio = 1.0f * previewHeight / getMeasuredHeight();
        rect.top = (int) (box.top * ratio);
        rect.bottom = (int) (box.bottom * ratio);
        return rect;
    }

    private Rect computeFramingRect() {
        int width = Math.min(rectWidth, getWidth());
        // A QR box is square, its side the width capped by the view's height; a barcode box keeps
        // the width and a fixed height, capped the same way.
        int height = isBarcode ? Math.min(barcodeRectHeight, getHeight()) : Math.min(width, getHeight());
        // Centred: a 1080 px wide view and a 750 px box give left 165.
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        framingRect.set(left, top, left + width, top + height);
        return framingRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect box = computeFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // The mask is four rects around the box: full-width bands above and below, and side strips
        // between them, so the box stays clear.
        canvas.drawRect(0, 0, width, box.top, paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, width, box.bottom, paint);
        canvas.drawRect(0, box.bottom, width, height, paint);

        paint.setColor(cornerColor);
        // Each corner is an L of two bars, cornerLength by cornerSize, drawn inside the box edges.
        canvas.drawRect(box.left, box.top, box.left + cornerLength, box.top + cornerSize, paint);
        canvas.drawRect(box.left, box.top, box.left + cornerSize, box.top + cornerLength, paint);
        canvas.drawRect(box.right - cornerLength, box.top, box.right, box.top + cornerSize, paint);
        canvas.drawRect(box.right - cornerSize, box.top, box.right, box.top + cornerLength, paint);
        canvas.drawRect(box.left, box.bottom - cornerSize, box.left + cornerLength, box.bottom, paint);
        canvas.drawRect(box.left, box.bottom - cornerLength, box.left + cornerSize, box.bottom, paint);
        canvas.drawRect(box.right - cornerLength, box.bottom - cornerSize, box.right, box.bottom, paint);
        canvas.drawRect(box.right - cornerSize, box.bottom - cornerLength, box.right, box.bottom, paint);
    }
}
