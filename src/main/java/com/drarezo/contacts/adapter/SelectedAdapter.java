/*
 * Holds the selected users, groups, sessions and departments and shows them in a RecyclerView.
 * They appear either as a horizontal strip that can end in a "more" tile or, under a vertical
 * LinearLayoutManager, as a full list. Two collections are kept in step: selectedItemSet answers
 * membership and counts, and selectedItemList gives each item its adapter position. Add, remove,
 * clear and replaceAll change both and then notify, while onChanged, as an androidx Observer,
 * rebuilds only the list. onBindViewHolder picks the avatar and name by item kind and loads user
 * details asynchronously.
 */
package com.drarezo.contacts.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.transition.Transition;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ResUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.target.UserTarget;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 已选初始空间内容
 */
public class SelectedAdapter extends RecyclerView.Adapter<SelectedAdapter.ViewHolder> implements Observer<Set<SelectedItem>> {

    /**
     * The SelectedItem argument is null when the "more" tile is clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, @Nullable SelectedItem view);
    }


    private ChooseEnv chooseEnv;
    /**
     * Holds the reference passed to the constructor, so changes made here also show in the
     * caller's set.
     */
    private Set<SelectedItem> selectedItemSet;
    /**
     * Same items as selectedItemSet in adapter-position order, used for binding and ids.
     */
    private List<SelectedItem> selectedItemList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Caps the horizontal item count; Integer.MAX_VALUE means no cap.
     */
    private int maxVisibleCount = Integer.MAX_VALUE;
    /**
     * Set only in onAttachedToRecyclerView, so the layout manager's orientation at attach time
     * decides both the item layout and the count.
     */
    private boolean isVertical = false;
    private boolean showFileTransfer;

    private SelectedAdapter() {
        AppMethodBeat.i(53780);
        this.selectedItemList = new ArrayList<>();
        // Stable ids come from getItemId, which hashes each item's uniqueKey.
        setHasStableIds(true);
        AppMethodBeat.o(53780);
    }

    public SelectedAdapter(Set<SelectedItem> selectedItemSet) {
        this();
        AppMethodBeat.i(53781);
        if (selectedItemSet != null) {
            this.selectedItemList.addAll(selectedItemSet);
            this.selectedItemSet=selectedItemSet;
        }
        AppMethodBeat.o(53781);
    }

    public SelectedAdapter(ChooseEnv chooseEnv, Set<SelectedItem> selectedItemSet) {
        this();
        AppMethodBeat.i(53782);
        this.chooseEnv=chooseEnv;
        if (selectedItemSet != null) {
            this.selectedItemList.addAll(selectedItemSet);
            this.selectedItemSet=selectedItemSet;
        }else{
            // A null set becomes an empty LinkedHashSet, which keeps insertion order.
            this.selectedItemSet=new LinkedHashSet<>();
        }
        AppMethodBeat.o(53782);
    }

