/*
 * Forwards a click to the owning DXSearchViewBDList's listener as onBackClick and does nothing
 * when that listener is null. The listener field is read at click time, so it may be set after
 * this object is built.
 */
package com.evvavio.views.component;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class BDListFirstClickListener implements View.OnClickListener {

    final DXSearchViewBDList bdList;

    BDListFirstClickListener(final DXSearchViewBDList bdList){
        this.bdList = bdList;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44576);
        if(null != this.bdList.listener){
            this.bdList.listener.onBackClick();
        }
        AppMethodBeat.o(44576);
    }

}
