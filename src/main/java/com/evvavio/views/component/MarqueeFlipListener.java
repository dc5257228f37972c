/*
 * Runs when a TextHorizontalView finishes scrolling and schedules the marquee's next step on the
 * MarqueeView's handler after flipInterval. With one item, MarqueeRestartRunnable replays that
 * text. Otherwise the next index is stored as currentIndex and MarqueeFlipRunnable flips to it.
 */
package com.evvavio.views.component;

import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

class MarqueeFlipListener implements TextHorizontalView.OnScrollEndListener {
    final int index;
    final List items;
    final MarqueeView marqueeView;
    final TextHorizontalView textView;

    MarqueeFlipListener(MarqueeView marqueeView, List list, TextHorizontalView textHorizontalView, int i) {
        this.marqueeView = marqueeView;
        this.items = list;
        this.textView = textHorizontalView;
        this.index = i;
    }

    @Override
    public void onScrollEnd() {
        AppMethodBeat.i(45601);
        // With no handler nothing is scheduled, so the marquee stops on this item.
        if (this.marqueeView.handler == null) {
            Log.i("onAnimationEnd", "handler equals null return");
            AppMethodBeat.o(45601);
        } else if (this.items.size() == 1) {
            this.marqueeView.handler.postDelayed(new MarqueeRestartRunnable(this), this.marqueeView.flipInterval);
            AppMethodBeat.o(45601);
        } else {
            // Example: 3 items at index 2 gives i = 3, which equals the size and wraps to 0.
            int i = this.index + 1;
            if (i == this.items.size()) {
                i = 0;
            }
            this.marqueeView.currentIndex = i;
            this.marqueeView.handler.postDelayed(new MarqueeFlipRunnable(this), this.marqueeView.flipInterval);
            AppMethodBeat.o(45601);
        }
    }
}
