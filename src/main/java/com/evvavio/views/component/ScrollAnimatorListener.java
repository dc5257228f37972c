/*
 * Animator listener that, when a TextHorizontalView's scroll animation ends, calls that view's
 * scrollEndListener, read at that moment. It does nothing if none is set. Animator also calls
 * onAnimationEnd after a cancel.
 */
package com.evvavio.views.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.branoro.agent.trace.core.AppMethodBeat;

class ScrollAnimatorListener extends AnimatorListenerAdapter {
    final TextHorizontalView textView;

    ScrollAnimatorListener(TextHorizontalView textHorizontalView) {
        this.textView = textHorizontalView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(45664);
        super.onAnimationEnd(animator);
        if (this.textView.scrollEndListener != null) {
            this.textView.scrollEndListener.onScrollEnd();
        }
        AppMethodBeat.o(45664);
    }
}
