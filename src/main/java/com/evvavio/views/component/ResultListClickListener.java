/*
 * On a tap, unless UiUtils reports it as too soon after the last one, calls onReady on the owning
 * DXSearchResultListView's callback if one is set.
 */
package com.evvavio.views.component;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class ResultListClickListener implements View.OnClickListener {
    final DXSearchResultListView owner;

    ResultListClickListener(DXSearchResultListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44416);
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(44416);
            return;
        }

        if (owner.callback != null) owner.callback.onReady();
        AppMethodBeat.o(44416);
    }
}
