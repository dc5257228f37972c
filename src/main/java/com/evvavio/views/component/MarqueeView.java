/*
 * Shows a list of strings one at a time as TextHorizontalView children of a ViewFlipper, each
 * scrolling its own text sideways. setItems resets everything and builds one child per string,
 * each with a MarqueeFlipListener that holds the child's index and the whole list. It adds slide
 * animations only when there is more than one string, then starts the first child's scroll through
 * updateFocus. reset, which clearPending also runs, stops flipping and detaches every child's
 * scroll-end listener until setItems attaches new ones.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    /**
     * Child layout size: itemWidth is 200 dp and itemHeight is -2, the LayoutParams value for
     * WRAP_CONTENT.
     */
    private int itemHeight;
    private int itemWidth;
    int currentIndex;
    /**
     * Null while detached, since onDetachedFromWindow drops it and onAttachedToWindow makes a new
     * one on the main looper; callers must check for null, as clearPending does.
     */
    Handler handler;
    int flipInterval;
    private int scrollDuration;
    private int textSize;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public MarqueeView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.i(45629);
        super.onDetachedFromWindow();
        // Runs before the handler is dropped so that its queued callbacks are removed while it is
        // still reachable.
        clearPending();
        if (handler != null) {
            handler = null;
        }
        AppMethodBeat.o(45629);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(45617);
        itemWidth = UiUtils.dpToPx(200);
        itemHeight = -2;
        textSize = UiUtils.dpToPx(14);
        scrollDuration = 600;
        flipInterval = 1000;
        this.handler = new Handler(Looper.getMainLooper());
        AppMethodBeat.o(45617);
    }

    private void buildItems(List<String> list) {
        AppMethodBeat.i(45622);
        clearPending();
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(itemWidth, itemHeight);
            TextHorizontalView textHorizontalView = new TextHorizontalView(getContext());
            textHorizontalView.setScrollDuration(scrollDuration);
            textHorizontalView.setTextSize(textSize);
            textHorizontalView.setText(list.get(i));
            textHorizontalView.setOnScrollEndListener(
                    new MarqueeFlipListener(this, list, textHorizontalView, i));
            textHorizontalView.setLayoutParams(layoutParams);
            addView(textHorizontalView);
        }
        AppMethodBeat.o(45622);
    }

    public void setItems(List<String> list) {
        AppMethodBeat.i(45620);
        reset();
        // Null or empty input leaves the old children in place, only reset, because only
        // buildItems removes views.
        if (list == null || list.size() == 0) {
            AppMethodBeat.o(45620);
            return;
        }
        buildItems(list);
        // Both branches call updateFocus(0, size); a single string just gets no flip animations,
        // and with size 1 child 0 is first reset and then scheduled.
        if (list.size() == 1) {
            updateFocus(0, list.size());
        } else {
            setupAnimations(list.size());
            updateFocus(0, list.size());
        }
        AppMethodBeat.o(45620);
    }

    private void setupAnimations(int size) {
        AppMethodBeat.i(45624);
        // Offsets are fractions of the view's own height: the incoming child moves from 1 below to
        // 0, the outgoing one from 0 to -1 above, each over 1500 ms.
        TranslateAnimation animIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animIn.setDuration(1500);
        setInAnimation(animIn);
        TranslateAnimation animOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animOut.setDuration(1500);
        setOutAnimation(animOut);
        getInAnimation().setAnimationListener(new MarqueeAnimationListener(this, size));
        AppMethodBeat.o(45624);
    }

    private void clearPending() {
        AppMethodBeat.i(45628);
        reset();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AppMethodBeat.o(45628);
    }

    /**
     * Stops flipping, resets the offset of the previous child, and schedules the child at index to
     * scroll on its next draw; previous wraps, so index 0 of 3 gives child 2.
     */
    final void updateFocus(int index, int size) {
        AppMethodBeat.i(45626);
        stopFlipping();
        int previous = index == 0 ? size - 1 : index - 1;
        TextHorizontalView holder = (TextHorizontalView) getChildAt(previous);
        if (holder != null) holder.resetScroll();
        holder = (TextHorizontalView) getChildAt(index);
        if (holder != null) holder.scheduleStart();
        AppMethodBeat.o(45626);
    }

    public void reset() {
        AppMethodBeat.i(45627);
        stopFlipping();
        TextHorizontalView holder = (TextHorizontalView) getChildAt(currentIndex);
        if (holder != null) holder.cancelScroll();
        for (int i = 0; i < getChildCount(); i++) {
            holder = (TextHorizontalView) getChildAt(i);
            holder.setOnScrollEndListener((TextHorizontalView.OnScrollEndListener) null);
            holder.clearAnimation();
            holder.resetScroll();
        }
        AppMethodBeat.o(45627);
    }
}
