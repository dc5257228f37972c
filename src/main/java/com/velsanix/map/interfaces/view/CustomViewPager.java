/*
 * Makes a ViewPager whose swiping can be switched off. When pagingEnabled is false, both touch
 * hooks return false, so the pager neither intercepts nor consumes touches and no page drag can
 * start. When it is true, both defer to ViewPager.
 */
package com.velsanix.map.interfaces.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.branoro.agent.trace.core.AppMethodBeat;

public class CustomViewPager extends ViewPager {
    /**
     * Starts false, so swiping does nothing until setPagingEnabled(true) is called.
     */
    private boolean pagingEnabled;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        AppMethodBeat.i(12447);
        // Returning false here lets touches pass through to child views instead of being taken for
        // a page drag.
        if (pagingEnabled) {
            boolean intercepted = super.onInterceptTouchEvent(ev);
            AppMethodBeat.o(12447);
            return intercepted;
        }

        AppMethodBeat.o(12447);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(12446);
        if (pagingEnabled) {
            boolean handled = super.onTouchEvent(ev);
            AppMethodBeat.o(12446);
            return handled;
        }
        AppMethodBeat.o(12446);

        return false;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
