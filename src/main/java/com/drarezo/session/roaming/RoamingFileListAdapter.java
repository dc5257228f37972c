/*
 * Shows IM file messages as swipeable rows under sticky month headers, backed by one in-memory
 * list. setData, addAll, remove and clear change that list and send RecyclerView the matching
 * change notice. getHeaderId gives every message in the same calendar month the same id, and the
 * header shows only that month and year. Swipe to delete is turned on for a row when enableSwipe
 * is set or the current user sent the message. The item manager works in single mode, so only one
 * row is open at a time. Row taps and delete taps go to OnItemClickListener.
 */
package com.drarezo.session.roaming;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.FileUtil;
import com.drarezo.util.StringUtils;
import com.drarezo.util.TimeUtil;
import com.drarezo.widget.SwipeOptionLayout;
import com.drarezo.widget.sticky.decoration.StickyRecyclerHeadersAdapter;
import com.branoro.connect.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * - 历史文件
 */
public class RoamingFileListAdapter extends RecyclerSwipeAdapter implements StickyRecyclerHeadersAdapter {
    /**
     * Adapter positions index straight into this list, so row order is list order.
     */
    private List<IMMessage> messageList = new ArrayList<>();
    private boolean enableSwipe;
    /**
     * Reused by every getHeaderId call, which overwrites all of its fields each time.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private String mKeyword;

    public RoamingFileListAdapter() {
        mItemManger.setMode(Attributes.Mode.Single);
    }

    /**
     * Appends to what is already held rather than replacing it; call clear first to swap in a new
     * list.
     */
    public void setData(List<IMMessage> messages) {
        messageList.addAll(messages);
        notifyDataSetChanged();
    }

    public void addAll(List<IMMessage> messages) {
        int startIndex = messageList.size();
        messageList.addAll(messages);
        // Notifies only the new tail: with 10 rows held and 5 added, positions 10 to 14 are
        // inserted.
        notifyItemRangeInserted(startIndex, messages.size());
    }

    public void remove(int pos) {
        messageList.remove(pos);
        notifyItemRemoved(pos);
    }

    public void clear() {
        messageList.clear();
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        // No refresh happens here; the new highlight shows as rows are next bound.
        mKeyword = keyword;
    }

    @Override
    public long getHeaderId(int i) {
        // Cuts the timestamp down to the first of its month at midnight local time: a message from
        // the 17th at 15:30 and one from the 2nd at 08:00 of the same month both give the same
        // millisecond value, so they share a header.
        mCalendar.setTime(new Date(getItem(i).getTimestamp()));
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        return mCalendar.getTimeInMillis();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_session_recycler_item_roaming_file_date, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * The label shows year and month with no day, which matches the month bucket from getHeaderId.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(DateUtils.formatDateTime(holder.itemView.getContext(), getItem(position).getTimestamp(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY));
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(ItemViewHolder holder, IMMessage message);

        void onItemDelete(ItemViewHolder holder, IMMessage message);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_session_recycler_item_roaming_file, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and always returns an
        // ItemViewHolder.
        onBindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        onBindViewHolder((ItemViewHolder) holder, position, payloads);
    }

    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Any payload, such as the one sent by
        // setEnableSwipe, refreshes only the swipe flag and leaves the text and icons alone.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            IMMessage message = getItem(position);
            holder.swipeLayout.setSwipeEnabled(enableSwipe || TextUtils.equals(message.getFId(), MucSdk.uid()));
        }
    }

    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        final IMMessage message = getItem(position);
        // The file element supplies the name and size shown below; the name also picks the icon
        // through its extension.
        IMElementFile fileElement = ImMessageFileHelper.elementFile(message);
        holder.sender.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), getFName(message), mKeyword, R.color.A06));
        holder.date.setText(TimeUtil.transformMessageTime2(holder.sender.getContext(), message.getTimestamp()));
        holder.fileName.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), fileElement.fName, mKeyword, R.color.A06));
        holder.fileSize.setText(FileUtil.convertFileSize(fileElement.fSize));
        holder.icon.setImageResource(com.branoro.utils.FileUtil.getFileIcon(FileUtil.getExtName(fileElement.fName)));

        // Listeners are set again on every bind, so a recycled holder reports the message at its
        // current position. When no listener is set, taps do nothing.
        holder.surface.setOnClickListener(view -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(holder, message);
        });
        holder.deleteBtn.setOnClickListener(view -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemDelete(holder, message);
        });

        holder.swipeLayout.setSwipeEnabled(enableSwipe || TextUtils.equals(message.getFId(), MucSdk.uid()));
        // Lets the single-mode item manager track and restore the open or closed state of the row
        // at this position.
        mItemManger.bindView(holder.itemView, position);
    }

    // The aspect masks the sender name depending on the sender's app
    @McAspect
    private String getFName(IMMessage message) {
        return message.getFName();
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
        // Payload 0 sends every row through the partial bind path: with 20 rows, positions 0 to 19
        // update only their swipe flag.
        notifyItemRangeChanged(0, getItemCount(), 0);
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public int getNumColumns() {
        return 1;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Id of the SwipeLayout inside each row, which the item manager uses to find it.
        return R.id.swipe_layout;
    }

    public IMMessage getItem(int pos) {
        // ArrayList.get throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return messageList.get(pos);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sender)
        TextView sender;    // 发件人
        @BindView(R.id.date)
        TextView date;     // 日期
        @BindView(R.id.icon)
        ImageView icon;    // 文件格式图标
        @BindView(R.id.file_name)
        TextView fileName;  // 文件名称
        @BindView(R.id.file_size)
        TextView fileSize;  // 文件大小
        @BindView(R.id.delete_btn)
        TextView deleteBtn;    // 删除按钮
        @BindView(R.id.option_layout)
        SwipeOptionLayout optionLayout;  // swipe option layout
        @BindView(R.id.swipe_layout)
        SwipeLayout swipeLayout; // swipe layout
        @BindView(R.id.surface)
        View surface;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Must run before the listener is added, since swipeLayout is null until bound.
            ButterKnife.bind(this, itemView);
            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {

                }

                @Override
                public void onOpen(SwipeLayout layout) {

                }

                @Override
                public void onStartClose(SwipeLayout layout) {

                }

                // Whenever the row closes, the delete button goes back to unselected with the
                // default delete label, so no state it was given while open survives the close.
                @Override
                public void onClose(SwipeLayout layout) {
                    deleteBtn.setSelected(false);
                    deleteBtn.setText(R.string.delete);
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }
            });
        }
    }
}
