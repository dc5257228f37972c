/*
 * Forwards a click to the owning DXSearchViewBDList's listener as onAreaClick and does nothing
 * when it is null. The listener field is read at click time, so a late assignment still takes
 * effect.
 */
package com.evvavio.views.component;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class BDListThirdClickListener implements View.OnClickListener {

    final DXSearchViewBDList bdList;

    BDListThirdClickListener(final DXSearchViewBDList bdList){
        this.bdList = bdList;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44581);
        if(null != this.bdList.listener){
            this.bdList.listener.onAreaClick();
        }
        AppMethodBeat.o(44581);
    }

}
