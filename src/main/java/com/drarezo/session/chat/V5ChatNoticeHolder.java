package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.connect.R;

/**
 * A centred notice row of the chat (recall, group changes, tips): its date line and its text.
 */
public class V5ChatNoticeHolder extends RecyclerView.ViewHolder {
    public TextView datetime;
    public TextView text;

    V5ChatNoticeHolder(View itemView) {
        super(itemView);
        datetime = itemView.findViewById(R.id.datetime);
        text = itemView.findViewById(R.id.text);
    }
}
