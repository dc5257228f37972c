/*
 * A ScrollView that, once attached, registers itself with the nearest DXScrollLayout ancestor and
 * forwards every scroll offset change to the listener set through setScrollListener. While its
 * direct parent DXScrollLayout reports OPENED, it refuses touch events so that the layout gets
 * them instead. The ancestor search walks the whole parent chain, but the touch check looks only
 * at the immediate parent.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 将滚动回调给监听者；所在的DXScrollLayout展开时不处理触摸事件。
 */
public class ContentScrollView extends ScrollView {
    public ContentScrollView(Context context) {
        super(context);
    }

    /**
     * Called from onScrollChanged with no null check, so it must be set before the view first
     * scrolls.
     */
    private ContentScrollView.ScrollListener scrollListener;

    public void setScrollListener(ContentScrollView.ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onAttachedToWindow() {
        AppMethodBeat.i(43445);
        super.onAttachedToWindow();
        // Walks up from the parent and stops at the first DXScrollLayout, so a nearer layout wins
        // over an outer one; with no such ancestor nothing is registered.
        ViewParent p = getParent();
        while (p != null) {
            if (p instanceof DXScrollLayout) {
                ((DXScrollLayout) p).setContentScrollView(this);
                break;
            }
            p = p.getParent();
        }
        AppMethodBeat.o(43445);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AppMethodBeat.i(43444);
        super.onScrollChanged(l, t, oldl, oldt);
        scrollListener.onScrolled(l,t,oldl,oldt);
        AppMethodBeat.o(43444);
    }

    /**
     * 如果DXScrollLayout展开，就不处理触摸事件(让DXScrollLayout响应触摸事件)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppMethodBeat.i(43446);
        ViewParent parent = getParent();
        DXScrollLayout sLayout = null;
        // Only the direct parent is checked; a DXScrollLayout higher up never blocks touches here.
        if (parent instanceof DXScrollLayout) {
            sLayout = (DXScrollLayout) parent;
            if (sLayout.getScrollState() == DXScrollLayout.ScrollLayoutState.OPENED) {
                AppMethodBeat.o(43446);
                // Returning false leaves the event unconsumed, so it goes back up to the parent
                // layout.
                return false;
            }
        }
        boolean b = super.onTouchEvent(event);
        AppMethodBeat.o(43446);
        return b;
    }


    /**
     * 在本视图滚动时调用
     */
    public interface ScrollListener {
        public void onScrolled(int l, int t, int oldl, int oldt);
    }

    public ContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
