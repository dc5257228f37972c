/*
 * Update listener that turns the animator's float value into a leftward text offset and asks the
 * TextHorizontalView to redraw.
 */
package com.evvavio.views.component;

import android.animation.ValueAnimator;

import com.branoro.agent.trace.core.AppMethodBeat;

class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final int offset;
    final TextHorizontalView textView;

    ScrollAnimatorUpdateListener(TextHorizontalView textHorizontalView, int i) {
        this.textView = textHorizontalView;
        this.offset = i;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        AppMethodBeat.i(45657);
        // Example: value 0.5 with offset 200 gives scrollX -100, so the text moves further left as
        // the value rises.
        this.textView.scrollX = -((Float) valueAnimator.getAnimatedValue()) * this.offset;
        this.textView.postInvalidate();
        AppMethodBeat.o(45657);
    }
}
