/*
 * Supplies RecyclerView rows for a list of groups to choose from, either as one titled,
 * collapsible section or as a flat list. In sectioned mode (first constructor), position 0 is a
 * sticky title row and groups are shifted down by one. Collapsing hides every row after the title,
 * and an empty STAR section shows one empty row. Row taps either toggle selection through
 * ChooseEnv when multiple choice is on, or report a plain click, both through OnItemClickListener.
 * Partial rebinds use integer payloads so check, multiple and collapse changes touch only the
 * affected views.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.util.RotateUtil;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TITLE = 0;
    public static final int ITEM = 1;
    public static final int EMPTY = 2;

    /**
     * Values of groupId that pick the title text; STAR also enables the empty row.
     */
    public static final int OWNER = 0;
    public static final int PARTNER = 1;
    public static final int STAR = 2;
    /**
     * When true, only the title row is counted; it has effect only in sectioned mode.
     */
    private boolean collapse;
    private boolean isMultiple;
    private List<GroupSelectedItem> groupList;
    @Nullable
    private ChooseEnv env;
    private int groupId;
    private boolean groupBy;
    private boolean filterUser;


    /**
     * Payload markers passed to notifyItem calls and read back as the first payload in the
     * three-argument onBindViewHolder.
     */
    private static final int CHECK_PAYLOAD = 2;
    private static final int MULTIPLE_PAYLOAD = 1;
    private static final int COLLAPSE_PAYLOAD = 3;

    /**
     * Sectioned mode with a title row. The given list is kept as-is, so later changes to it need a
     * notify call.
     */
    public GroupsAdapter(int groupId, @NonNull List<GroupSelectedItem> groupList, @Nullable ChooseEnv env) {
        this.groupId = groupId;
        this.groupList = groupList;
        this.env = env;
        this.isMultiple = env != null && env.isMultiple();
        this.groupBy = true;
    }

    /**
     * Flat mode with no title row; the list starts empty until setData, and groupId keeps its
     * default of 0.
     */
    public GroupsAdapter(@Nullable ChooseEnv env) {
        this.groupList = new ArrayList<>();
        this.env = env;
        this.isMultiple = env != null && env.isMultiple();
        this.groupBy = false;

    }

    /**
     * True only for the STAR section with no groups, which then takes one row after the title.
     */
    private boolean showEmptyView() {
        return groupId == STAR && groupList.isEmpty();
    }

    public List<GroupSelectedItem> getGroupList() {
        return groupList;
    }

    /**
     * Maps an adapter position to a list index; in sectioned mode position 1 is index 0.
     */
    public GroupSelectedItem getItem(int position) {
        if (groupBy) {
            return groupList.get(position - 1);
        } else {
            return groupList.get(position);
        }
    }

    @Override
    public int getItemCount() {
        // In sectioned mode: collapsed gives 1, STAR with no groups gives 2 (title plus empty
        // row), and three groups give 4.
        if (groupBy) {
            if (collapse) {
                return 1;
            }
            if (showEmptyView()) {// groupId = 2 为我的收藏列表 为空时显示emptyview
                return 2;
            }
            return groupList.size() + 1;
        }
        return groupList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes after position 0, so for an empty STAR section position 1 is
        // EMPTY.
        if (groupBy) {
            if (position == 0) {//第0个的title
                return TITLE;
            }
            if (showEmptyView()) {
                return EMPTY;
            }
            return ITEM;
        } else {
            return ITEM;
        }
    }

    @Override
    public boolean isStickyHeader(int position) {
        return getItemViewType(position) == TITLE;
    }

    /**
     * Rebinds only the checkbox of the row showing selectedItem, found with indexOf. Returns false
     * if the item is not in the list or the section is collapsed, since then no row shows it.
     */
    public boolean notifyItemChange(SelectedItem selectedItem) {
        if (groupBy) {
            if (!collapse) {
                int index = groupList.indexOf(selectedItem);
                if (index > -1) {
                    notifyItemChanged(index + 1, CHECK_PAYLOAD);
                    return true;
                }
            }
        } else {
            int index = groupList.indexOf(selectedItem);
            if (index > -1) {
                notifyItemChanged(index, CHECK_PAYLOAD);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads this falls back to a full bind; otherwise only the first payload is
        // read.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof ItemHolder) {
                int type = (Integer) payloads.get(0);
                if (type == MULTIPLE_PAYLOAD) {
                    ((ItemHolder) holder).checkbox.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
                } else if (type == CHECK_PAYLOAD) {
                    // CHECK_PAYLOAD refreshes the checkbox state from env for this item.
                    GroupSelectedItem item = getItem(position);
                    env.setCheckBoxCanChooseOwn(((ItemHolder) holder).checkbox, item);
                }
            } else if (holder instanceof TitleHolder && (Integer) payloads.get(0) == COLLAPSE_PAYLOAD) {
                ((TitleHolder) holder).arrow.setRotation(collapse ? 180 : 0);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields only three types, so this branch is EMPTY.
        if (viewType == TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_selected_group_title, parent, false));
        } else if (viewType == ITEM) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_contact, parent, false));
        } else {
            return new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycler_empty_star_group, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TitleHolder) {
            final TitleHolder holder = ((TitleHolder) viewHolder);
            switch (groupId) {
                case OWNER:
                    holder.title.setText(R.string.p_contacts_my_created_group);
                    break;
                case PARTNER:
                    holder.title.setText(R.string.p_contacts_my_joined_group);
                    break;
                case STAR:
                    holder.title.setText(R.string.p_contacts_my_star_group);
                    break;
            }
            // The group count is appended to the section name, so it reflects groupList at bind
            // time.
            holder.title.append(holder.title.getContext().getString(R.string.p_contacts_group_member_num, groupList.size()));
            // The arrow sits at 180 degrees while collapsed and at 0 while expanded.
            holder.arrow.setRotation(collapse ? 180 : 0);
            // The tap animates the arrow over 200 ms and then rebinds the title with
            // COLLAPSE_PAYLOAD. That delayed rebind reads collapse at that moment, so the arrow
            // ends matching any setCollapse done meanwhile. This handler never changes collapse;
            // it passes the negation of the current value as open.
            holder.itemView.setOnClickListener(v -> {
                if (collapse) {
                    RotateUtil.rotate(holder.arrow, 180, 0, 200);
                } else {
                    RotateUtil.rotate(holder.arrow, 0, 180, 200);
                }
                v.postDelayed(() -> notifyItemChanged(0, COLLAPSE_PAYLOAD), 200);

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTitleClickListener(this, groupId, !collapse);
                }
            });
        } else if (viewHolder instanceof ItemHolder) {
            final ItemHolder holder = (ItemHolder) viewHolder;
            final GroupSelectedItem item = getItem(position);

            GlideUtil.loadGroupHead(holder.avatar, (TeamInfo) item.avatarKey());
            // Long names are cut in the middle to fit the view's max width.
            holder.name.setText(TextUtils.ellipsize(item.name(), holder.name.getPaint(), holder.name.getMaxWidth(), TextUtils.TruncateAt.MIDDLE));
            holder.checkbox.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
            // With filterUser on, items that are not users show an arrow instead of a checkbox,
            // and their taps go to onItemClick below.
            holder.checkbox.setImageResource(filterUser && !item.isUser() ? com.branoro.news.R.drawable.mc_ic_right_arrow : R.drawable.mc_selector_checkbox);
            if (env != null) {
                env.setCheckBoxCanChooseOwn(holder.checkbox, item);
            }

            // The checkbox forwards to the row click, since ItemHolder turns off its own toggling.
            holder.checkbox.setOnClickListener(v -> {
                holder.itemView.performClick();
            });

            holder.itemView.setOnClickListener(v -> {
                if (isMultiple && (!filterUser || item.isUser())) {
                    // checkSelected gates the toggle. When allowed, the checkbox is set to the
                    // opposite of whether env's selected set holds the item, and the listener gets
                    // that new state.
                    if (env.checkSelected(item)) {
                        boolean needSelected = env.getSelectedItemSet().contains(item);
                        if (needSelected) {
                            holder.checkbox.setChecked(false);
                        } else {
                            holder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemCheckChange(holder, item, !needSelected);
                        }
                    }
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(this, holder, item);
                    }
                }
            });

            // The star shows only when the team info tag is non-null and true.
            holder.star.setVisibility(item.getTeamInfo().getTag() == null || !(boolean) (item.getTeamInfo().getTag()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Acts only in sectioned mode and on a real change. collapse is set before notifying so
     * getItemCount already matches. The rows after the title are removed or inserted from position
     * 1: one row for an empty STAR section, else one per group, so 5 groups give the range (1, 5).
     */
    public void setCollapse(boolean collapse) {
        if (groupBy && this.collapse != collapse) {
            this.collapse = collapse;
            int changeSize = showEmptyView() ? 1 : groupList.size();
            if (collapse) {
                notifyItemRangeRemoved(1, changeSize);
            } else {
                notifyItemRangeInserted(1, changeSize);
            }
        }
    }

    public void setData(@NonNull List<GroupSelectedItem> data) {
        groupList = data;
        // Every row is rebound because the whole list reference changes.
        notifyDataSetChanged();
    }

    /**
     * Takes effect at the next bind; nothing is notified here.
     */
    public void setFilterUser(boolean filterUser) {
        this.filterUser = filterUser;
    }

    public void setMultiple(boolean multiple) {
        // Ignored without an env. No rebind while collapsed, because only the title is showing.
        if (env == null) return;
        if (isMultiple != multiple) {
            isMultiple = multiple;
            if (!collapse) {
                // Every row gets MULTIPLE_PAYLOAD, but title and empty rows ignore it.
                notifyItemRangeChanged(0, getItemCount(), MULTIPLE_PAYLOAD);
            }
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for title taps, selection toggles in multiple mode, and plain item taps.
     */
    public interface OnItemClickListener {

        void onTitleClickListener(GroupsAdapter adapter, int groupId, boolean open);

        void onItemCheckChange(ItemHolder holder, GroupSelectedItem item, boolean isCheck);

        void onItemClick(GroupsAdapter adapter, ItemHolder holder, GroupSelectedItem item);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;

        @BindView(R.id.name)
        TextView name;

        @BindView(com.branoro.wrap.R.id.description)
        TextView description;

        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;

        @BindView(R.id.img_star)
        View star;

        /**
         * Hides the description line and stops the checkbox from toggling itself, so the row click
         * alone decides its state.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            description.setVisibility(View.GONE);
            checkbox.enableToggleOnClick(false);
        }

    }

    public static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(com.drarezo.contacts.R.id.title)

        TextView title;

        @BindView(com.branoro.wrap.R.id.arrow)
        View arrow;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
