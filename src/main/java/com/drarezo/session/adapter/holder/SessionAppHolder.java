/*
 * Holder for app rows that changes its background while a touch gesture works on it.
 * onItemSelected paints the row light gray, and onItemClear puts back the list-item selector
 * drawable.
 */
package com.drarezo.session.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.widget.itemtouch.ItemTouchHelperViewHolder;
import com.branoro.wrap.R;

public class SessionAppHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
    public AppCompatImageView icon_iv;
    public TextView name_tv;

    public SessionAppHolder(View itemView) {
        super(itemView);

        AppMethodBeat.i(118630);

        // The cast throws ClassCastException if icon_iv is not an AppCompatImageView in the
        // inflated layout.
        icon_iv = (AppCompatImageView) itemView.findViewById(R.id.icon_iv);
        name_tv = (TextView) itemView.findViewById(R.id.name_tv);

        AppMethodBeat.o(118630);

    }

    @Override
    public void onItemSelected() {
        AppMethodBeat.i(118632);
        itemView.setBackgroundColor(Color.LTGRAY);
        AppMethodBeat.o(118632);
    }

    @Override
    public void onItemClear() {
        AppMethodBeat.i(118633);
        // Restoring the selector drawable replaces the gray color set in onItemSelected.
        itemView.setBackgroundResource(com.branoro.news.R.drawable.selector_list_item);
        AppMethodBeat.o(118633);

    }
}
