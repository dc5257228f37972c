/*
 * Draws a layout whose outline is a rounded rectangle with a separate radius per corner, plus a
 * foreground drawable painted over its children. Radii and the foreground come from the ChatBubble
 * XML attributes in the constructor, or later from setRadius and setForeground. setRadius fills
 * radiusArray, which drawPath reads each time it builds the outline path. The foreground field is
 * shared by the drawable overrides: setForeground attaches it, the measure and size hooks stretch
 * it over the whole view, the state hooks keep it current, and dispatchDraw paints it after the
 * children.
 */
package com.branoro.serviceno.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.drarezo.widget.ShapeLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public class ChatBubbleLayout extends ShapeLayout {


    private Drawable foreground;
    /**
     * Corner radii as x/y pairs in the order Path.addRoundRect takes them: top-left, top-right,
     * bottom-right, bottom-left. All zeros means square corners until setRadius runs.
     */
    private float[] radiusArray = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Reused by drawPath, which only ever sets right and bottom, so left and top stay 0 and the
     * rectangle starts at the origin.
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
        AppMethodBeat.i(74749);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChatBubble,0, 0);
        // A corner attribute that is absent reads as 0, giving a square corner.
        float topLeftRadius = typedArray.getDimension(R.styleable.ChatBubble_topLeftRadius, 0);
        float topRightRadius = typedArray.getDimension(R.styleable.ChatBubble_topRightRadius, 0);
        float rightBottomRadius = typedArray.getDimension(R.styleable.ChatBubble_bottomRightRadius, 0);
        float leftBottomRadius = typedArray.getDimension(R.styleable.ChatBubble_bottomLeftRadius, 0);
        Drawable foreground = typedArray.getDrawable(R.styleable.ChatBubble_android_foreground);
        // Only a declared foreground is applied, so setForeground is never called with null from
        // here.
        if (foreground!=null) {
            setForeground(foreground);
        }
        typedArray.recycle();
        setRadius(topLeftRadius, topRightRadius, rightBottomRadius, leftBottomRadius);
        AppMethodBeat.o(74749);
    }


    @Override
    protected void drawPath(Path drawPath, int srcWidth, int srcHeight, float scale, float translateX, float translateY) {
        AppMethodBeat.i(74753);
        // Reset first so a reused path does not pile up earlier rectangles. Scale and the
        // translate arguments are not used, so the outline spans 0,0 to srcWidth by srcHeight.
        drawPath.reset();
        drawPath.setFillType(Path.FillType.EVEN_ODD);
        rectF.right = srcWidth;
        rectF.bottom = srcHeight;
        drawPath.addRoundRect(rectF, radiusArray, Path.Direction.CW);
        AppMethodBeat.o(74753);
    }

    public void setForegroundResource(int resid)
    {
        AppMethodBeat.i(74755);
        setForeground(getContext().getResources().getDrawable(resid));
        AppMethodBeat.o(74755);
    }

    @Override
    public void setForeground(Drawable drawable)
    {
        AppMethodBeat.i(74760);
        // Passing the drawable already held returns early and skips a needless layout and redraw.
        if(foreground == drawable){
            AppMethodBeat.o(74760);
            return;
        }
        // Detaching the old drawable stops it from invalidating or scheduling animation frames on
        // this view once it is replaced.
        if(foreground != null){
            foreground.setCallback(null);
            unscheduleDrawable(foreground);
        }
        foreground = drawable;
        if(drawable != null){
            // The callback lets the drawable ask for redraws, which verifyDrawable accepts. A
            // stateful drawable takes the current drawable state at once instead of waiting for
            // the next state change.
            drawable.setCallback(this);
            if(drawable.isStateful()){
                drawable.setState(getDrawableState());
            }
        }
        requestLayout();
        invalidate();
        AppMethodBeat.o(74760);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        AppMethodBeat.i(74763);
        // Without the foreground check, View would ignore the invalidations and scheduled frames
        // the foreground requests through its callback.
        boolean verify =  super.verifyDrawable(who) || who == foreground;
        AppMethodBeat.o(74763);
        return verify;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        AppMethodBeat.i(74764);
        super.jumpDrawablesToCurrentState();
        if(foreground != null)
        {
            foreground.jumpToCurrentState();
        }
        AppMethodBeat.o(74764);
    }

    @Override
    protected void drawableStateChanged() {
        AppMethodBeat.i(74767);
        super.drawableStateChanged();
        if(foreground != null && foreground.isStateful()){
            foreground.setState(getDrawableState());
        }
        AppMethodBeat.o(74767);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(74769);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(foreground != null) {
            // Bounds cover the whole measured size so the foreground overlays the entire bubble;
            // onSizeChanged repeats this with the final size.
            foreground.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            invalidate();
        }
        AppMethodBeat.o(74769);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        AppMethodBeat.i(74773);
        super.onSizeChanged(w, h, oldw, oldh);
        if(foreground != null){
            foreground.setBounds(0, 0, w, h);
            invalidate();
        }
        AppMethodBeat.o(74773);

    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        AppMethodBeat.i(74775);
        // Drawn after the children so the foreground lies on top of them.
        super.dispatchDraw(canvas);
        if(foreground != null){
            foreground.draw(canvas);
        }
        AppMethodBeat.o(74775);
    }

    public void setRadius(float topLeftRadius, float topRightRadius, float rightBottomRadius, float leftBottomRadius) {
        AppMethodBeat.i(74777);
        // Each corner gets the same x and y radius, so corners are circular, not elliptical. For
        // example, setRadius(8, 8, 0, 8) leaves only the bottom-right corner square.
        this.radiusArray[0] = topLeftRadius;
        this.radiusArray[1] = topLeftRadius;
        this.radiusArray[2] = topRightRadius;
        this.radiusArray[3] = topRightRadius;
        this.radiusArray[4] = rightBottomRadius;
        this.radiusArray[5] = rightBottomRadius;
        this.radiusArray[6] = leftBottomRadius;
        this.radiusArray[7] = leftBottomRadius;
        invalidate();
        AppMethodBeat.o(74777);
    }
}
