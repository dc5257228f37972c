/*
 * Base view for a movable sticker. The constructor builds the content view through the subclass
 * hook, adds the remove and adjust handles, and starts dismissed; show adds the white frame and
 * the handles and tells the Callback, while dismiss hides them. One-finger drags move the sticker
 * by changing its translation, a single tap shows it, and the adjust handle's own touch listener
 * sets rotation and scale from the finger's position around the sticker's centre. The Callback,
 * set by the owner after construction, receives showing and remove events.
 */
package com.drarezo.pictureprocess.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.drarezo.pictureprocess.core.sticker.IMGSticker;
import com.drarezo.pictureprocess.core.util.IMGUtils;

/**
 * A sticker over the picture: its content (from onCreateContentView), dragged by a finger, and
 * while chosen a frame with a remove handle (top left) and a turn-and-size handle (bottom
 * right). A tap chooses it; touches in getUnTouchArea pass through to the picture.
 */
public abstract class IMGStickerView extends FrameLayout implements IMGSticker {

    /**
     * Sticker events for the editor view.
     */
    public interface Callback {
        void onShowing(IMGStickerView view);

        void onRemove(IMGStickerView view);
    }

    protected final RectF effectiveArea = new RectF();
    protected final RectF unTouchArea = new RectF();

    private final View contentView;
    private final IMGAnchorImageView removeAnchor;
    private final IMGAnchorImageView adjustAnchor;
    private final GradientDrawable frame = new GradientDrawable();
    private final GestureDetector gestureDetector;
    private Callback callback;
    private boolean showing;
    private float lastX;
    private float lastY;

    public IMGStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Half a handle of padding puts each handle's centre on a corner of the content area.
        int padding = IMGUtils.ANCHOR_SIZE / 2;
        setPadding(padding, padding, padding, padding);
        setClipChildren(false);
        // The subclass hook runs inside this constructor, before the subclass's own constructor
        // body and field initializers.
        contentView = onCreateContentView(context);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        frame.setStroke(Math.max(1, IMGUtils.DIP * 2), Color.WHITE);
        frame.setColor(Color.TRANSPARENT);

        removeAnchor = anchor(context, Color.RED, Gravity.TOP | Gravity.START);
        removeAnchor.setOnClickListener(v -> {
            if (callback != null) {
                callback.onRemove(this);
            }
        });
        adjustAnchor = anchor(context, Color.WHITE, Gravity.BOTTOM | Gravity.END);
        adjustAnchor.setOnTouchListener(this::onAdjust);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                show();
                return true;
            }
        });
        // Starts dismissed: no frame and no handles until show is called.
        setShowingState(false);
    }

    private IMGAnchorImageView anchor(Context context, int color, int gravity) {
        IMGAnchorImageView view = new IMGAnchorImageView(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setStroke(Math.max(1, IMGUtils.DIP), Color.DKGRAY);
        view.setImageDrawable(dot);
        LayoutParams params = new LayoutParams(IMGUtils.ANCHOR_SIZE, IMGUtils.ANCHOR_SIZE, gravity);
        // The negative margins cancel the padding, putting each handle flush with the sticker's
        // outer corner and its centre on the content's corner.
        params.setMargins(-IMGUtils.ANCHOR_SIZE / 2, -IMGUtils.ANCHOR_SIZE / 2, -IMGUtils.ANCHOR_SIZE / 2, -IMGUtils.ANCHOR_SIZE / 2);
        addView(view, params);
        return view;
    }

    public abstract View onCreateContentView(Context context);

    /**
     * Where the sticker's own drawing is, in its coordinates.
     */
    public RectF getEffectiveArea() {
        // The same RectF is returned and overwritten on each call, so a caller that needs to keep
        // it must copy it.
        effectiveArea.set(0, 0, getWidth(), getHeight());
        return effectiveArea;
    }

    /**
     * Part of the sticker that does not take touches; empty unless a sticker says otherwise.
     */
    public RectF getUnTouchArea() {
        unTouchArea.setEmpty();
        return unTouchArea;
    }

    public View getContentView() {
        return contentView;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        // Only a change from dismissed to showing calls onShowing, so repeated taps do not repeat
        // the callback.
        if (!showing) {
            setShowingState(true);
            if (callback != null) {
                callback.onShowing(this);
            }
        }
    }

    public void dismiss() {
        // Unlike show, this does not notify the Callback; the owner reports dismissals itself.
        setShowingState(false);
    }

    private void setShowingState(boolean showing) {
        this.showing = showing;
        setBackground(showing ? frame : null);
        removeAnchor.setVisibility(showing ? VISIBLE : GONE);
        adjustAnchor.setVisibility(showing ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that starts in the untouchable area returns false on ACTION_DOWN, so no later
        // events of that gesture reach this sticker.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getUnTouchArea().contains(event.getX(), event.getY())) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves with each drag
                // step, which would shift its local coordinates.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return true;
        }
    }

    /**
     * Dragging the handle turns and sizes the sticker about its centre.
     */
    private boolean onAdjust(View anchor, MotionEvent event) {
        // Finger position relative to the sticker's centre, in the parent's coordinates; getX
        // includes the translation set by dragging.
        float cx = getX() + getWidth() / 2f;
        float cy = getY() + getHeight() / 2f;
        View parent = (View) getParent();
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        float x = event.getRawX() - location[0] - cx;
        float y = event.getRawY() - location[1] - cy;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Example: a 200 by 100 sticker has a half-diagonal of 111.8 and a base angle of 26.57
            // degrees; a finger 150 px straight below the centre gives scale 1.34 and rotation
            // 63.43 degrees.
            float half = (float) Math.hypot(getWidth() / 2f, getHeight() / 2f);
            // Scale never goes below 0.3, and the divisor is at least 1 for a sticker not yet laid
            // out.
            float scale = Math.max(0.3f, (float) Math.hypot(x, y) / Math.max(half, 1f));
            double base = Math.toDegrees(Math.atan2(getHeight() / 2f, getWidth() / 2f));
            setScaleX(scale);
            setScaleY(scale);
            setRotation((float) (Math.toDegrees(Math.atan2(y, x)) - base));
        }
        // Every event is consumed, so touches on the handle never start a drag of the sticker.
        return true;
    }
}
