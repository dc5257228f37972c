/*
 * Forwards a click to the owning DXSearchViewBDList's listener as onLocationClick and skips the
 * call when no listener is set. The field is read on each click, so it can be assigned later.
 */
package com.evvavio.views.component;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class BDListSecondClickListener implements View.OnClickListener {

    final DXSearchViewBDList bdList;

    BDListSecondClickListener(final DXSearchViewBDList bdList){
        this.bdList = bdList;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44577);
        if(null != this.bdList.listener){
            this.bdList.listener.onLocationClick();
        }
        AppMethodBeat.o(44577);
    }

}
