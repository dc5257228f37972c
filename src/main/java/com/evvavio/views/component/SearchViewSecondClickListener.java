/*
 * Forwards a click to the DXSearchView's listener as onVoice and does nothing when no listener is
 * set.
 */
package com.evvavio.views.component;

import android.view.View;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

class SearchViewSecondClickListener implements View.OnClickListener {

    SearchViewSecondClickListener(final DXSearchView searchView){
        this.searchView = searchView;
    }

    final DXSearchView searchView;

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44535);
        // Any Throwable thrown by the voice callback is logged and not rethrown, so the tracing
        // pair still closes.
        try {
            if(null != this.searchView.listener){
                this.searchView.listener.onVoice();
            }
        } catch (Throwable e) {
            hglog.d(e);
        }
        AppMethodBeat.o(44535);
    }

}
