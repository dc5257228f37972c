/*
 * Row holder for group notices that looks up each of its views once, by id, when it is created, so
 * binding code can reach them through public fields. findViewById returns null for an id the
 * inflated layout lacks, so a field stays null when its view is absent.
 */
package com.drarezo.session.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class GroupNoticeHolder extends RecyclerView.ViewHolder {

    public TextView tv_notice_time, tv_notice_name, tv_notice_position, tv_notice_action, tv_notice_reject, tv_notice_accept, tv_action;
    public ImageView img_notice_head;
    public View view_operation;
    public View item_content;
    /**
     * Same object as itemView, kept under a separate public name.
     */
    public View convertView;

    public GroupNoticeHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(124692);
        convertView = itemView;
        item_content = itemView.findViewById(R.id.item_content);
        tv_notice_time = itemView.findViewById(R.id.tv_notice_time);
        img_notice_head = itemView.findViewById(R.id.img_notice_head);
        tv_notice_name = itemView.findViewById(R.id.tv_notice_name);
        tv_notice_position = itemView.findViewById(R.id.tv_notice_position);
        tv_notice_action = itemView.findViewById(R.id.tv_notice_action);
        tv_notice_reject = itemView.findViewById(R.id.tv_notice_reject);
        tv_notice_accept = itemView.findViewById(R.id.tv_notice_accept);
        tv_action = itemView.findViewById(R.id.tv_action);
        view_operation = itemView.findViewById(R.id.view_operation);
        AppMethodBeat.o(124692);
    }

}