    public SelectedAdapter(Set<SelectedItem> selectedItemSet, int maxVisibleCount) {
        this(selectedItemSet);
        this.maxVisibleCount = maxVisibleCount;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        AppMethodBeat.i(53783);
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            isVertical = layoutManager.getOrientation()==LinearLayoutManager.VERTICAL;
        }
        AppMethodBeat.o(53783);
    }

    public void addSelectedItem(SelectedItem selectedItem) {
        AppMethodBeat.i(53790);
        // Before adding a department, drops selected departments whose parentId equals the new
        // item's uniqueKey and any whose deptId is the new department's parentId. It then
        // refreshes everything, since removals can be at any position.
        if (selectedItem instanceof DeptSelectedItem) {
            //删除子部门
            Iterator<SelectedItem> i = selectedItemSet.iterator();
            while (i.hasNext()) {
                SelectedItem next = i.next();
                if (!(next instanceof DeptSelectedItem)) continue;
                DeptSelectedItem t = (DeptSelectedItem)next;
                if (TextUtils.equals(t.getDept().getParentId(), selectedItem.uniqueKey())) {
                    i.remove();
                    selectedItemList.remove(t);
                }
                //删除上级
                if (TextUtils.equals(t.getDept().getDeptId(), ((DeptSelectedItem)selectedItem).getDept().getParentId())) {
                    i.remove();
                    selectedItemList.remove(t);
                }
            }
            // add returns false for an item already in the set, which keeps a second copy out of
            // the list.
            if (selectedItemSet.add(selectedItem)) {
                selectedItemList.add(selectedItem);
            }
            notifyDataSetChanged();
        } else {
            if(!selectedItemSet.contains(selectedItem)){
                // Example: with 3 items the new one lands at index 3, and only that insertion is
                // announced.
                int impactedItemIndex=selectedItemList.size();
                selectedItemList.add(selectedItem);
                selectedItemSet.add(selectedItem);
                notifyItemInserted(impactedItemIndex);
            }
        }
        AppMethodBeat.o(53790);
    }

    public void clear() {
        AppMethodBeat.i(53792);
        selectedItemList.clear();
        selectedItemSet.clear();
        // When the environment forbids removing the original selection, those original items are
        // put back after the wipe, so clear leaves them in place.
        if (chooseEnv!=null&&!chooseEnv.canRemoveOrigin()&&chooseEnv.getOriginalSelectedItemSet()!=null&&chooseEnv.getOriginalSelectedItemSet().size()>0){
            selectedItemList.addAll(chooseEnv.getOriginalSelectedItemSet());
            selectedItemSet.addAll(chooseEnv.getOriginalSelectedItemSet());
        }
        notifyDataSetChanged();
        AppMethodBeat.o(53792);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(53789);
        // Horizontal lists show at most maxVisibleCount slots; for example, 8 items with a cap of
        // 5 gives 5.
        if (!isVertical) {
            int count = Math.min(selectedItemList.size(), maxVisibleCount);
            AppMethodBeat.o(53789);
            return count;
        }
        int size = selectedItemList.size();
        AppMethodBeat.o(53789);
        return size;
    }

    @Override
    public long getItemId(int position) {
        AppMethodBeat.i(53788);
        long id = selectedItemList.get(position).uniqueKey().hashCode();
        AppMethodBeat.o(53788);
        return id;
    }

    public Set<SelectedItem> getSelectedItemSet() {
        return selectedItemSet;
    }

    /**
     * 计数
     *
     * @param countDept 为 true 时只计条目数，否则累加每个条目的人数
     */
    public int getSelectedItemTotalCount(boolean countDept) {
        AppMethodBeat.i(53794);
        if (countDept) {
            int size = getSelectedItemSet().size();
            AppMethodBeat.o(53794);
            return size;
        } else {
            int result = 0;
            for (SelectedItem selectedItem : getSelectedItemSet()) {
                result += selectedItem.count();
            }
            AppMethodBeat.o(53794);
            return result;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppMethodBeat.i(53787);
        // With 8 items and a cap of 5, positions 0 to 3 show items and position 4 becomes the
        // "more" tile, which reports a null item on click.
        if (!isVertical && selectedItemList.size() > maxVisibleCount && position == maxVisibleCount - 1) {
            holder.avatar.setImageResource(R.drawable.p_contacts_selected_more_icon);
            holder.name.setText(null);
            holder.itemView.setOnClickListener(view -> {
                AppMethodBeat.i(53800);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, null);
                }
                AppMethodBeat.o(53800);
            });
            AppMethodBeat.o(53787);
            return;
        }

        SelectedItem selectedItem = selectedItemList.get(position);
        if (selectedItem.avatarKey() instanceof TeamInfo) {
            holder.name.setText(selectedItem.name());
        } else {
            holder.name.setText(selectForwardName(selectedItem.appkey(), selectedItem.name()));
        }
        // Holders are recycled, so a click listener set by a "more" tile has to be cleared here.
        holder.itemView.setOnClickListener(null);
        // Users, and sessions whose avatarKey is a String, get a user avatar; the file-transfer
        // look applies only when showFileTransfer is on and the key equals the current MucSdk uid.
        if ((selectedItem instanceof UserSelectedItem) || (selectedItem instanceof SessionSelectedItem && selectedItem.avatarKey() instanceof String)) {
            if (showFileTransfer && TextUtils.equals(selectedItem.avatarKey().toString(), MucSdk.uid())) {
                holder.avatar.setImageResource(R.drawable.p_contacts_file_transfer_icon);
                holder.name.setText(R.string.p_contacts_file_transfer);
            } else {
                String appKey = selectedItem.appkey();
                AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, appKey);
                GlideUtil.createContactHead(
                        holder.avatar,
                        selectedItem.avatarKey().toString(),
                        selectedItem.appkey());
                // The name set above is overwritten once the contact record loads, again through
                // selectForwardName.
                GlideUtil.loadContactInfo(new UserTarget<TextView>(holder.name) {
                    public void onResourceReady(@NonNull OrganizationUser resource, @Nullable Transition<? super OrganizationUser> transition) {
                        AppMethodBeat.i(61853);
                        holder.name.setText(selectForwardName(resource.getAppkey(), resource.getName()));
                        AppMethodBeat.o(61853);
                    }
                }, null, selectedItem.uniqueKey(), selectedItem.appkey());
            }
        } else if (selectedItem instanceof GroupSelectedItem || (selectedItem instanceof SessionSelectedItem && ((SessionSelectedItem)selectedItem).isGroup())) {
            GlideUtil.loadGroupHead(holder.avatar, (TeamInfo)selectedItem.avatarKey());
        } else if (selectedItem instanceof DeptSelectedItem) {
            holder.avatar.setImageResource(R.drawable.wrap_default_group_icon);
        }
        AppMethodBeat.o(53787);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(53784);
        // Vertical and horizontal lists inflate different item layouts.
        if (isVertical) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.p_contacts_recycle_item_contact, parent, false));
            AppMethodBeat.o(53784);
            return holder;
        }
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.p_contacts_recylce_item_selected_contact, parent, false));
        AppMethodBeat.o(53784);
        return holder;
    }

    /**
     * 实际返回值由 CustomAspect 织入的环绕通知决定：appKey 属于需屏蔽的用户时返回 "***"，否则返回 name
     */
    @McAspect
    private String selectForwardName(String appKey, String name) {
        AppMethodBeat.i(53796);
        AppMethodBeat.o(53796);
        return name;
    }

    /**
     * Only selectedItemList is rebuilt from the observed set; the selectedItemSet field is not
     * reassigned, and a null value is ignored.
     */
    public void onChanged(@Nullable Set<SelectedItem> selectedItemSet) {
        AppMethodBeat.i(53795);
        if (selectedItemSet != null) {
            this.selectedItemList.clear();
            this.selectedItemList.addAll(selectedItemSet);
            notifyDataSetChanged();
        }
        AppMethodBeat.o(53795);
    }

    public void removeSelectedItem(SelectedItem item) {
        AppMethodBeat.i(53791);
        // The list index is found before the item leaves either collection, and then the whole
        // list is refreshed.
        if (selectedItemSet.contains(item)) {
            int oldPosition=selectedItemList.indexOf(item);
            selectedItemList.remove(oldPosition);
            selectedItemSet.remove(item);
            notifyDataSetChanged();
        }
        AppMethodBeat.o(53791);
    }

    /**
     * Both collections are wiped and refilled from the same list; unlike clear, original items are
     * not restored.
     */
    public void replaceAll(List<SelectedItem> readySelectedItemList) {
        AppMethodBeat.i(53793);
        selectedItemList.clear();
        selectedItemSet.clear();
        selectedItemList.addAll(readySelectedItemList);
        selectedItemSet.addAll(readySelectedItemList);
        notifyDataSetChanged();
        AppMethodBeat.o(53793);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Read during binding, so it applies to items bound after the call.
     */
    public void showFileTransfer(boolean showFileTransfer) {
        this.showFileTransfer = showFileTransfer;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.contact_link_app_img)
        ImageView contactLinkAppImg;

        public ViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(100919);
            ButterKnife.bind(this, itemView);
            View description = itemView.findViewById(com.branoro.wrap.R.id.description);
            if (description != null) {
                description.setVisibility(View.GONE);
            }
            itemView.setBackground(ResUtils.getAttrDrawable(itemView.getContext(), com.drarezo.contacts.R.attr.selectableItemBackground));
            AppMethodBeat.o(100919);
        }
    }
}
