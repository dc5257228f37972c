/*
 * Lays out its children inside a shape whose outline is a rounded rectangle with a separate radius
 * per corner, and draws an optional foreground drawable over the children. Radii and foreground
 * come from the ChatBubble styleable at construction and can be changed later through setRadius
 * and setForeground. The foreground's bounds follow the view's size, and its state and
 * invalidation callbacks are routed through this view.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.drarezo.widget.ShapeLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class ChatBubbleLayout extends ShapeLayout {
    private Drawable foreground;
    /**
     * Path corner radii as x,y pairs in the order top-left, top-right, bottom-right, bottom-left;
     * setRadius writes one value into both entries of a pair, so every corner is circular.
     */
    private float[] radiusArray = {0,0,0,0,0,0,0,0};
    /**
     * Reused by drawPath; only right and bottom are ever set, so left and top stay 0.
     */
    private RectF rectF = new RectF();

    public ChatBubbleLayout(Context context) {
        this(context, null);
    }

    public ChatBubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatBubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(125843);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChatBubble, 0, 0);
        // indices into the ChatBubble styleable
        float topLeft = a.getDimension(R.styleable.ChatBubble_topLeftRadius, 0);
        float topRight = a.getDimension(R.styleable.ChatBubble_topRightRadius, 0);
        float bottomRight = a.getDimension(R.styleable.ChatBubble_bottomRightRadius, 0);
        float bottomLeft = a.getDimension(R.styleable.ChatBubble_bottomLeftRadius, 0);
        // Each radius defaults to 0 when its attribute is absent, and the foreground is applied
        // only if one was given.
        Drawable foreground = a.getDrawable(R.styleable.ChatBubble_android_foreground);
        if (foreground != null){
            setForeground(foreground);
        }
        a.recycle();
        setRadius(topLeft, topRight, bottomRight, bottomLeft);
        AppMethodBeat.o(125843);
    }

    /**
     * Draws the foreground after the children so it sits on top of them, using the bounds set in
     * onMeasure or onSizeChanged.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        AppMethodBeat.i(125852);
        super.dispatchDraw(canvas);
        if (foreground != null) {
            foreground.draw(canvas);
        }
        AppMethodBeat.o(125852);
    }

    /**
     * Replaces dest with one rounded rectangle from (0,0) to (srcWidth,srcHeight) using
     * radiusArray; maxVal, other and shapeWidth are ignored. Example: setRadius(12,12,0,0) on a
     * 200x80 view gives rounded top corners and square bottom ones.
     */
    @Override
    protected void drawPath(Path dest, int srcWidth, int srcHeight, float maxVal, float other, float shapeWidth) {
        AppMethodBeat.i(125844);
        dest.reset();
        dest.setFillType(Path.FillType.EVEN_ODD);
        rectF.right = srcWidth;
        rectF.bottom = srcHeight;
        dest.addRoundRect(rectF, radiusArray, Path.Direction.CW);
        AppMethodBeat.o(125844);
    }

    /**
     * Copies the view's drawable state, such as pressed, onto a stateful foreground so it can
     * change its look.
     */
    @Override
    protected void drawableStateChanged() {
        AppMethodBeat.i(125849);
        super.drawableStateChanged();
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(getDrawableState());
        }
        AppMethodBeat.o(125849);
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        AppMethodBeat.i(125848);
        super.jumpDrawablesToCurrentState();
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }
        AppMethodBeat.o(125848);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(125850);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (foreground != null) {
            foreground.setBounds(0,0,getMeasuredWidth(), getMeasuredHeight());
            invalidate();
        }
        AppMethodBeat.o(125850);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        AppMethodBeat.i(125851);
        super.onSizeChanged(w, h, oldw, oldh);
        if (foreground != null) {
            foreground.setBounds(0,0,w,h);
            invalidate();
        }
        AppMethodBeat.o(125851);
    }

    /**
     * Passing the current drawable returns early, closing the trace call first. The old drawable
     * is detached and its scheduled callbacks cancelled so it can no longer invalidate this view.
     * The new one gets this view as callback, which verifyDrawable accepts. Bounds are not set
     * here; requestLayout leads to onMeasure, which sizes it.
     */
    @Override
    public void setForeground(Drawable drawable) {
        AppMethodBeat.i(125846);
        if (foreground == drawable) {
            AppMethodBeat.o(125846);
            return;
        }
        if (foreground != null) {
            foreground.setCallback(null);
            unscheduleDrawable(foreground);
        }
        foreground = drawable;
        if (drawable != null) {
            foreground.setCallback(this);
            if (drawable.isStateful()) {
                drawable.setState(getDrawableState());
            }
        }
        requestLayout();
        invalidate();
        AppMethodBeat.o(125846);
    }

    public void setForegroundResource(int resId) {
        AppMethodBeat.i(125845);
        setForeground(getContext().getResources().getDrawable(resId));
        AppMethodBeat.o(125845);
    }

    /**
     * Each argument fills both the x and y entry of its corner; the new outline appears the next
     * time drawPath runs.
     */
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        AppMethodBeat.i(125853);
        radiusArray[0] = topLeft;
        radiusArray[1] = topLeft;
        radiusArray[2] = topRight;
        radiusArray[3] = topRight;
        radiusArray[4] = bottomRight;
        radiusArray[5] = bottomRight;
        radiusArray[6] = bottomLeft;
        radiusArray[7] = bottomLeft;
        invalidate();
        AppMethodBeat.o(125853);
    }

    /**
     * Returns true for the foreground so View accepts invalidation and scheduling requests coming
     * from it.
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        AppMethodBeat.i(125847);
        boolean superVerifyDrawable = super.verifyDrawable(who);
        boolean fragmentDrawable = who == foreground;
        AppMethodBeat.o(125847);
        return superVerifyDrawable || fragmentDrawable;
    }
}
