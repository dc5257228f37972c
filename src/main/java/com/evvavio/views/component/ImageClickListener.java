/*
 * Turns a tap on a result image into onPointSelected on the adapter's action handler, using the
 * ImageView's tag as the item index. The tag's text must be a decimal integer, or Integer.parseInt
 * throws.
 */
package com.evvavio.views.component;

import android.view.View;
import android.widget.ImageView;

import com.branoro.agent.trace.core.AppMethodBeat;

class ImageClickListener implements View.OnClickListener {
    final DXSearchResultAdapter.ItemViewHolder holder;

    ImageClickListener(DXSearchResultAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44309);
        String tag = String.valueOf(((ImageView) v).getTag());
        int index = Integer.parseInt(tag);
        if (holder.adapter.actionHandler != null)
            holder.adapter.actionHandler.onPointSelected(index);
        AppMethodBeat.o(44309);
    }
}
