/*
 * Forwards a click to the owning DXSearchViewBDList's listener as onSearchClick and skips the call
 * when no listener is set. The field is read on each click, so it can be assigned later.
 */
package com.evvavio.views.component;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class BDListFourthClickListener implements View.OnClickListener{

    final DXSearchViewBDList bdList;

    BDListFourthClickListener(final DXSearchViewBDList bdList){
        this.bdList = bdList;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44591);
        if(null != this.bdList.listener){
            this.bdList.listener.onSearchClick();
        }
        AppMethodBeat.o(44591);
    }

}
