/*
 * Animation listener for a MarqueeView. When an animation ends, it logs the view's currentIndex
 * with the item count it was built with, then passes both to updateFocus.
 */
package com.evvavio.views.component;

import android.util.Log;
import android.view.animation.Animation;

import com.branoro.agent.trace.core.AppMethodBeat;

class MarqueeAnimationListener implements Animation.AnimationListener {
    final MarqueeView marqueeView;
    final int size;

    MarqueeAnimationListener(MarqueeView marqueeView, int i) {
        this.marqueeView = marqueeView;
        this.size = i;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppMethodBeat.i(45607);
        Log.i("onAnimationEnd", "mCurrentIndex:" + this.marqueeView.currentIndex + ", size:" + this.size);
        // currentIndex is read when the animation ends, so it includes any change
        // MarqueeFlipListener made meanwhile.
        this.marqueeView.updateFocus(this.marqueeView.currentIndex, this.size);
        AppMethodBeat.o(45607);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
