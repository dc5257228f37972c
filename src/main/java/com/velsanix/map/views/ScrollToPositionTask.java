/*
 * Holds a list position and, when run from the list's message queue, smoothly scrolls the owner's
 * ListView to it.
 */
package com.velsanix.map.views;

import com.branoro.agent.trace.core.AppMethodBeat;

class ScrollToPositionTask implements Runnable {
   final DXResultItemListView view;
   final int position;

   ScrollToPositionTask(DXResultItemListView v, int p) {
      view = v;
      position = p;
   }

   @Override public void run() {
      AppMethodBeat.i(12565);
      view.listView.smoothScrollToPosition(position);
      AppMethodBeat.o(12565);
   }
}
