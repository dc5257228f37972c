/*
 * Custom view that shows a picture with its edits and turns touches into edits according to the
 * mode. Strokes are stored in picture coordinates; updateMatrices builds outMatrix (picture to
 * cropped, turned output) and displayMatrix (output fitted into the view), and onDraw, toPicture,
 * doClip and saveBitmap all go through them. In CLIP mode the whole picture is shown under a crop
 * frame kept in view coordinates, which doClip maps back into clipRect. Stickers are child views
 * placed in view coordinates, and after each change steady tells the Callback what can be undone
 * or reset.
 */
package com.drarezo.pictureprocess.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.drarezo.pictureprocess.core.IMGMode;
import com.drarezo.pictureprocess.core.IMGText;
import com.drarezo.pictureprocess.core.util.IMGUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture being edited and its edits: doodle and mosaic strokes (kept in picture
 * coordinates), the crop and the quarter turns, and the text and arrow stickers laid over it.
 * What a touch does follows the mode. saveBitmap renders everything at the picture's own size.
 */
public class IMGView extends FrameLayout implements IMGStickerView.Callback {

    /**
     * Taps and strokes, for the editor screen to show or hide its tools.
     */
    public interface OnTapAndDrawListener {
        void onClick();

        void onPathDrawDone();

        void onPathDrawing();
    }

    /**
     * What the editor screen hears from the picture.
     */
    public interface Callback {
        /**
         * After each change: which edits there are to undo or reset.
         */
        void onActionSteady(boolean canClip, boolean canDoodle, boolean canMosaic, boolean canSticker);

        void onShowSticker(com.drarezo.pictureprocess.core.sticker.IMGSticker sticker);

        void onDismissSticker(com.drarezo.pictureprocess.core.sticker.IMGSticker sticker);

        void onRemoveSticker(com.drarezo.pictureprocess.core.sticker.IMGSticker sticker);
    }

    /**
     * One finished stroke: its path in picture coordinates and its width in picture pixels; mosaic
     * strokes ignore the colour.
     */
    private static final class Stroke {
        final Path path;
        final int color;
        final float width;

        Stroke(Path path, int color, float width) {
            this.path = path;
            this.color = color;
            this.width = width;
        }
    }

    private Bitmap image;
    private Bitmap mosaicImage;
    private IMGMode mode = IMGMode.NONE;
    private final List<Stroke> doodles = new ArrayList<>();
    private final List<Stroke> mosaics = new ArrayList<>();
    private final List<IMGStickerView> stickers = new ArrayList<>();
    private Path currentPath;
    private int penColor = Color.RED;
    private int arrowColor = Color.RED;
    private boolean smallMosaic;

    /** The part of the picture kept, in picture coordinates. */
    private final RectF clipRect = new RectF();
    /** The crop frame while cropping, in view coordinates. */
    private final RectF clipFrame = new RectF();
    /**
     * True from entering CLIP mode until doClip uses the frame; doClip does nothing while it is
     * false.
     */
    private boolean clipFrameSet;
    /**
     * A quarter turn in degrees: 0, 90, 180 or 270.
     */
    private int rotation;
    /**
     * Bit set of the crop edges being dragged: 1 left, 2 right, 4 top, 8 bottom.
     */
    private int dragEdges;
    private float lastX;
    private float lastY;

