package com.evvavio.views.component;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Forwards a click to the search view's listener as onSearch; does nothing while no listener is
 * set.
 */
class SearchViewFirstClickListener implements View.OnClickListener{

    SearchViewFirstClickListener(DXSearchView searchView){
        this.searchView = searchView;
    }
    
    final DXSearchView searchView;

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44518);
        if(null != this.searchView.listener){
            this.searchView.listener.onSearch();
        }
        AppMethodBeat.o(44518);
    }

}
