/*
 * Shows one group of chosen entries as a RecyclerView list in which position 0 is always a title
 * row and each later position maps to the selection list shifted by one. The title shows a count
 * and turns an arrow, and collapsing hides every item row by reporting a count of 1. clear and
 * removeItem change the list and send matching change notices, while the title count is refreshed
 * through a payload that rewrites only its text. Clicks on the title, an avatar or a remove button
 * go to an outside listener; a click never changes collapse or the list inside the adapter.
 */
package com.drarezo.contacts.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarezo.contacts.R;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.RotateUtil;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;

import java.util.List;

public class SelectedGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TITLE doubles as the adapter position of the title row, which is always 0.
     */
    public static final int TITLE = 0;
    public static final int ITEM = 1;
    private OnItemClickListener mOnItemClickListener;
    /**
     * False by default, so items show until setCollapse(true); getItemCount, clear and removeItem
     * all check it so that notices match the rows actually shown.
     */
    private boolean collapse;
    private List<SelectedItem> selectedList;
    /**
     * Sent with title updates so the partial bind rewrites only the count text instead of
     * rebinding the whole row.
     */
    private final int TITLE_COUNT_PAYLOAD = 1;
    /**
     * Picks the title format: 0 uses the user count text, 2 the group count text, and any other
     * value leaves the title text as it is.
     */
    private int groupId;
    private ChooseEnv env;

    /**
     * The list is stored as given, not copied, so clear and removeItem change the caller's list
     * too.
     */
    public SelectedGroupAdapter(int groupId, List<SelectedItem> selectedItemSet, @NonNull ChooseEnv env) {
        this.groupId = groupId;
        selectedList = selectedItemSet;
        this.env = env;

    }

    /**
     * Empties the selection. When original picks may not be removed and some exist, they are put
     * back and the whole list is refreshed in full. Otherwise, with 3 items expanded, positions 1
     * to 3 are reported removed and the title is rebound in full. An already empty list sends no
     * notice.
     */
    public void clear() {
        AppMethodBeat.i(108266);
        int oldLen = selectedList.size();
        if (oldLen > 0) {
            selectedList.clear();
            if (!env.canRemoveOrigin() && env.getOriginalSelectedItemSet() != null && env.getOriginalSelectedItemSet().size() > 0) {
                selectedList.addAll(env.getOriginalSelectedItemSet());
                notifyDataSetChanged();
            } else {
                // When collapsed the item rows are not shown, so reporting their removal would
                // make RecyclerView's count disagree with getItemCount.
                if (!collapse) {
                    notifyItemRangeRemoved(1, oldLen);
                }
                notifyItemChanged(TITLE);
            }
        }
        AppMethodBeat.o(108266);
    }

    /**
     * Adapter positions are offset by the title, so position 1 is list index 0; callers must pass
     * a position of 1 or more.
     */
    public SelectedItem getItem(int position) {
        AppMethodBeat.i(108259);
        SelectedItem selectedItem = selectedList.get(position - 1);
        AppMethodBeat.o(108259);
        return selectedItem;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(108258);
        // The title row is always counted; with 4 selected items this gives 5 when expanded and 1
        // when collapsed.
        int count = 1;
        if (!collapse)
            count += selectedList.size();

        AppMethodBeat.o(108258);
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        AppMethodBeat.i(108256);
        // An empty payload list means a full rebind, which also reattaches the title click
        // listener.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The count payload only rewrites the title text and leaves its click listener in
            // place. The count is the list size, so the title row is not counted. A groupId other
            // than 0 or 2 keeps the old text.
            if (((int) payloads.get(0) == TITLE_COUNT_PAYLOAD) && holder instanceof TitleHolder) {
                TitleHolder titleHolder = (TitleHolder) holder;
                switch (groupId) {
                    case 0:
                        titleHolder.title.setText(titleHolder.title.getContext().getString(com.branoro.connect.R.string.p_contacts_selected_user_format, selectedList.size()));
                        break;
                    case 2:
                        titleHolder.title.setText(titleHolder.title.getContext().getString(com.branoro.connect.R.string.p_contacts_selected_group_format, selectedList.size()));
                        break;
                }
            }
        }
        AppMethodBeat.o(108256);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(108255);
        // Only TITLE gets the title layout; every other view type value gets an item row.
        switch (viewType) {
            case TITLE:
                TitleHolder titleHolder = new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(com.branoro.connect.R.layout.p_contacts_recycle_item_selected_group_title, parent, false));
                AppMethodBeat.o(108255);
                return titleHolder;
            default:
                ItemHolder itemHolder = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(com.branoro.connect.R.layout.p_contacts_recylce_item_selected_contact, parent, false));
                AppMethodBeat.o(108255);
                return itemHolder;
        }

    }

    /**
     * Removes the first list element equal to item and does nothing if none is found. With the
     * element at index 2, the removed row is adapter position 3 because the title sits at 0. The
     * title is refreshed with the payload so its count drops even while collapsed.
     */
    public void removeItem(SelectedItem item) {
        AppMethodBeat.i(108263);
        int index = selectedList.indexOf(item);
        if (index != -1) {
            selectedList.remove(index);
            if (!collapse) {
                notifyItemRemoved(index + 1);
            }
            notifyItemChanged(TITLE, TITLE_COUNT_PAYLOAD);
        }
        AppMethodBeat.o(108263);
    }

    public void setCollapse(boolean collapse) {
        AppMethodBeat.i(108261);
        // Acting only on a real change keeps the insert and remove notices from being sent twice
        // for the same rows.
        if (this.collapse != collapse) {
            this.collapse = collapse;
            if (collapse) {
                // The range starts at 1 to skip the title; with 3 items, positions 1 to 3 are
                // hidden or shown.
                notifyItemRangeRemoved(1, selectedList.size());
            } else {
                notifyItemRangeInserted(1, selectedList.size());
            }
        }
        AppMethodBeat.o(108261);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(108257);
        if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            switch (groupId) {
                case 0:
                    titleHolder.title.setText(titleHolder.title.getContext().getString(com.branoro.connect.R.string.p_contacts_selected_user_format, selectedList.size()));
                    break;
                case 2:
                    titleHolder.title.setText(titleHolder.title.getContext().getString(com.branoro.connect.R.string.p_contacts_selected_group_format, selectedList.size()));
                    break;
            }
            // The arrow turns from 180 to 0 when collapsed and from 0 to 180 when expanded. The
            // listener receives the opposite of the current state as the wanted one; collapse
            // itself only changes when setCollapse is called, which this handler does not do.
            titleHolder.itemView.setOnClickListener(v -> {
                AppMethodBeat.i(108272);
                if (collapse) {
                    RotateUtil.rotate(titleHolder.arrow, 180f, 0f);
                } else {
                    RotateUtil.rotate(titleHolder.arrow, 0f, 180f);
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTitleClick(this, groupId, !collapse);
                }
                AppMethodBeat.o(108272);
            });
        } else {
            ItemHolder viewHolder = (ItemHolder) holder;
            SelectedItem selectedItem = getItem(position);
            // The item's own name is shown first; the file-transfer branch, or a cache hit once
            // the avatar loads, may replace it.
            viewHolder.name.setText(selectedItem.name());
            if (selectedItem instanceof UserSelectedItem || ((selectedItem instanceof SessionSelectedItem) && selectedItem.isUser())
            ) {
                // A user item whose avatar key string equals MucSdk.uid() gets the file-transfer
                // icon and label, but only when env supports file transfer.
                if (env.supportFileTransfer() && TextUtils.equals(selectedItem.avatarKey().toString(), MucSdk.uid())) {
                    viewHolder.avatar.setImageResource((com.branoro.connect.R.drawable.p_contacts_file_transfer_icon));
                    viewHolder.name.setText(com.branoro.connect.R.string.p_contacts_file_transfer);
                } else {
                    GlideUtil.createContactHead(viewHolder.avatar, selectedItem.avatarKey().toString(), selectedItem.appkey(), true, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on with its own failure handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            AppMethodBeat.i(126175);
                            // Once the image is ready, the cached user record, if there is one,
                            // replaces the shown name and is stored on a UserSelectedItem;
                            // returning false lets Glide still place the image.
                            OrganizationUser organizationUser = OrgDaoFactory.getUserDao(viewHolder.itemView.getContext()).getUserFromCache(selectedItem.avatarKey().toString(), selectedItem.appkey());
                            if (organizationUser != null) {
                                if (selectedItem instanceof UserSelectedItem) {
                                    ((UserSelectedItem) selectedItem).setUser(organizationUser);
                                }
                                viewHolder.name.setText(organizationUser.getName());
                            }
                            AppMethodBeat.o(126175);
                            return false;
                        }
                    });
                }
            } else if (selectedItem instanceof GroupSelectedItem || ((selectedItem instanceof SessionSelectedItem) && ((SessionSelectedItem) selectedItem).isGroup())) {
                // For group items the avatar key is expected to be a TeamInfo; any other type
                // makes this cast throw.
                GlideUtil.loadGroupHead(viewHolder.avatar, (TeamInfo) selectedItem.avatarKey());
            } else if (selectedItem instanceof DeptSelectedItem) {
                viewHolder.avatar.setImageResource(com.branoro.connect.R.drawable.wrap_default_group_icon);
            }
            // Original picks that may not be removed hide the remove button; every other row shows
            // it, which also resets a recycled row that had it hidden.
            if (!env.canRemoveOrigin() && env.getOriginalSelectedItemSet() != null && env.getOriginalSelectedItemSet().contains(selectedItem)) {
                viewHolder.removeBtn.setVisibility(View.GONE);
            } else {
                viewHolder.removeBtn.setVisibility(View.VISIBLE);
            }
            // Each bind sets new listeners that capture the item bound at that time, so a recycled
            // row reports its current item.
            viewHolder.removeBtn.setOnClickListener(v -> {
                AppMethodBeat.i(108270);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemRemove(this, viewHolder, selectedItem);
                }
                AppMethodBeat.o(108270);
            });
            viewHolder.avatar.setOnClickListener(v -> {
                AppMethodBeat.i(108268);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, viewHolder, selectedItem);
                }
                AppMethodBeat.o(108268);
            });
        }
        AppMethodBeat.o(108257);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the title, matching the offset of one used by getItem.
        if (position == 0) {
            return TITLE;
        }
        return ITEM;
    }

    /**
     * Receives this adapter's clicks; onTitleClick gets the wanted collapse state, the opposite of
     * the current one.
     */
    public interface OnItemClickListener {
        void onTitleClick(SelectedGroupAdapter adapter, int groupId, boolean collapse);

        void onItemClick(SelectedGroupAdapter adapter, ItemHolder holder, SelectedItem item);

        void onItemRemove(SelectedGroupAdapter adapter, ItemHolder holder, SelectedItem item);
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(com.branoro.wrap.R.id.arrow)
        View arrow;

        public TitleHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(47387);
            ButterKnife.bind(this, itemView);
            // Zeroing the padding after inflation overrides any padding the title layout sets on
            // its root.
            itemView.setPadding(0, 0, 0, 0);
            AppMethodBeat.o(47387);
        }
    }


    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.connect.R.id.name)
        TextView name;
        @BindView(com.branoro.connect.R.id.remove_btn)
        ImageView removeBtn;

        public ItemHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(33227);
            ButterKnife.bind(this, itemView);
            // Rows start with the remove button shown and names wrapping to at most two lines, cut
            // with an ellipsis at the end.
            removeBtn.setVisibility(View.VISIBLE);
            name.setSingleLine(false);
            name.setMaxLines(2);
            name.setEllipsize(TextUtils.TruncateAt.END);
            AppMethodBeat.o(33227);
        }
    }
}
