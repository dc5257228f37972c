/*
 * Forwards a click on a result row's third action to the adapter's item action listener as a
 * confirm request for that row.
 */
package com.velsanix.map.views;

import android.view.View;
import android.widget.LinearLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

class ResultRowThirdActionClickListener implements View.OnClickListener {
    final DXResultItemListViewAdapter.ViewHolder holder;

    ResultRowThirdActionClickListener(DXResultItemListViewAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(12912);
        // The row position is stored as the clicked layout's tag
        int i = Integer.parseInt(String.valueOf(((LinearLayout) v).getTag()));
        // For example, a layout tagged "3" leads to onConfirm(3); if no listener is set, nothing
        // is called.
        if (this.holder.adapter.itemActionListener != null) {
            this.holder.adapter.itemActionListener.onConfirm(i);
        }
        AppMethodBeat.o(12912);
    }
}
