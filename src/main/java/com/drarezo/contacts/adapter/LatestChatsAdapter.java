/*
 * Shows recent chats in a RecyclerView as one title row at position 0, followed by one row per
 * SelectedItem, so an adapter position equals the data index plus one. The title acts as the
 * sticky header and shows the item count. Item rows show a group or user avatar, the name, an
 * optional star and a checkbox, which follow the shared ChooseEnv's multiple-selection mode.
 * Partial updates carry one of two Integer payloads: one animates the checkboxes in or out after a
 * mode switch, and the other refreshes check state. A row click either toggles selection and
 * reports it through OnCheckChangeListener, or goes to OnItemClickListener.
 */
package com.drarezo.contacts.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.DepartGroupMarkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LatestChatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders {

    public static final int TITLE = 0;
    public static final int ITEM = 1;
    /**
     * Payload that animates checkbox visibility to match env.isMultiple().
     */
    private final int VISIBLE_PAYLOAD = 0;
    /**
     * Payload that sets checkbox visibility and check state without animation.
     */
    private final int CHECK_PAYLOAD = 1;
    private List<SelectedItem> data = new ArrayList<>();
    private ChooseEnv env;
    private OnCheckChangeListener mOnCheckChangeListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true in multiple mode, only user rows can be checked; other rows show an arrow and act
     * as plain clicks.
     */
    private boolean filterUser;

    public void setFilterUser(boolean filterUser) {
        this.filterUser = filterUser;
    }

    public LatestChatsAdapter(@NonNull ChooseEnv env) {
        this.env = env;
    }

    /**
     * Inserted rows start one past the old data size because of the title row. For example, with 3
     * items, adding 2 inserts adapter positions 4 and 5. Row 0 is then refreshed so the title
     * shows the new count of 5.
     */
    public void addData(List<SelectedItem> list) {
        int size = data.size();
        data.addAll(list);
        notifyItemRangeInserted(size + 1, list.size());
        notifyItemChanged(0);
    }

    /**
     * Precondition: position >= 1, because position 0 is the title and would index -1.
     */
    public SelectedItem getItem(int position) {
        return data.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // The title row is always counted, so an empty list still shows a title with a count of 0.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TITLE;
        } else {
            return ITEM;
        }
    }

    @Override
    public boolean isStickyHeader(int position) {
        return getItemViewType(position) == TITLE;
    }

    /**
     * Matches the item by equals(). An item that is not in the list is ignored, and a found index
     * is shifted by one for the title.
     */
    public void notifyItemChange(SelectedItem item) {
        int position = data.indexOf(item);
        if (position > -1) notifyItemChanged(position + 1, CHECK_PAYLOAD);
    }

    public void notifyItemCheck() {
        // The range includes the title, but TitleHolder ignores payload binds.
        notifyItemRangeChanged(0, getItemCount(), CHECK_PAYLOAD);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first queued payload is read, and it must be an Integer.
            Integer payload = (Integer) payloads.get(0);
            if (holder instanceof ItemHolder) {
                SelectedItem item = getItem(position);
                ItemHolder itemHolder = (ItemHolder) holder;
                if (payload == VISIBLE_PAYLOAD) {
                    if (env.isMultiple()) {
                        if (itemHolder.checkbox.getVisibility() != View.VISIBLE) {
                            itemHolder.checkbox.setVisibility(View.VISIBLE);
                            AnimatorSet set = new AnimatorSet();
                            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(itemHolder.checkbox, "scaleX", 0, 1);
                            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(itemHolder.checkbox, "scaleY", 0, 1);
                            set.setDuration(300);
                            set.setInterpolator(new AccelerateInterpolator());
                            set.play(scaleXAnimator).with(scaleYAnimator);
                            set.start();
                        }
                    } else {
                        // A checkbox hidden as GONE by a full bind is also not INVISIBLE, so it
                        // takes this branch too.
                        if (itemHolder.checkbox.getVisibility() != View.INVISIBLE) {
                            itemHolder.checkbox.setVisibility(View.INVISIBLE);
                            AnimatorSet set = new AnimatorSet();
                            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(itemHolder.checkbox, "scaleX", 1, 0);
                            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(itemHolder.checkbox, "scaleY", 1, 0);
                            set.setDuration(300);
                            set.setInterpolator(new AccelerateInterpolator());
                            set.play(scaleXAnimator).with(scaleYAnimator);
                            set.start();
                        }
                    }
                } else if (payload == CHECK_PAYLOAD) {
                    if (env.isMultiple()) {
                        itemHolder.checkbox.setVisibility(View.VISIBLE);
                        env.setCheckBoxCanChooseOwn(itemHolder.checkbox, item);
                    } else {
                        itemHolder.checkbox.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_selected_group_title, parent, false));
        } else {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_contact, parent, false));
        }
    }

    /**
     * Does not change the mode itself. Rows read env.isMultiple() when rebound, so call this after
     * the env's mode has changed.
     */
    public void setMultiple() {
        notifyItemRangeChanged(0, getItemCount(), VISIBLE_PAYLOAD);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.mOnCheckChangeListener = onCheckChangeListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    // The @McAspect advice may replace the returned name with a mask depending on the app key
    @McAspect
    private String latestChatName(String appKey, String name) {
        return name;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).title.setText(holder.itemView.getContext().getString(R.string.p_contacts_latest_chats_format, data.size()));
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            SessionSelectedItem item = (SessionSelectedItem) getItem(position);
            if(item.avatarKey() instanceof TeamInfo) {
                TeamInfo teamInfo = (TeamInfo) item.avatarKey();
                // The star shows only when the team tag is non-null and Boolean true.
                itemHolder.star.setVisibility(teamInfo.getTag() != null && (Boolean) teamInfo.getTag() ? View.VISIBLE : View.GONE);   //星标功能
                GlideUtil.loadGroupHead(itemHolder.avatar, (TeamInfo) item.avatarKey());
                // Clears any app icon left on a recycled holder from an earlier user row.
                itemHolder.contactLinkAppImg.setImageDrawable(null);
                DepartGroupMarkHelper.setDepartMark(itemHolder.name, teamInfo.isDepartGroup());
                itemHolder.name.setText(item.name());
            }else {
                // A user row with a null tag keeps the avatar, name and star from whatever the
                // holder last showed.
                OrganizationUser user = (OrganizationUser)item.getTag();
                if(user != null) {
                    itemHolder.star.setVisibility(user.getTag() != null && (Boolean) user.getTag() ? View.VISIBLE : View.GONE); //星标功能
                    AvChatUtil.otherAppUserIcon(itemHolder.contactLinkAppImg, user.getAppkey());
                    GlideUtil.createContactHead(itemHolder.avatar, item.avatarKey().toString());
                    DepartGroupMarkHelper.setDepartMark(itemHolder.name, false);
                    itemHolder.name.setText(latestChatName(item.appkey(), item.name()));
                }
            }
            // The description is hidden on every item row.
            itemHolder.description.setVisibility(View.GONE);
            if (env.isMultiple()) {
                itemHolder.checkbox.setVisibility(View.VISIBLE);
                env.setCheckBoxCanChooseOwn(itemHolder.checkbox, item);
            } else {
                // A full bind hides the checkbox with GONE, while the payload paths use INVISIBLE.
                itemHolder.checkbox.setVisibility(View.GONE);
            }
            // In filter mode, non-user rows show a right arrow in place of the checkbox selector,
            // which matches the click path below that treats them as plain clicks.
            itemHolder.checkbox.setImageResource(filterUser && !item.isUser() ? com.branoro.news.R.drawable.mc_ic_right_arrow : com.branoro.news.R.drawable.mc_ui_selector_checkbox);
            // Sends checkbox taps to the row's click handler, so both taps follow one path.
            itemHolder.checkbox.setOnClickListener(v -> {
                itemHolder.itemView.performClick();
            });
            itemHolder.itemView.setOnClickListener(v -> {
                // Toggles selection only in multiple mode, and only for user rows when filterUser
                // is set. Every other click goes to the item click listener.
                if (env.isMultiple() && (!filterUser || item.isUser())) {
                    if (env.checkSelected(item)) {
                        // The state is read before any change. If the item is already in the set,
                        // the checkbox is unchecked and the listener receives checked=false. The
                        // adapter itself does not update the set.
                        boolean selected = env.getSelectedItemSet().contains(item);
                        if (selected) {
                            itemHolder.checkbox.setChecked(false);
                        } else {
                            itemHolder.checkbox.setChecked(true);
                        }
                        if (mOnCheckChangeListener != null) {
                            mOnCheckChangeListener.onCheckChange(itemHolder, env.getSelectedItemSet(), item, !selected);
                        }
                    }
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(itemHolder, item);
                    }
                }
            });
        }
    }

    /**
     * Holder for the title row at position 0, which is also the sticky header.
     */
    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(com.drarezo.contacts.R.id.title)
        public TextView title;
        @BindView(com.branoro.wrap.R.id.arrow)
        View arrow;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Hides the arrow and paints the row white each time a title holder is created.
            arrow.setVisibility(View.GONE);
            itemView.setBackgroundColor(Color.WHITE);
        }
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

        @BindView(R.id.img_star)
        View star;

        /**
         * The checkbox starts hidden until a bind decides its visibility.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            checkbox.setVisibility(View.GONE);
            // Turns off the checkbox's own click toggle; the row handler sets the check state
            // through setChecked.
            checkbox.enableToggleOnClick(false);
        }
    }

    /**
     * Receives clicks on rows that are not toggled, either in single mode or on a non-user row
     * while filterUser is set.
     */
    public interface OnItemClickListener {
        void onClick(ItemHolder holder, SelectedItem item);
    }

    /**
     * Receives the selected set as read at click time, the clicked item and its new checked state.
     */
    public interface OnCheckChangeListener {
        void onCheckChange(ItemHolder itemHolder, Set<SelectedItem> selectedItems, SelectedItem newOne, boolean checked);
    }
}
