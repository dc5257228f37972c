/*
 * Posted by MarqueeFlipListener to move the MarqueeView to its next child.
 */
package com.evvavio.views.component;

import com.branoro.agent.trace.core.AppMethodBeat;

class MarqueeFlipRunnable implements Runnable {
    final MarqueeFlipListener owner;

    MarqueeFlipRunnable(MarqueeFlipListener marqueeFlipListener) {
        this.owner = marqueeFlipListener;
    }

    @Override
    public void run() {
        AppMethodBeat.i(45596);
        // When the finished item was the first one, flipping is stopped and restarted before
        // showNext runs.
        if (this.owner.index == 0) {
            this.owner.marqueeView.stopFlipping();
            this.owner.marqueeView.startFlipping();
        }
        this.owner.marqueeView.showNext();
        AppMethodBeat.o(45596);
    }
}
