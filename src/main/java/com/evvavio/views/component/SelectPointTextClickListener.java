/*
 * On click, reads an index from the clicked TextView's tag and passes it to the
 * DXSelectPointResultAdapter's listener as onPointNavigate.
 */
package com.evvavio.views.component;

import android.view.View;
import android.widget.TextView;

import com.branoro.agent.trace.core.AppMethodBeat;

class SelectPointTextClickListener implements View.OnClickListener {

    SelectPointTextClickListener(final DXSelectPointResultAdapter adapter){
        this.adapter = adapter;
    }

    final DXSelectPointResultAdapter adapter;

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44632);
        // Parsing happens before the listener check, so a non-numeric tag throws
        // NumberFormatException even when no listener is set.
        final int index = Integer.parseInt(String.valueOf(((TextView) v).getTag()));
        if(null != this.adapter.listener){
            this.adapter.listener.onPointNavigate(index);
        }
        AppMethodBeat.o(44632);
    }

}
