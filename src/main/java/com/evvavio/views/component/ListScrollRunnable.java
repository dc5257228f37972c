/*
 * A Runnable that smooth-scrolls the DXSharePositionMemberListView's listView to a position fixed
 * at construction, so the scroll can be deferred by posting it.
 */
package com.evvavio.views.component;

import com.branoro.agent.trace.core.AppMethodBeat;

class ListScrollRunnable implements Runnable {

   final DXSharePositionMemberListView view;
   final int position;

   ListScrollRunnable(final DXSharePositionMemberListView view, final int position){
       this.view = view;
       this.position = position;
   }

    @Override
    public void run() {
        AppMethodBeat.i(44764);
        this.view.listView.smoothScrollToPosition(this.position);
        AppMethodBeat.o(44764);
    }

}
