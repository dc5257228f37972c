/*
 * Chooses where DXScrollLayout settles after a fling, from the vertical velocity and how far the
 * layout is scrolled, with maxOffset as the boundary.
 */
package com.evvavio.views.component;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.branoro.agent.trace.core.AppMethodBeat;

class ScrollFlingListener extends GestureDetector.SimpleOnGestureListener {
    final DXScrollLayout layout;

    ScrollFlingListener(DXScrollLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        AppMethodBeat.i(44118);
        // With maxOffset 300 and scrollY -400, a velocityY above 80 while OPENED exits, while a
        // slower fling opens because -400 <= -300. A velocityY of exactly 80 matches no branch and
        // returns false.
        if (velocityY > 80) {
            if (layout.currentState.equals(DXScrollLayout.ScrollLayoutState.OPENED)
                    && -layout.getScrollY() > layout.maxOffset) layout.scrollToExit();
            else if (-layout.getScrollY() <= layout.maxOffset) layout.scrollToOpen();
            AppMethodBeat.o(44118);
            return true;
        } else if (velocityY < 80 && layout.getScrollY() <= -layout.maxOffset) {
            layout.scrollToOpen();
            AppMethodBeat.o(44118);
            return true;
        } else if (velocityY < 80 && layout.getScrollY() > -layout.maxOffset) {
            layout.scrollToClose();
            AppMethodBeat.o(44118);
            return true;
        }
        AppMethodBeat.o(44118);
        return false;
    }
}
