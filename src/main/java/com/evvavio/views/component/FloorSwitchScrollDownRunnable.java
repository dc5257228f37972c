/*
 * Snaps the IndoorFloorSwitchView forward to the next whole item, selects that item and notifies
 * the view.
 */
package com.evvavio.views.component;

import com.branoro.agent.trace.core.AppMethodBeat;

class FloorSwitchScrollDownRunnable implements Runnable {

    final FloorSwitchScrollRunnable parent;
    final int offset;
    final int index;

    FloorSwitchScrollDownRunnable(final FloorSwitchScrollRunnable parent, final int offset, final int index){
        this.parent = parent;
        this.offset = offset;
        this.index = index;
    }

    @Override
    public void run() {
        AppMethodBeat.i(45431);
        // Example: with itemHeight 40 and lastScrollY 150, the offset is 30 and total is 3. The
        // target is 150 - 30 + 40 = 160, and selectedIndex becomes offsetCount + 4.
        this.parent.view.smoothScrollTo(0, this.parent.view.lastScrollY - this.offset + this.parent.view.itemHeight);
        this.parent.view.selectedIndex = this.parent.view.offsetCount + this.index + 1;
        this.parent.view.onSelectedChanged();
        AppMethodBeat.o(45431);
    }
}
