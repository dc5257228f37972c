/*
 * Holds the title text view of a list row, found once when the holder is created so binding can
 * skip the lookup.
 */
package com.branoro.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import com.branoro.agent.trace.core.AppMethodBeat;

public class AppListStickyHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public AppListStickyHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(72759);
        title = (TextView) itemView.findViewById(R.id.title);
        AppMethodBeat.o(72759);
    }
}
