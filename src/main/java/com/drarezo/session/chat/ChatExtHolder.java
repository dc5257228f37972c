/*
 * View holder that looks up the label and icon views of one chat_add_grid_item row once, so
 * onBindViewHolder can set them directly; the constructor is wrapped in trace calls.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

class ChatExtHolder extends RecyclerView.ViewHolder {
    TextView addItem;
    ImageView icon;

    ChatExtHolder(View view) {
        super(view);
        AppMethodBeat.i(103813);
        addItem = view.findViewById(R.id.tv_chat_add_item);
        // The icon id comes from butterknife's R class, not the connect R used for the label.
        icon = view.findViewById(butterknife.R.id.icon);
        AppMethodBeat.o(103813);
    }
}
