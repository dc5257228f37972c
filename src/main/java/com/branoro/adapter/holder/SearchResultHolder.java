/*
 * Uses the whole row view as its label, so the row layout's root must be a TextView or the cast
 * fails.
 */
package com.branoro.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;

public class SearchResultHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public SearchResultHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(55501);
        label = (TextView) itemView;
        AppMethodBeat.o(55501);
    }
}
