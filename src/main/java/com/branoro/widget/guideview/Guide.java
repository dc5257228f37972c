/*
 * Shows a guide over an activity. show works out the target view's rectangle relative to the
 * content frame, builds a MaskView for it, places each builder component around that rectangle and
 * adds the mask over the content. The mask dims everything and cuts a clear hole over the target
 * unless overlayTarget is set; it handles touches by the builder's autoDismiss and
 * outsideTouchable flags. The maskView field is the shared state: show does nothing while it is
 * set, and dismiss removes and clears it so the guide can be shown again.
 */
package com.branoro.widget.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * A layer put over an activity's content that points out one view: dimmed around it, with the
 * builder's components beside it.
 */
public class Guide {
    private final GuideBuilder builder;
    private boolean shouldCheckLocInWindow = true;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /**
     * Whether the target's place is taken within the window (else on the screen).
     */
    public void setShouldCheckLocInWindow(boolean check) {
        this.shouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        AppMethodBeat.i(210110);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // While a mask is up, a second show does nothing; an activity without a content frame
        // shows nothing.
        if (maskView != null || content == null) {
            AppMethodBeat.o(210110);
            return;
        }
        Rect target = new Rect();
        int[] location = new int[2];
        int[] parentLocation = new int[2];
        // Both locations come from the same coordinate space, so their difference is the target's
        // offset inside the content frame. A target at (100, 300) and content at (0, 80) give a
        // rectangle starting at (100, 220).
        if (shouldCheckLocInWindow) {
            builder.targetView.getLocationInWindow(location);
            content.getLocationInWindow(parentLocation);
        } else {
            builder.targetView.getLocationOnScreen(location);
            content.getLocationOnScreen(parentLocation);
        }
        target.left = location[0] - parentLocation[0];
        target.top = location[1] - parentLocation[1];
        // This uses the target's current size, so the target must already be laid out; an
        // unmeasured view gives an empty rectangle.
        target.right = target.left + builder.targetView.getWidth();
        target.bottom = target.top + builder.targetView.getHeight();

        maskView = new MaskView(activity, target);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Components are added in builder order, so later ones draw above earlier ones where they
        // overlap.
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            maskView.addComponent(view, component);
        }
        // The mask fills the content frame, whose top-left corner is the origin the target
        // rectangle was measured from.
        content.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
        AppMethodBeat.o(210110);
    }

    public void dismiss() {
        // With nothing shown, dismiss does nothing and the listener is not called.
        if (maskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        // Clearing the field lets show run again.
        maskView = null;
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }

    /**
     * A full-size FrameLayout that paints the dimming and holds the components at margins measured
     * from its top-left corner.
     */
    @SuppressLint("ViewConstructor")
    private class MaskView extends FrameLayout {
        private final Rect target;
        private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, Rect target) {
            super(context);
            this.target = target;
            // FrameLayout skips onDraw by default; this turns drawing on so the dimming is
            // painted.
            setWillNotDraw(false);
            // A software layer gives the mask its own buffer, so the CLEAR rectangle erases only
            // the mask's pixels and the activity shows through the hole.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void addComponent(View view, Component component) {
            // Measuring with no limits gives the component its natural size, which then becomes
            // the fixed size in its layout params.
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            float density = getResources().getDisplayMetrics().density;
            int left;
            int top;
            // Each anchor puts the component against one edge of the target and aligns it along
            // that edge with fit; an unknown anchor falls back to below.
            switch (component.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    // The component's right edge meets the target's left edge: target.left 100 and
                    // width 80 give left 20.
                    left = target.left - width;
                    top = fit(component.getFitPosition(), target.top, target.bottom, height);
                    break;
                case Component.ANCHOR_TOP:
                    top = target.top - height;
                    left = fit(component.getFitPosition(), target.left, target.right, width);
                    break;
                case Component.ANCHOR_RIGHT:
                    left = target.right;
                    top = fit(component.getFitPosition(), target.top, target.bottom, height);
                    break;
                // Over centres the component on the target both ways and ignores its fit position.
                case Component.ANCHOR_OVER:
                    left = fit(Component.FIT_CENTER, target.left, target.right, width);
                    top = fit(Component.FIT_CENTER, target.top, target.bottom, height);
                    break;
                case Component.ANCHOR_BOTTOM:
                default:
                    top = target.bottom;
                    left = fit(component.getFitPosition(), target.left, target.right, width);
                    break;
            }
            LayoutParams params = new LayoutParams(width, height);
            // Offsets are in dp, scaled by density and truncated: an x offset of 10 at density 2.5
            // adds 25px.
            params.leftMargin = left + (int) (component.getXOffset() * density);
            params.topMargin = top + (int) (component.getYOffset() * density);
            addView(view, params);
        }

        /**
         * Places a length of size along start..end: FIT_END puts its end on end, FIT_CENTER
         * centres it, and any other value puts it at start. For start 100, end 300 and size 80,
         * end gives 220 and centre gives 160.
         */
        private int fit(int fitPosition, int start, int end, int size) {
            if (fitPosition == Component.FIT_END) {
                return end - size;
            }
            if (fitPosition == Component.FIT_CENTER) {
                return (start + end - size) / 2;
            }
            return start;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The builder clamps alpha to 0..255; the default 150 is about 59% black.
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            if (!builder.overlayTarget) {
                // Clears the target rectangle to transparent, leaving a hole the target shows
                // through.
                canvas.drawRect(new RectF(target), eraser);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // When autoDismiss is set, any gesture ending on the mask closes it, including one
            // over the hole.
            if (event.getActionMasked() == MotionEvent.ACTION_UP && builder.autoDismiss) {
                dismiss();
            }
            // Returning false when outsideTouchable is set lets the events fall through to the
            // views under the mask; true keeps them here.
            return !builder.outsideTouchable;
        }
    }
}
