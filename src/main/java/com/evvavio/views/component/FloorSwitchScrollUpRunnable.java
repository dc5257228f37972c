/*
 * Snaps the IndoorFloorSwitchView back to the item boundary at or below lastScrollY, then selects
 * that item and notifies the view.
 */
package com.evvavio.views.component;

import com.branoro.agent.trace.core.AppMethodBeat;

class FloorSwitchScrollUpRunnable implements Runnable {

    final FloorSwitchScrollRunnable parent;
    final int offset;
    final int index;

    FloorSwitchScrollUpRunnable(final FloorSwitchScrollRunnable parent, final int offset, final int index){
        this.parent = parent;
        this.offset = offset;
        this.index = index;
    }

    @Override
    public void run() {
        AppMethodBeat.i(45441);
        // Example: with itemHeight 40 and lastScrollY 130, the offset is 10 and total is 3. The
        // view scrolls to 120 and selects offsetCount + 3.
        this.parent.view.smoothScrollTo(0, this.parent.view.lastScrollY - this.offset);
        this.parent.view.selectedIndex = this.parent.view.offsetCount + this.index;
        this.parent.view.onSelectedChanged();
        AppMethodBeat.o(45441);
    }

}
