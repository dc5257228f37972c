/*
 * Backs a four-column grid of media messages grouped under sticky month headers, with an optional
 * selection mode capped at nine items. Items are only ever appended to the list, and each grid row
 * takes its header from the month of its first item. Selected items live in an insertion-ordered
 * set whose order gives each checkbox its number. A tap on a tile either toggles selection or is
 * forwarded to the click listener. Selection changes reach bound rows through partial binds keyed
 * by integer payloads, not full rebinds.
 */
package com.drarezo.session.roaming;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.sticky.decoration.StickyRecyclerHeadersAdapter;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.listener.ImImageRequestListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RoamingMediaListAdapter extends RecyclerView.Adapter<RoamingMediaListAdapter.ItemViewHolder>
        implements StickyRecyclerHeadersAdapter<RoamingMediaListAdapter.HeaderViewHolder> {
    public static final int COLUMNS = 4;
    /**
     * Payload markers for notifyItemRangeChanged; the payload overload of onBindViewHolder reads
     * the first payload to pick a partial update.
     */
    private final int PAYLOAD_SELECT = 0;
    private final int PAYLOAD_REFRESH_SELECT_STATE = 1;
    private boolean selectable = false;

    private List<Item> messageList = new ArrayList<>();
    /**
     * One Calendar is reused and mutated by every getHeaderId call, so header ids must be computed
     * on a single thread.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Order matters here: an item's checkbox number is its index in this set plus one.
     */
    private Set<Item> selectedList = new LinkedHashSet<>();
    public static final int MAX_SELECTED_COUNT = 9;

    /**
     * Only the new range is announced, starting at the old size; for example, 8 existing items
     * plus 4 new ones inserts positions 8 to 11.
     */
    public void addAll(List<Item> messageList) {
        int position = this.messageList.size();
        this.messageList.addAll(messageList);
        notifyItemRangeInserted(position, messageList.size());
    }

    public void clear() {
        messageList.clear();
        notifyDataSetChanged();
    }

    /**
     * Every position uses the timestamp of the first item in its grid row, so a row of four shares
     * one header. For example, position 6 has offset 2 and recurses to position 4.
     */
    @Override
    public long getHeaderId(int position) {
        int offset = position % getNumColumns();
        if (offset == 0) {
            mCalendar.setTime(new Date(getItem(position).message.getTimestamp()));
            //设置为每月一日
            mCalendar.set(Calendar.DAY_OF_MONTH, 1);
            // Zeroing the time of day as well makes the id the midnight start of that month in the
            // default time zone, so all rows of one month share an id.
            mCalendar.set(Calendar.HOUR_OF_DAY, 0);
            mCalendar.set(Calendar.MINUTE, 0);
            mCalendar.set(Calendar.SECOND, 0);
            mCalendar.set(Calendar.MILLISECOND, 0);
            return mCalendar.getTimeInMillis();
        } else {
            return getHeaderId(position - offset);
        }
    }

    public Item getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public int getNumColumns() {
        return COLUMNS;
    }

    public int getSelectedCount() {
        return selectedList.size();
    }

    /**
     * Returns the live set rather than a copy, so changes made through it also change the
     * numbering.
     */
    public Collection<Item> getSelectedItems() {
        return selectedList;
    }

    public Collection<IMMessage> getSelectedMessages() {
        ArrayList<IMMessage> result = new ArrayList<>(selectedList.size());
        for (Item item : selectedList) {
            result.add(item.message);
        }
        return result;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Rebinds every row with the refresh payload so numbers are recomputed after a removal shifts
     * the later selections down.
     */
    public void notifyCheckNum() {
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_REFRESH_SELECT_STATE);
    }

    /**
     * Appends to the existing list rather than replacing it, then rebinds everything.
     */
    public void setData(List<Item> messageList) {
        this.messageList.addAll(messageList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Switching mode drops any selection and sends the select payload, which shows or hides every
     * checkbox and unchecks it.
     */
    public void setSelectable(boolean enable) {
        if (this.selectable != enable) {
            this.selectable = enable;
            selectedList.clear();
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECT);
        }
    }


    /**
     * The header text comes from the timestamp of the item at this position, formatted with year
     * and month but no day, which matches the month-based header id.
     */
    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int i) {
        ((TextView) holder.itemView).setText(DateUtils.formatDateTime(holder.itemView.getContext(), getItem(i).message.getTimestamp(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY));
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_session_recycler_item_roaming_file_date, parent, false));
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_session_recycler_item_roaming_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind; otherwise only the first payload is read.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int type = (int) payloads.get(0);
            if (type == PAYLOAD_SELECT) {
                holder.checkbox.setVisibility(selectable ? View.VISIBLE : View.GONE);
                holder.checkbox.setChecked(false);
            } else if (type == PAYLOAD_REFRESH_SELECT_STATE) {
                Item item = getItem(position);
                // indexOf gives -1 for an unselected item, so it gets 0, and a selected item gets
                // its 1-based rank; the third selection shows 3.
                holder.checkbox.setCheckedNum(new ArrayList<>(selectedList).indexOf(item) + 1);

            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Item item = getItem(position);

        // The same name is also kept on the image as its tag, and the item key under task_id, so
        // both can be read back from the view.
        String transitionName = holder.itemView.getContext().getString(R.string.p_session_recycler_image_transition_name, item.message.getId(), item.key);
        ViewCompat.setTransitionName(holder.image, transitionName);
        holder.image.setTag(transitionName);
        holder.image.setTag(R.id.task_id, item.key);
        GlideApp.with(holder.itemView.getContext())
                .load(item.path)
                .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.getContext()))
                .error(GlideUtil.getImageErrorDrawable(holder.itemView.getContext()))
                .centerCrop()
                .listener(new ImImageRequestListener<>(holder.itemView, R.string.p_session_file_expire_tips, R.string.p_session_file_bucket_error_tips))
                .into(holder.image);

        holder.checkbox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        holder.checkbox.setCheckedNum(new ArrayList<>(selectedList).indexOf(item) + 1);
        // The holder turned off the checkbox's own toggling, so a tap on it is sent to the image
        // handler, which owns all selection logic.
        holder.checkbox.setOnClickListener(v -> {
            holder.image.performClick();
        });

        // With no listener set, taps do nothing, not even a change of selection.
        holder.image.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                if (selectable) {
                    if (holder.checkbox.isChecked()) {
                        selectedList.remove(item);
                        holder.checkbox.setChecked(false);
                        // Removing an item can leave a gap in the numbers, so every row is
                        // renumbered.
                        notifyCheckNum();
                    } else {
                        // At nine selections the tap is ignored and the listener is not told.
                        if (MAX_SELECTED_COUNT <= selectedList.size())
                            return;
                        selectedList.add(item);
                        // New picks go to the end of the set, so their number equals the new size;
                        // the fourth pick shows 4.
                        holder.checkbox.setCheckedNum(selectedList.size());
                    }
                    // Reports the checkbox state after the toggle has been applied.
                    mOnItemClickListener.onItemCheckChange(holder, item, holder.checkbox.isChecked());
                } else {
                    mOnItemClickListener.onItemClick(holder, item);
                }
            }
        });

    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.daasuu.bl.R.id.image) ImageView image;
        @BindView(com.daasuu.bl.R.id.checkbox) McCheckBox checkbox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The adapter sets checked state itself through setChecked and setCheckedNum, so
            // tapping the checkbox must not toggle it.
            checkbox.enableToggleOnClick(false);
            checkbox.setCountable(true);
        }
    }

    public static class Item {
        String path;
        String shareId;
        String key;
        IMMessage message;

        Item(IMMessage message, String path, String key, String shareId) {
            this.message = message;
            this.path = path;
            this.shareId = shareId;
            this.key = key;
        }
    }

    public interface OnItemClickListener {
        void onItemCheckChange(ItemViewHolder holder, Item item, boolean checked);

        void onItemClick(ItemViewHolder holder, Item item);
    }
}
