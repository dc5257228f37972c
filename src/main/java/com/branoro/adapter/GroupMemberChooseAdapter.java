/*
 * Shows chosen users as RecyclerView rows with an avatar, a display name and a delete marker, and
 * reports row clicks by adapter position. The first time a user is bound, its display name comes
 * from OrganizationUserDao and is then cached in maps, keyed by the UserIdentifierInfo. Users that
 * are not found fall back to their account string. setData and clearData change the row list
 * without notifying, so callers refresh the RecyclerView after them.
 */
package com.branoro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.im.api.model.UserIdentifierInfo;
import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.glide.GlideUtil;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.model.OrganizationUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberChooseAdapter extends RecyclerView.Adapter {

    private List<UserIdentifierInfo> mDatas;
    /**
     * Caches looked-up organization users. Neither setData nor clearData empties it, so entries
     * outlive the rows that created them.
     */
    private Map<UserIdentifierInfo, OrganizationUser> maps;
    Context context;
    private OnItemClickListener onItemClickListener;

    public GroupMemberChooseAdapter(Context context) {
        AppMethodBeat.i(49728);
        this.context = context;
        this.mDatas = new ArrayList<>();
        this.maps = new HashMap<>();
        AppMethodBeat.o(49728);
    }

    /**
     * The list is cleared first, so a null collection leaves it empty.
     */
    public void setData(Collection<UserIdentifierInfo> users) {
        AppMethodBeat.i(49729);
        mDatas.clear();
        if (users != null) {
            mDatas.addAll(users);
        }
        AppMethodBeat.o(49729);
    }

    public void clearData() {
        AppMethodBeat.i(49730);
        mDatas.clear();
        AppMethodBeat.o(49730);
    }

    /**
     * Returns the live backing list, so changes made through it alter the rows directly.
     */
    public List<UserIdentifierInfo> getDatas() {
        return mDatas;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(49732);
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chooser_item, parent, false);
        ViewHolder holder = new ViewHolder(root);
        AppMethodBeat.o(49732);
        return holder;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(49735);
        int size = mDatas.size();
        AppMethodBeat.o(49735);
        return size;
    }

    public void onBindViewHolder(final ViewHolder holder, int position) {
        AppMethodBeat.i(49734);
        UserIdentifierInfo item = mDatas.get(position);
        if (item != null) {
            try {
                // Only successful lookups are cached, so a user missing from the DAO is searched
                // again on every bind.
                if (!maps.containsKey(item)) {
                    BaseOrganizationUser baseuser = OrganizationUserDao.getInstance().searchUserByUid(item.getAccount(), item.getAppKey());
                    if (baseuser != null) {
                        ((Map) maps).put(item, baseuser);
                        holder.name_tv.setText(baseuser.getCn());
                    } else {
                        holder.name_tv.setText(item.getAccount());
                    }
                } else {
                    OrganizationUser baseuser = maps.get(item);
                    holder.name_tv.setText(baseuser != null ? baseuser.getCn() : item.getAccount());
                }
            } catch (Exception e) {
                MLog.e(e);
                holder.name_tv.setText(item.getAccount());
            }
            // The delete marker's visibility is set in both directions because recycled holders
            // keep their last state.
            if (item.isCanDelete()) {
                holder.del.setVisibility(View.VISIBLE);
            } else {
                holder.del.setVisibility(View.GONE);
            }
            // The avatar is drawn from the account string for every non-null item, whether or not
            // a name was found.
            GlideUtil.createContactHead(holder.icon_iv, item.getAccount());
        }
        AppMethodBeat.o(49734);
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(49738);
        GroupMemberChooseAdapter.ViewHolder vh = createItemHolder(parent, viewType);
        AppMethodBeat.o(49738);
        return vh;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(49737);
        onBindViewHolder((ViewHolder) holder, position);
        AppMethodBeat.o(49737);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_iv;
        View del;
        TextView name_tv;

        public ViewHolder(View convertView) {
            super(convertView);
            AppMethodBeat.i(123379);
            icon_iv = (ImageView) convertView.findViewById(com.branoro.wrap.R.id.icon_iv);
            name_tv = (TextView) convertView.findViewById(com.branoro.wrap.R.id.name_tv);
            del = convertView.findViewById(R.id.del);
            // Each holder registers its click listener once, at creation, rather than on every
            // bind.
            convertView.setOnClickListener(view -> {
                AppMethodBeat.i(123380);
                if (onItemClickListener != null) {
                    // getPosition supplies the holder's position. onItemClickListener is read at
                    // click time, so it can be set after holders exist.
                    onItemClickListener.onItemClick(view, getPosition());
                }
                AppMethodBeat.o(123380);
            });
            AppMethodBeat.o(123379);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
