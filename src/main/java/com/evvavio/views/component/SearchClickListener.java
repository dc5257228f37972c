/*
 * Turns each tap into onBack on the DXSearchView's listener, when one is set, with no fast-click
 * filtering.
 */
package com.evvavio.views.component;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class SearchClickListener implements View.OnClickListener {
    final DXSearchView owner;

    SearchClickListener(DXSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44505);
        if (owner.listener != null) owner.listener.onBack();
        AppMethodBeat.o(44505);
    }
}
