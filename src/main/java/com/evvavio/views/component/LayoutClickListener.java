/*
 * Makes a tap on a result row's LinearLayout select that point through onPointSelected on the
 * adapter's action handler. The index comes from the view's tag via Integer.parseInt; without a
 * handler nothing is called.
 */
package com.evvavio.views.component;

import android.view.View;
import android.widget.LinearLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

class LayoutClickListener implements View.OnClickListener {
    final DXSearchResultAdapter.ItemViewHolder holder;

    LayoutClickListener(DXSearchResultAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44317);
        String tag = String.valueOf(((LinearLayout) v).getTag());
        int index = Integer.parseInt(tag);
        if (holder.adapter.actionHandler != null)
            holder.adapter.actionHandler.onPointSelected(index);
        AppMethodBeat.o(44317);
    }
}
