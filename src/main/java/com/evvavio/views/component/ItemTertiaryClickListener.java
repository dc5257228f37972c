/*
 * Sends a tap on a row's LinearLayout to the adapter's action handler as onPointNavigate. The item
 * index is the view's tag parsed with Integer.parseInt, so the tag text must be a decimal number.
 */
package com.evvavio.views.component;

import android.view.View;
import android.widget.LinearLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

class ItemTertiaryClickListener implements View.OnClickListener {
    final DXSearchResultAdapter.ItemViewHolder holder;

    ItemTertiaryClickListener(DXSearchResultAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44332);
        String tag = String.valueOf(((LinearLayout) v).getTag());
        int index = Integer.parseInt(tag);
        if (holder.adapter.actionHandler != null)
            holder.adapter.actionHandler.onPointNavigate(index);
        AppMethodBeat.o(44332);
    }
}
