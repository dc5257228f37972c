/*
 * Turns a tap on a result row's LinearLayout into onPointDetail on the adapter's action handler.
 * The view's tag, parsed as a decimal int, is the item index; with no handler set the tap is
 * dropped.
 */
package com.evvavio.views.component;

import android.view.View;
import android.widget.LinearLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

class ItemSecondaryClickListener implements View.OnClickListener {
    final DXSearchResultAdapter.ItemViewHolder holder;

    ItemSecondaryClickListener(DXSearchResultAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44321);
        String tag = String.valueOf(((LinearLayout) v).getTag());
        int index = Integer.parseInt(tag);
        if (holder.adapter.actionHandler != null)
            holder.adapter.actionHandler.onPointDetail(index);
        AppMethodBeat.o(44321);
    }
}
