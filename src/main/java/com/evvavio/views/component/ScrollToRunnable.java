/*
 * Runnable that smooth-scrolls an IndoorFloorSwitchView to y equal to itemHeight times position;
 * for example, position 3 with itemHeight 50 scrolls to y 150.
 */
package com.evvavio.views.component;

import com.branoro.agent.trace.core.AppMethodBeat;

class ScrollToRunnable implements Runnable {
    final IndoorFloorSwitchView floorSwitchView;
    final int position;

    ScrollToRunnable(IndoorFloorSwitchView indoorFloorSwitchView, int i) {
        this.floorSwitchView = indoorFloorSwitchView;
        this.position = i;
    }

    @Override
    public void run() {
        AppMethodBeat.i(45499);
        this.floorSwitchView.smoothScrollTo(0, this.floorSwitchView.itemHeight * this.position);
        AppMethodBeat.o(45499);
    }
}