    private final Matrix outMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final RectF outBounds = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector tapDetector;
    private OnTapAndDrawListener onTapAndDrawListener;
    private Callback callback;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw unless this is cleared, and the picture is drawn in onDraw.
        setWillNotDraw(false);
        setClipChildren(false);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap in NONE, TEXT or ARROW mode dismisses each shown sticker before telling
                // the listener.
                dismissStickers();
                if (onTapAndDrawListener != null) {
                    onTapAndDrawListener.onClick();
                }
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        // bitmap must not be null; the crop goes back to the whole picture, the turn goes back to
        // 0, and the cached mosaic is dropped so it is rebuilt from the new picture.
        image = bitmap;
        mosaicImage = null;
        clipRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        rotation = 0;
        invalidate();
    }

    public void setOnTapAndDrawListener(OnTapAndDrawListener listener) {
        this.onTapAndDrawListener = listener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public IMGMode getMode() {
        return mode;
    }

    public void setMode(IMGMode mode) {
        this.mode = mode;
        if (mode == IMGMode.CLIP) {
            dismissStickers();
            // The frame starts on the part kept so far, over the whole (turned) picture.
            updateMatrices(true);
            // Example: for a 400 by 300 picture with no crop, turned 270, in a 600 by 1000 view,
            // the frame becomes 0,100 to 600,900 in view coordinates.
            clipFrame.set(clipRect);
            outMatrix.mapRect(clipFrame);
            displayMatrix.mapRect(clipFrame);
            clipFrameSet = true;
        }
        invalidate();
    }

    public void setPenColor(int color) {
        this.penColor = color;
    }

    /**
     * Colour of the arrows added later.
     */
    public void changeArrowColor(int color) {
        this.arrowColor = color;
    }

    /**
     * Takes the colour and adds a new arrow in it.
     */
    public void setArrowColor(int color) {
        this.arrowColor = color;
        IMGStickerArrowView arrow = new IMGStickerArrowView(getContext());
        arrow.setColor(color);
        addSticker(arrow);
    }

    public void addStickerText(IMGText text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        IMGStickerTextView sticker = new IMGStickerTextView(getContext());
        sticker.setText(text);
        addSticker(sticker);
    }

    private void addSticker(IMGStickerView sticker) {
        // Any shown sticker is dismissed first, and show then makes the new one the shown sticker,
        // calling onShowSticker through onShowing.
        dismissStickers();
        sticker.setCallback(this);
        stickers.add(sticker);
        // Stickers start at the centre of this view, in view coordinates rather than picture
        // coordinates.
        addView(sticker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        sticker.show();
        steady();
    }

    private void dismissStickers() {
        for (IMGStickerView sticker : stickers) {
            if (sticker.isShowing()) {
                sticker.dismiss();
                if (callback != null) {
                    callback.onDismissSticker(sticker);
                }
            }
        }
    }

    @Override
    public void onShowing(IMGStickerView view) {
        // Keeps at most one sticker shown: every other shown sticker is dismissed and reported
        // before the new one is.
        for (IMGStickerView sticker : stickers) {
            if (sticker != view && sticker.isShowing()) {
                sticker.dismiss();
                if (callback != null) {
                    callback.onDismissSticker(sticker);
                }
            }
        }
        if (callback != null) {
            callback.onShowSticker(view);
        }
    }

    @Override
    public void onRemove(IMGStickerView view) {
        stickers.remove(view);
        removeView(view);
        if (callback != null) {
            callback.onRemoveSticker(view);
        }
        steady();
    }

    /**
     * Mosaic strokes with small (true) or large tiles from now on.
     */
    public void setSmallMosaic(boolean small) {
        // All mosaic strokes, earlier ones included, are drawn from the one cached image, so
        // clearing it here redraws them with the new tile size.
        if (smallMosaic != small || mosaicImage == null) {
            smallMosaic = small;
            mosaicImage = null;
        }
    }

    public void undoDoodle() {
        if (!doodles.isEmpty()) {
            // Strokes are undone newest first; doodles and mosaics keep separate histories.
            doodles.remove(doodles.size() - 1);
            invalidate();
            steady();
        }
    }

    public void undoMosaic() {
        if (!mosaics.isEmpty()) {
            mosaics.remove(mosaics.size() - 1);
            invalidate();
            steady();
        }
    }

    /**
     * Keeps the part of the picture inside the crop frame.
     */
    public void doClip() {
        if (image == null || !clipFrameSet || clipFrame.isEmpty()) {
            return;
        }
        // The frame was drawn over the whole picture, whatever the mode is now.
        updateMatrices(true);
        // Example: with the numbers used in setMode, a frame of 0,100 to 300,500 maps back through
        // the display fit to output 0,0 to 150,200, and through the turn to picture 200,0 to
        // 400,150.
        RectF frame = new RectF(clipFrame);
        displayMatrix.invert(inverse);
        // view -> output -> picture
        inverse.mapRect(frame);
        Matrix toPicture = new Matrix();
        outMatrix.invert(toPicture);
        toPicture.mapRect(frame);
        // The frame is clamped to the picture; if nothing is left, or less than one pixel, the old
        // crop stays.
        if (frame.intersect(0, 0, image.getWidth(), image.getHeight()) && frame.width() >= 1 && frame.height() >= 1) {
            clipRect.set(frame);
        }
        // Clearing the flag before setMode matters only outside CLIP mode; in CLIP mode setMode
        // sets the frame again on the new crop.
        clipFrameSet = false;
        setMode(mode);
        steady();
    }

    public void resetClip() {
        if (image == null) {
            return;
        }
        clipRect.set(0, 0, image.getWidth(), image.getHeight());
        rotation = 0;
        setMode(mode);
        steady();
    }

    /**
     * Turns the picture a quarter to the left.
     */
    public void doRotate() {
        // 0 becomes 270, then 180, then 90, then 0 again.
        rotation = (rotation + 270) % 360;
        setMode(mode);
        steady();
    }

    private void steady() {
        if (callback != null && image != null) {
            // Counts as a crop when the picture is turned or when clipRect is smaller than the
            // picture on any side.
            boolean clipped = rotation != 0 || clipRect.left > 0 || clipRect.top > 0
                    || clipRect.right < image.getWidth() || clipRect.bottom < image.getHeight();
            callback.onActionSteady(clipped, !doodles.isEmpty(), !mosaics.isEmpty(), !stickers.isEmpty());
        }
    }

    /**
     * outMatrix maps the picture to the output (crop, then turn); displayMatrix fits the output
     * into the view, centred.
     */
    private void updateMatrices() {
        updateMatrices(mode == IMGMode.CLIP);
    }

    /**
     * wholePicture: over the whole picture (while cropping) rather than the part kept.
     */
    private void updateMatrices(boolean wholePicture) {
        outMatrix.reset();
        RectF source = wholePicture && image != null
                ? new RectF(0, 0, image.getWidth(), image.getHeight()) : clipRect;
        outMatrix.postTranslate(-source.left, -source.top);
        // Turning about the origin can move the source to negative coordinates; the bounds of the
        // turned rectangle give the shift back to 0,0.
        outMatrix.postRotate(rotation);
        outBounds.set(0, 0, source.width(), source.height());
        Matrix turn = new Matrix();
        turn.setRotate(rotation);
        turn.mapRect(outBounds);
        outMatrix.postTranslate(-outBounds.left, -outBounds.top);
        outBounds.offsetTo(0, 0);
        displayMatrix.reset();
        if (getWidth() > 0 && getHeight() > 0 && !outBounds.isEmpty()) {
            // Example: a 300 by 400 output in a 600 by 1000 view is scaled by 2 and moved down 100
            // to centre it; before the view has a size, the display matrix stays identity.
            displayMatrix.setRectToRect(outBounds, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
    }

    private Bitmap mosaicImage() {
        if (mosaicImage == null && image != null) {
            // Example: a 1200 by 900 picture with large tiles has tile 900 / 32 = 28, so it
            // shrinks to 42 by 32 and is stretched back without filtering into blocks about 28
            // pixels wide.
            int tile = Math.max(1, Math.min(image.getWidth(), image.getHeight()) / (smallMosaic ? 64 : 32));
            Bitmap small = Bitmap.createScaledBitmap(image, Math.max(1, image.getWidth() / tile), Math.max(1, image.getHeight() / tile), false);
            mosaicImage = Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), false);
        }
        return mosaicImage;
    }

    /**
     * Draws the picture and its strokes in picture coordinates.
     */
    private void drawPicture(Canvas canvas, RectF clip) {
        canvas.save();
        canvas.clipRect(clip);
        // The canvas is already in picture coordinates, so the picture draws at 0,0 and the mosaic
        // shader, being the same size, lines up with it pixel for pixel.
        canvas.drawBitmap(image, 0, 0, paint);
        if (!mosaics.isEmpty()) {
            Paint mosaicPaint = new Paint(strokePaint);
            mosaicPaint.setShader(new BitmapShader(mosaicImage(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            for (Stroke stroke : mosaics) {
                mosaicPaint.setStrokeWidth(stroke.width);
                canvas.drawPath(stroke.path, mosaicPaint);
            }
        }
        // Doodles are drawn after all finished mosaics, so they always appear on top; the stroke
        // in progress comes last.
        for (Stroke stroke : doodles) {
            strokePaint.setColor(stroke.color);
            strokePaint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, strokePaint);
        }
        if (currentPath != null) {
            if (mode == IMGMode.MOSAIC) {
                Paint mosaicPaint = new Paint(strokePaint);
                mosaicPaint.setShader(new BitmapShader(mosaicImage(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                mosaicPaint.setStrokeWidth(mosaicWidth());
                canvas.drawPath(currentPath, mosaicPaint);
            } else {
                // The stroke in progress uses the current colour and width; the finished stroke
                // keeps the values from the moment the finger lifted.
                strokePaint.setColor(penColor);
                strokePaint.setStrokeWidth(doodleWidth());
                canvas.drawPath(currentPath, strokePaint);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        updateMatrices();
        canvas.save();
        canvas.concat(displayMatrix);
        canvas.concat(outMatrix);
        // While cropping, the whole picture is drawn, so the dimmed area outside the frame still
        // shows it.
        drawPicture(canvas, mode == IMGMode.CLIP ? new RectF(0, 0, image.getWidth(), image.getHeight()) : clipRect);
        canvas.restore();
        if (mode == IMGMode.CLIP) {
            // Four rectangles dim everything around the frame without drawing over its inside.
            paint.setColor(0x99000000);
            canvas.drawRect(0, 0, getWidth(), clipFrame.top, paint);
            canvas.drawRect(0, clipFrame.bottom, getWidth(), getHeight(), paint);
            canvas.drawRect(0, clipFrame.top, clipFrame.left, clipFrame.bottom, paint);
            canvas.drawRect(clipFrame.right, clipFrame.top, getWidth(), clipFrame.bottom, paint);
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(Color.WHITE);
            border.setStrokeWidth(Math.max(2, IMGUtils.DIP * 2));
            canvas.drawRect(clipFrame, border);
            // paint also draws the picture, and drawBitmap uses its alpha, so the opaque black is
            // restored or the next frame's picture would be translucent.
            paint.setColor(Color.BLACK);
        }
    }

    private float doodleWidth() {
        // Dividing by the display scale keeps a stroke 6 dip wide on screen when it is drawn: with
        // DIP 3 and scale 2, the stored width is 9 picture pixels.
        return 6f * IMGUtils.DIP / scale();
    }

    private float mosaicWidth() {
        return 24f * IMGUtils.DIP / scale();
    }

    private float scale() {
        float[] values = new float[9];
        displayMatrix.getValues(values);
        // The length of the first column gives the scale even if the matrix turns; a zero scale
        // falls back to 1.
        float s = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        return s > 0 ? s : 1f;
    }

    /**
     * A view point in picture coordinates.
     */
    private float[] toPicture(float x, float y) {
        // The matrices are rebuilt first, so a touch uses the current size, mode, crop and turn.
        updateMatrices();
        Matrix toView = new Matrix(outMatrix);
        toView.postConcat(displayMatrix);
        toView.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) {
            return false;
        }
        if (mode == IMGMode.DOODLE || mode == IMGMode.MOSAIC) {
            return onStrokeTouch(event);
        }
        if (mode == IMGMode.CLIP) {
            return onClipTouch(event);
        }
        // In the other modes the view only watches for taps and consumes every event.
        tapDetector.onTouchEvent(event);
        return true;
    }

    private boolean onStrokeTouch(MotionEvent event) {
        // Each point is mapped into picture coordinates, so strokes keep their place on the
        // picture when the view is resized, cropped or turned.
        float[] point = toPicture(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves and lifts do nothing when no stroke is in progress, such as after the
                // finger has already lifted.
                if (currentPath != null) {
                    currentPath.lineTo(point[0], point[1]);
                    if (onTapAndDrawListener != null) {
                        onTapAndDrawListener.onPathDrawing();
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    currentPath.lineTo(point[0], point[1]);
                    if (mode == IMGMode.MOSAIC) {
                        // Both kinds of stroke keep the width for the scale at the moment the
                        // finger lifts.
                        mosaics.add(new Stroke(currentPath, Color.BLACK, mosaicWidth()));
                    } else {
                        doodles.add(new Stroke(currentPath, penColor, doodleWidth()));
                    }
                    currentPath = null;
                    invalidate();
                    if (onTapAndDrawListener != null) {
                        onTapAndDrawListener.onPathDrawDone();
                    }
                    steady();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Drags the crop frame's nearest edges (within a handle's size), or does nothing far from
     * them.
     */
    private boolean onClipTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch within one handle size of an edge grabs that edge; near a corner two
                // bits are set, and on a narrow frame both opposite edges can be grabbed and move
                // together.
                int slop = IMGUtils.ANCHOR_SIZE;
                dragEdges = 0;
                if (Math.abs(x - clipFrame.left) < slop) dragEdges |= 1;
                if (Math.abs(x - clipFrame.right) < slop) dragEdges |= 2;
                if (Math.abs(y - clipFrame.top) < slop) dragEdges |= 4;
                if (Math.abs(y - clipFrame.bottom) < slop) dragEdges |= 8;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                float min = IMGUtils.ANCHOR_SIZE * 2;
                // Each edge stays inside the view and at least two handle sizes from the opposite
                // edge: with ANCHOR_SIZE 48 and right at 500, left stops at 404.
                if ((dragEdges & 1) != 0) clipFrame.left = Math.min(Math.max(0, clipFrame.left + dx), clipFrame.right - min);
                if ((dragEdges & 2) != 0) clipFrame.right = Math.max(Math.min(getWidth(), clipFrame.right + dx), clipFrame.left + min);
                if ((dragEdges & 4) != 0) clipFrame.top = Math.min(Math.max(0, clipFrame.top + dy), clipFrame.bottom - min);
                if ((dragEdges & 8) != 0) clipFrame.bottom = Math.max(Math.min(getHeight(), clipFrame.bottom + dy), clipFrame.top + min);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * The edited picture at its own resolution (the crop, turned), with strokes and stickers.
     */
    public Bitmap saveBitmap() {
        if (image == null) {
            return null;
        }
        IMGMode current = mode;
        // Switching to NONE for the export makes updateMatrices use clipRect; the real mode is put
        // back before returning.
        mode = IMGMode.NONE;
        updateMatrices();
        // The output is the crop at picture resolution, turned: a 200 by 150 crop turned 90 gives
        // a 150 by 200 bitmap.
        int width = Math.max(1, Math.round(outBounds.width()));
        int height = Math.max(1, Math.round(outBounds.height()));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.save();
        canvas.concat(outMatrix);
        // No display matrix is applied here: strokes are drawn straight from picture pixels to
        // output pixels.
        drawPicture(canvas, clipRect);
        canvas.restore();
        // Stickers sit in view coordinates: take them back through the display fit.
        Matrix viewToOutput = new Matrix();
        displayMatrix.invert(viewToOutput);
        for (IMGStickerView sticker : stickers) {
            boolean showing = sticker.isShowing();
            // Each sticker is dismissed while it is drawn, so its frame and handles are left out,
            // and it is shown again afterwards if it was shown.
            sticker.dismiss();
            canvas.save();
            canvas.concat(viewToOutput);
            // The sticker's own translation, turn and scale about its centre are applied by hand,
            // because draw paints only its content and children.
            canvas.translate(sticker.getX(), sticker.getY());
            canvas.rotate(sticker.getRotation(), sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            canvas.scale(sticker.getScaleX(), sticker.getScaleY(), sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            sticker.draw(canvas);
            canvas.restore();
            if (showing) {
                sticker.show();
            }
        }
        mode = current;
        return result;
    }
}
