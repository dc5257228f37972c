/*
 * Forwards a click on a result row's first action to the adapter's item action listener as a
 * locate request for that row's position.
 */
package com.velsanix.map.views;

import android.view.View;
import android.widget.LinearLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

class ResultRowFirstActionClickListener implements View.OnClickListener {
    final DXResultItemListViewAdapter.ViewHolder holder;

    ResultRowFirstActionClickListener(DXResultItemListViewAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(12749);
        // The row position is stored as the clicked layout's tag
        int i = Integer.parseInt(String.valueOf(((LinearLayout) v).getTag()));
        // The listener is looked up through the holder's adapter on each click, so if none is set
        // the click does nothing.
        if (this.holder.adapter.itemActionListener != null) {
            this.holder.adapter.itemActionListener.onLocate(i);
        }
        AppMethodBeat.o(12749);
    }
}
