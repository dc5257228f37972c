/*
 * Caches the views of a contact row: the avatar image, the title and subtitle texts and four plain
 * views, all looked up in the constructor. res_layout names the layout whose ids these lookups
 * expect, so the code that inflates rows can take the layout from the holder.
 */
package com.branoro.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Depiction :联系人
 */
public class ContactItemHolder extends RecyclerView.ViewHolder {

    /**
     * Static, so every holder shares it, and not final, so whatever layout it holds at inflate
     * time must contain every id looked up here.
     */
    public static int res_layout = R.layout.view_contact_list_item;

    /**
     * 店员头像
     */
    public ImageView head_image;
    /**
     * 店员姓名
     */
    public TextView contact_title;
    /**
     * 店员职务
     */
    public TextView contact_subtitle;
    /**
     * 店员聊天
     */
    public View contact_chat;
    /**
     * 店员电话
     */
    public View contact_tel;
    public View container;
    public View contact_action;
    public ContactItemHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(94361);
        head_image = (ImageView) itemView.findViewById(R.id.head_image);
        contact_title = (TextView) itemView.findViewById(R.id.contact_title);
        contact_subtitle = (TextView) itemView.findViewById(R.id.contact_subtitle);
        contact_chat = itemView.findViewById(R.id.contact_chat);
        contact_tel = itemView.findViewById(R.id.contact_tel);
        contact_action = itemView.findViewById(R.id.contact_action);
        // container's id comes from a different module's R class than the other ids.
        container = itemView.findViewById(com.branoro.news.R.id.container);
        AppMethodBeat.o(94361);
    }
}
