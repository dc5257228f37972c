/*
 * Click handler that calls the fragment's prepareLocate, ignoring clicks that UiUtils.isFastClick
 * reports as rapid repeats.
 */
package com.velsanix.map.fragment;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class DebouncedClickListener implements View.OnClickListener {
    final DXIndoorSelectPointDirectViewFragment fragment;

    DebouncedClickListener(DXIndoorSelectPointDirectViewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        AppMethodBeat.i(9795);
        // A click that comes too soon after the last one returns without starting a locate.
        if(UiUtils.isFastClick()) {
            AppMethodBeat.o(9795);
            return;
        }
        fragment.prepareLocate();
        AppMethodBeat.o(9795);
    }
}
