/*
 * On click, reads an index from the clicked LinearLayout's tag and passes it to the
 * DXSelectPointResultAdapter's listener as onPointSelected.
 */
package com.evvavio.views.component;

import android.view.View;
import android.widget.LinearLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

class SelectPointItemClickListener implements View.OnClickListener {

    SelectPointItemClickListener(final DXSelectPointResultAdapter adapter){
        this.adapter = adapter;
    }

    final DXSelectPointResultAdapter adapter;

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44626);
        // The tag is turned into a string and parsed, so an Integer or a numeric String both work.
        // A null tag becomes "null" and throws NumberFormatException.
        final int index = Integer.parseInt(String.valueOf(((LinearLayout) v).getTag()));
        if(null != this.adapter.listener){
            this.adapter.listener.onPointSelected(index);
        }
        AppMethodBeat.o(44626);
    }

}
