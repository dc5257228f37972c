package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.connect.R;

/**
 * A group bulletin row of the chat: date line, bulletin text, who posted it and, for the sender,
 * its read state.
 */
public class V5ChatGroupBulletinHolder extends RecyclerView.ViewHolder {
    public TextView datetime;
    public TextView text;
    public TextView from;
    public TextView messageReadState;

    V5ChatGroupBulletinHolder(View itemView) {
        super(itemView);
        datetime = itemView.findViewById(R.id.datetime);
        text = itemView.findViewById(R.id.text);
        from = itemView.findViewById(R.id.from);
        messageReadState = itemView.findViewById(R.id.message_read_state);
    }
}
