/*
 * Polls the IndoorFloorSwitchView's scroll position until a scroll stops, then settles the
 * selection on a whole item. While scrollY still differs from lastScrollY, it records the new
 * value and reposts view.scrollerTask after checkDelay. Once two reads agree, it selects the item
 * directly if the scroll ended on a boundary. Otherwise it posts an up or down snap runnable that
 * selects the item after it scrolls.
 */
package com.evvavio.views.component;

import com.branoro.agent.trace.core.AppMethodBeat;

class FloorSwitchScrollRunnable implements Runnable {

    final IndoorFloorSwitchView view;

    FloorSwitchScrollRunnable(final IndoorFloorSwitchView view){
        this.view = view;
    }

    @Override
    public void run() {
        AppMethodBeat.i(45454);
        final int newY = this.view.getScrollY();
        final int remain = this.view.lastScrollY - newY;
        if (remain == 0) {
            // itemHeight must be nonzero here, or the modulo throws ArithmeticException.
            final int offset = this.view.lastScrollY % this.view.itemHeight;
            final int total = this.view.lastScrollY / this.view.itemHeight; // 已滚过的整项数
            if (offset == 0) { // 刚好停在整项位置
                this.view.selectedIndex = this.view.offsetCount + total;
                this.view.onSelectedChanged();
            } else {
                // An exact half snaps back: with itemHeight 40, an offset of 20 is not greater
                // than 20, so it goes up. Integer division rounds odd heights down, so 41 / 2 =
                // 20.
                if (offset > this.view.itemHeight / 2) {
                    this.view.post(new FloorSwitchScrollDownRunnable(this, offset, total));
                } else {
                    this.view.post(new FloorSwitchScrollUpRunnable(this, offset, total));
                }
            }
        } else {
            // The newest position becomes the baseline for the next check, which runs checkDelay
            // milliseconds later.
            this.view.lastScrollY = this.view.getScrollY();
            this.view.postDelayed(this.view.scrollerTask, this.view.checkDelay);
        }
        AppMethodBeat.o(45454);
    }

}
