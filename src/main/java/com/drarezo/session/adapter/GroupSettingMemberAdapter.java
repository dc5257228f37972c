/*
 * Shows a group's members as avatar tiles, with an optional trailing add tile. setData fills one
 * list and can append a null entry, and getItemViewType turns any null entry into the add type.
 * Binding wires throttled clicks to either onItemClick or onMoreClick. Both types share one layout
 * and holder, differing only in what is drawn and which callback fires.
 */
package com.drarezo.session.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.im.api.model.Member;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.AvChatUtil;
import com.branoro.widget.itemtouch.ItemTouchHelperViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GroupSettingMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Created lazily by getData, so it is never null once read. A null element marks the add tile.
     */
    private List<Member> list;
    private OnItemClick onItemClick;

    private static final int TYPE_MODULE = 0;
    private static final int TYPE_MORE = 1;

    public GroupSettingMemberAdapter(Context context) {
        this.context = context;
    }

    private List<Member> getData() {
        AppMethodBeat.i(58820);
        if (list == null) {
            list = new ArrayList<>();
        }
        AppMethodBeat.o(58820);
        return list;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(58822);
        int count = getData().size();
        AppMethodBeat.o(58822);
        return count;
    }

    /**
     * The type comes from the element, not its position. Any null entry, including one passed in
     * newList, binds as the add tile.
     */
    @Override
    public int getItemViewType(int position) {
        AppMethodBeat.i(58815);
        int type;
        if (getData().get(position) == null) {
            type = TYPE_MORE;
        } else {
            type = TYPE_MODULE;
        }
        AppMethodBeat.o(58815);
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(58818);
        if(holder.getItemViewType() == TYPE_MODULE){
            MyHolder myHolder = (MyHolder) holder;
            final Member item = getData().get(position);
            // Member tiles get a small icon for the member's account app next to the avatar.
            String app=item.getAccountApp();
            AvChatUtil.otherAppUserIcon(myHolder.link_app_img,app);
            GlideUtil.createContactHead(myHolder.icon_iv, item.getAccount());
            // RxBinding click stream throttled to the first tap in each 500 ms window, so a double
            // tap fires once. The position passed on is the one captured at bind time.
            RxView.clicks(myHolder.itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        AppMethodBeat.i(58830);
                        if (onItemClick != null) {
                            onItemClick.onItemClick(item, position);
                        }
                        AppMethodBeat.o(58830);
                    });
        }else if(holder.getItemViewType() == TYPE_MORE){
            MyHolder myHolder = (MyHolder) holder;
            // The add tile draws a fixed drawable in the avatar slot.
            GlideUtil.loadFromResId(myHolder.icon_iv,R.drawable.p_session_group_setting_add);

            RxView.clicks(myHolder.itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        AppMethodBeat.i(58827);
                        if (onItemClick != null) {
                            onItemClick.onMoreClick();
                        }
                        AppMethodBeat.o(58827);
                    });

        }
        AppMethodBeat.o(58818);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(58813);
        // Both view types use the same layout, and viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.p_session_group_setting_member_item, parent, false);
        MyHolder holder = new MyHolder(view);
        AppMethodBeat.o(58813);
        return holder;
    }

    /**
     * Replaces the contents in place: it clears the list, copies newList when non-empty, then
     * appends the null add marker if showAdd is set. For example, two members with showAdd give
     * three entries, with positions 0–1 as members and 2 as the add tile. It does not notify the
     * RecyclerView itself.
     */
    public void setData(List<Member> newList,boolean showAdd) {
        AppMethodBeat.i(58824);
        getData().clear();
        if (newList != null && !newList.isEmpty()) {
            getData().addAll(newList);
        }
        if(showAdd){
            getData().add(null);
        }
        AppMethodBeat.o(58824);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Tile holder that also reacts to drag selection. Selected tiles turn light gray, and clearing
     * restores the list item selector background.
     */
    private class MyHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        public AppCompatImageView icon_iv;
        public ImageView link_app_img;
        public MyHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(57650);
            icon_iv = itemView.findViewById(com.branoro.wrap.R.id.icon_iv);
            link_app_img = itemView.findViewById(R.id.link_app_img);
            AppMethodBeat.o(57650);
        }

        @Override
        public void onItemSelected() {
            AppMethodBeat.i(57652);
            itemView.setBackgroundColor(Color.LTGRAY);
            AppMethodBeat.o(57652);
        }

        @Override
        public void onItemClear() {
            AppMethodBeat.i(57653);
            itemView.setBackgroundResource(com.branoro.news.R.drawable.selector_list_item);
            AppMethodBeat.o(57653);
        }
    }

    /**
     * onItemClick receives the member and its bind-time position, and onMoreClick fires from the
     * add tile.
     */
    public interface OnItemClick {
        void onItemClick(Member item, int position);

        void onMoreClick();
    }
}
