/*
 * Lists group members as read-only rows with an avatar, name, position and role badge. setList
 * supplies the list, which is read at bind time. Each bind hides the selection box, picks the
 * owner or admin badge, fills in the text and sets a fixed right margin on the action area. The
 * context given to the constructor is used for inflation, colours and dp conversion.
 */
package com.drarezo.session.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.im.api.model.Member;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.model.GroupMemberSortModel;

import java.util.List;

public class GroupManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This stays null until setList is called, and the adapter reports no rows until then. setList
     * only swaps the reference, so the caller must ask for a refresh afterwards.
     */
    private List<GroupMemberSortModel> list;
    private Context context;

    public GroupManagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyHolder holder = (MyHolder) viewHolder;
        // The box is hidden on every bind, so a recycled row never shows it.
        holder.checkbox.setVisibility(View.GONE);
        GroupMemberSortModel item = list.get(position);
        Member member = item.getMember();
        GlideUtil.createContactHead(holder.icon_iv, member.getAccount());
        // Owner is tested before manager, so a member flagged as both gets the owner badge. Every
        // branch sets the badge's visibility, so a recycled row never keeps a stale badge.
        if (member.isOwner()) {
            holder.note_tv.setBackgroundResource(R.drawable.shape_orange_round);
            holder.note_tv.setText(R.string.member_type_owner);
            holder.note_tv.setVisibility(View.VISIBLE);
            holder.note_tv.setTextColor(ContextCompat.getColor(context, com.branoro.news.R.color.Y06));
        } else if (member.isManager()) {
            holder.note_tv.setBackgroundResource(R.drawable.shape_green_round);
            holder.note_tv.setText(R.string.member_type_admin);
            holder.note_tv.setVisibility(View.VISIBLE);
            holder.note_tv.setTextColor(ContextCompat.getColor(context, com.branoro.news.R.color.G06));
        } else {
            holder.note_tv.setVisibility(View.GONE);
        }

        holder.name_tv.setText(item.getSortModel().getName());
        holder.subtitle_tv.setText(item.getSortModel().getPositionName());
        // The cast requires the action area's parent to be a RelativeLayout. The 15dp margin is
        // converted to pixels for the current screen density.
        RelativeLayout.LayoutParams paramsActionSelect = (RelativeLayout.LayoutParams) holder.actionLayout.getLayoutParams();
        paramsActionSelect.rightMargin = SizeUtils.dp2px(context, 15f);
        holder.actionLayout.setLayoutParams(paramsActionSelect);
    }

    public MyHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_group_member_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setList(List<GroupMemberSortModel> list) {
        this.list = list;
    }

    /**
     * Views are looked up by id once per holder, so each bind only sets content.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        TextView subtitle_tv;
        ImageView icon_iv;
        LinearLayout right_ll;
        McCheckBox checkbox;
        TextView note_tv;
        TextView set_admin, delete_member;
        View member_layout;
        LinearLayout actionLayout;

        public MyHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(com.branoro.wrap.R.id.name_tv);
            subtitle_tv = itemView.findViewById(R.id.subtitle_tv);
            icon_iv = itemView.findViewById(com.branoro.wrap.R.id.icon_iv);
            checkbox = itemView.findViewById(com.daasuu.bl.R.id.checkbox);
            note_tv = itemView.findViewById(R.id.note_tv);
            right_ll = itemView.findViewById(R.id.item_right_ll);
            delete_member = itemView.findViewById(R.id.delete_member);
            set_admin = itemView.findViewById(R.id.set_admin);
            member_layout = itemView.findViewById(R.id.member_layout);
            actionLayout = itemView.findViewById(R.id.action_layout);
        }
    }
}
