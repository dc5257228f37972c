/*
 * Forwards a click on a result row's second action to the adapter's item action listener as a
 * detail request for the row position taken from the clicked layout.
 */
package com.velsanix.map.views;

import android.view.View;
import android.widget.LinearLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

class ResultRowSecondActionClickListener implements View.OnClickListener {
    final DXResultItemListViewAdapter.ViewHolder holder;

    ResultRowSecondActionClickListener(DXResultItemListViewAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(12847);
        // The row position is stored as the clicked layout's tag
        int i = Integer.parseInt(String.valueOf(((LinearLayout) v).getTag()));
        // This line is reached only if the tag's string form parsed as an integer; a null or
        // non-numeric tag throws NumberFormatException.
        if (this.holder.adapter.itemActionListener != null) {
            this.holder.adapter.itemActionListener.onDetail(i);
        }
        AppMethodBeat.o(12847);
    }
}
