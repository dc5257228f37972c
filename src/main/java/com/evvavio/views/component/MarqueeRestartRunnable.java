/*
 * Posted when the marquee has one item: it resets that text's scroll and schedules the scroll to
 * start again, so the single text loops.
 */
package com.evvavio.views.component;

import com.branoro.agent.trace.core.AppMethodBeat;

class MarqueeRestartRunnable implements Runnable {
    final MarqueeFlipListener owner;

    MarqueeRestartRunnable(MarqueeFlipListener marqueeFlipListener) {
        this.owner = marqueeFlipListener;
    }

    @Override
    public void run() {
        AppMethodBeat.i(45591);
        this.owner.textView.resetScroll();
        this.owner.textView.scheduleStart();
        AppMethodBeat.o(45591);
    }
}
