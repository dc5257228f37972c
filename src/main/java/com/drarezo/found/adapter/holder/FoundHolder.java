/*
 * Keeps the child views of one RecyclerView row so they are looked up once, when the holder is
 * created, and reused on every bind. setStart switches between two header variants so that exactly
 * one is shown and the other is removed from layout.
 */
package com.drarezo.found.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class FoundHolder extends RecyclerView.ViewHolder {

    public View found_layout;
    public ImageView iv_found;
    public TextView tv_found;

    public View headerStart;
    public View headerNotStart;

    public TextView tv_count;

    public FoundHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(34733);
        found_layout = itemView.findViewById(R.id.found_layout);
        iv_found = itemView.findViewById(R.id.iv_found);
        tv_found = itemView.findViewById(R.id.tv_found);
        headerStart = itemView.findViewById(R.id.head_start);
        headerNotStart = itemView.findViewById(R.id.head_not_start);
        tv_count=itemView.findViewById(R.id.task_count_tv);
        AppMethodBeat.o(34733);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden header takes no space; true shows head_start,
     * false shows head_not_start.
     */
    public void setStart(boolean isStart) {
        AppMethodBeat.i(34738);
        headerNotStart.setVisibility(isStart ? View.GONE : View.VISIBLE);
        headerStart.setVisibility(isStart ? View.VISIBLE : View.GONE);
        AppMethodBeat.o(34738);
    }
}
