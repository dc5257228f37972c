/*
 * Feeds a RecyclerView with contacts in one of two modes: a single group whose title row sits at
 * position 0 followed by the members, or a flat list with no title. In grouped mode every list
 * position is one more than its data index, and collapse hides all member rows so only the title
 * remains. Clicks are passed to OnItemClickListener along with the requested check or collapse
 * state, while the selection itself lives in ChooseEnv. Integer payloads let a rebind touch only
 * the checkbox or the arrow.
 */
package com.drarezo.contacts.adapter;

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
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.util.RotateUtil;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.AvChatUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders {

    /**
     * Payload codes for the notifyItem calls. The partial bind reads only the first payload and
     * updates just the part it names: checkbox visibility, checked state or arrow rotation.
     */
    private final int MULTIPLE_PAYLOAD = 1;
    private final int CHECK_PAYLOAD = 2;
    private final int COLLAPSE_PAYLOAD = 3;

    private final int TITLE = 0;
    private final int ITEM = 1;

    /**
     * The members in display order. getContactList hands out this same list, not a copy.
     */
    private List<UserSelectedItem> data;

    public List<UserSelectedItem> getContactList() {
        return this.data;
    }

    private ChooseEnv env;
    private OnItemClickListener mOnItemClickListener;
    private String groupName;
    private boolean isMultiple;
    private boolean collapse;
    /**
     * True only when the constructor taking a group name is used. It decides whether position 0 is
     * the title row.
     */
    private boolean groupBy;

    /**
     * In grouped mode position 3 reads data index 2. Position 0 is the title and would map to
     * index -1, so only member positions may be passed.
     */
    public UserSelectedItem getItem(int position) {
        AppMethodBeat.i(104344);
        UserSelectedItem item = null;
        if (groupBy) {
            item = data.get(position - 1);
        } else {
            item = data.get(position);
        }
        AppMethodBeat.o(104344);
        return item;
    }

    /**
     * Grouped mode with a title row. collapse starts false, so all members show, and a null env
     * leaves multiple mode off.
     */
    public SpecialContactsAdapter(String groupName, @NonNull List<UserSelectedItem> data, ChooseEnv env) {
        AppMethodBeat.i(104305);
        this.groupName = groupName;
        this.data = data;
        this.env = env;
        isMultiple = env != null ? env.isMultiple() : false;
        groupBy = true;
        AppMethodBeat.o(104305);
    }

    public SpecialContactsAdapter(@Nullable ChooseEnv env) {
        AppMethodBeat.i(104312);
        data = new ArrayList<>();
        this.env = env;
        isMultiple = env != null ? env.isMultiple() : false;
        groupBy = false;
        AppMethodBeat.o(104312);
    }

    /**
     * In grouped mode this is the members plus one title row, so 5 members give 6, or just 1 while
     * collapsed. In flat mode it is the member count.
     */
    @Override
    public int getItemCount() {
        AppMethodBeat.i(104338);
        int size = 0;
        if (groupBy) {
            if (!collapse) {
                //数据个数+标题个数
                size = data.size() + 1;
            } else {
                size = 1;
            }
        } else {
            size = data.size();
        }
        AppMethodBeat.o(104338);
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        return groupBy ? (position == 0 ? TITLE : ITEM) : ITEM;
    }

    @Override
    public boolean isStickyHeader(int position) {
        AppMethodBeat.i(104373);
        boolean sticky = getItemViewType(position) == TITLE;
        AppMethodBeat.o(104373);
        return sticky;
    }

    /**
     * Finds item through indexOf (equals) and shifts it by one for the title in grouped mode
     * before asking for a checkbox-only rebind. Returns false if the item is missing or the group
     * is collapsed, since then no member row is shown.
     */
    public boolean notifyItemChange(SelectedItem item) {
        AppMethodBeat.i(104360);
        if (groupBy) {
            if (!collapse) {
                int index = data.indexOf(item);
                if (index > -1) {
                    notifyItemChanged(index + 1, CHECK_PAYLOAD);
                    AppMethodBeat.o(104360);
                    return true;
                }
            }
        } else {
            int index = data.indexOf(item);
            if (index > -1) {
                notifyItemChanged(index, CHECK_PAYLOAD);
                AppMethodBeat.o(104360);
                return true;
            }
        }
        AppMethodBeat.o(104360);
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(104317);
        if (viewType == TITLE) {
            TitleHolder holder = new TitleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.p_contacts_recycle_item_selected_group_title, viewGroup, false));
            AppMethodBeat.o(104317);
            return holder;
        } else {
            ItemHolder holder = new ItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.p_contacts_recycle_item_contact, viewGroup, false));
            AppMethodBeat.o(104317);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        AppMethodBeat.i(104325);
        // An empty payload list means a full bind. Otherwise only the first payload is read and
        // cast to int, so each payload sent here must be one of the codes above.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            int type = (int) payloads.get(0);
            if (viewHolder instanceof ItemHolder) {
                ItemHolder itemHolder = (ItemHolder) viewHolder;
                if (type == MULTIPLE_PAYLOAD) {
                    itemHolder.checkbox.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
                } else if (type == CHECK_PAYLOAD) {
                    // The checked state comes from env's current selected set, so env must be set
                    // whenever CHECK_PAYLOAD is sent.
                    UserSelectedItem item = getItem(position);
                    itemHolder.checkbox.setChecked(env.getSelectedItemSet().contains(item));
                }
            } else if (viewHolder instanceof TitleHolder) {
                // Snaps the arrow to its resting angle: 180 while collapsed, 0 while expanded.
                if (type == COLLAPSE_PAYLOAD) {
                    ((TitleHolder) viewHolder).arrow.setRotation(collapse ? 180 : 0);
                }
            }
        }
        AppMethodBeat.o(104325);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AppMethodBeat.i(104333);
        if (viewHolder instanceof TitleHolder) {
            TitleHolder holder = (TitleHolder) viewHolder;
            // The title shows the group name followed by the formatted member count taken from
            // data.size().
            holder.title.setText(groupName);
            holder.title.append(holder.title.getContext().getString(R.string.p_contacts_group_member_num, data.size()));
            // The click does not change collapse itself. It animates the arrow over 200 ms toward
            // the other state and passes !collapse to the listener as the requested state.
            holder.itemView.setOnClickListener((v) -> {
                AppMethodBeat.i(104385);
                if(collapse){
                    RotateUtil.rotate(holder.arrow,180,0, 200);
                }else{
                    RotateUtil.rotate(holder.arrow,0,180, 200);
                }

                // Once the 200 ms animation ends, a COLLAPSE_PAYLOAD rebind of position 0 sets the
                // arrow from whatever collapse holds at that point. This corrects the angle if the
                // state was never changed.
                v.postDelayed(() -> {
                    AppMethodBeat.i(104389);
                    notifyItemChanged(0, COLLAPSE_PAYLOAD);
                    AppMethodBeat.o(104389);
                } ,200);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTitleClickListener(this, !collapse);
                }
                AppMethodBeat.o(104385);
            });
        }else{
            UserSelectedItem item = getItem(position);
            ItemHolder holder = (ItemHolder) viewHolder;
            GlideUtil.createContactHead(holder.avatar, item.avatarKey().toString());
            AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, item.appkey());
            holder.name.setText(item.name());
            holder.description.setText(item.getUser().getPositionname());

            holder.checkbox.setVisibility(isMultiple ? View.VISIBLE : View.GONE);

            // A preselected original item is locked as checked only when env forbids removing
            // originals. In every other case, including a null env, the box is enabled and mirrors
            // the selected set, and it is unchecked when there is no env.
            if (env == null || env.canRemoveOrigin() || env.getOriginalSelectedItemSet() == null || !env.getOriginalSelectedItemSet().contains(item)) {
                holder.checkbox.setEnabled(true);
                holder.checkbox.setChecked(env != null && env.getSelectedItemSet().contains(item));
            } else {
                holder.checkbox.setEnabled(false);
                holder.checkbox.setChecked(true);
            }

            // The checkbox forwards its click to the row, so the row handler alone decides the
            // checked state.
            holder.checkbox.setOnClickListener(v -> {
                AppMethodBeat.i(104379);
                holder.itemView.performClick();
                AppMethodBeat.o(104379);
            });
            holder.itemView.setOnClickListener(v -> {
                AppMethodBeat.i(104377);
                // In multiple mode, env.checkSelected gates any change. The box is flipped
                // according to the current selected set and the listener is told the new state,
                // !selected. This adapter never updates the set itself.
                if (isMultiple) {
                    if (env.checkSelected(item)) {
                        boolean selected = env.getSelectedItemSet().contains(item);
                        if (selected) {
                            holder.checkbox.setChecked(false);
                        } else {
                            holder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckChangeListener(holder, item, !selected);
                        }
                    }
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder, item);
                    }
                }
                AppMethodBeat.o(104377);
            });
        }
        AppMethodBeat.o(104333);
    }

    /**
     * Acts only in grouped mode and only on a real change. Members are removed or inserted as one
     * range starting at position 1; with 5 members, rows 1 to 5 disappear or return and the count
     * moves between 6 and 1.
     */
    public void setCollapse(boolean collapse) {
        AppMethodBeat.i(104348);
        if (groupBy && this.collapse != collapse) {
            this.collapse = collapse;
            if (collapse) {
                notifyItemRangeRemoved(1, data.size());
            } else {
                notifyItemRangeInserted(1, data.size());
            }
        }
        AppMethodBeat.o(104348);
    }

    /**
     * Replaces the list reference and refreshes every row. The list is kept as given, not copied.
     */
    public void setData(@NonNull List<UserSelectedItem> data) {
        AppMethodBeat.i(104367);
        this.data = data;
        notifyDataSetChanged();
        AppMethodBeat.o(104367);
    }

    public void setMultiple(boolean multiple) {
        AppMethodBeat.i(104353);
        // No rebind while collapsed, because only the title is showing.
        if (env == null) {
            AppMethodBeat.o(104353);
            return;
        }
        // On a change while expanded, every row gets MULTIPLE_PAYLOAD, and the title row ignores
        // it. While collapsed the flag still updates, and the full bind that runs after expanding
        // reads it.
        if (isMultiple != multiple) {
            isMultiple = multiple;
            if (!collapse) {
                notifyItemRangeChanged(0, getItemCount(), MULTIPLE_PAYLOAD);
            }
        }
        AppMethodBeat.o(104353);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * onItemClick fires in single mode, onCheckChangeListener carries the requested checked state
     * in multiple mode, and onTitleClickListener carries the requested collapse state.
     */
    public interface OnItemClickListener {
        void onItemClick(ItemHolder holder, SelectedItem item);

        void onCheckChangeListener(ItemHolder holder, SelectedItem item, boolean check);

        void onTitleClickListener(SpecialContactsAdapter adapter, boolean collapse);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(R.id.contact_link_app_img)
        ImageView contactLinkAppImg;
        @BindView(R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.description)
        TextView description;
        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;

        /**
         * The fields are null until ButterKnife.bind runs, so the checkbox is configured only
         * after binding.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(100119);
            ButterKnife.bind(this, itemView);
            checkbox.enableToggleOnClick(false);
            AppMethodBeat.o(100119);
        }
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(com.drarezo.contacts.R.id.title)
        TextView title;

        @BindView(com.branoro.wrap.R.id.arrow)
        View arrow;

        public TitleHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(92586);
            ButterKnife.bind(this, itemView);
            AppMethodBeat.o(92586);
        }
    }
}
