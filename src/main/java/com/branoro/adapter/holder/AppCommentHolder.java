/*
 * Holds the time, comment and name text views of a comment row, looked up once when the holder is
 * made. The time id comes from a different module's R class than the other two, and any id missing
 * from the layout leaves its field null.
 */
package com.branoro.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import com.branoro.agent.trace.core.AppMethodBeat;

public class AppCommentHolder extends RecyclerView.ViewHolder {
    public TextView comment;
    public TextView name;
    public TextView time;

    public AppCommentHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(48403);
        time = (TextView) itemView.findViewById(R.id.time);
        comment = (TextView) itemView.findViewById(com.branoro.connect.R.id.comment);
        name = (TextView) itemView.findViewById(com.branoro.connect.R.id.name);
        AppMethodBeat.o(48403);
    }
}
