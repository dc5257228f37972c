/*
 * Shows media-store rows from a cursor as a horizontal strip of thumbnails with check boxes, and
 * keeps the user's picks in an insertion-ordered set. A full bind loads the thumbnail, shows a
 * video's duration and wires the click handlers. A check-state refresh goes through a payload, so
 * each row only re-syncs its check box against the set. Taps, replaceAll and payload refreshes
 * report selection changes to the registered listener, and the size cap is checked only when a tap
 * adds an item.
 */
package com.drarezo.session.adapter;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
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

import com.bumptech.glide.signature.MediaStoreSignature;
import com.drarezo.matisse.internal.entity.Item;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.adapter.RecyclerViewCursorAdapter;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 会话横向适配器
 */
public class ChatHorizontalPhotoAdapter extends RecyclerViewCursorAdapter {
    /**
     * The set keeps insertion order, so getSelectImageList returns items in the order they were
     * picked. Membership tests rely on Item's equality, since each bind builds a fresh Item from
     * the cursor row.
     */
    private Set<Item> checkSet = new LinkedHashSet<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * With the default of 9, a tap on a tenth unchecked item is refused and the set stays at 9.
     */
    private int maxSelectedCount = 9;

    public ChatHorizontalPhotoAdapter(Cursor c) {
        super(c);
    }

    public void addSelect(List<Item> pathList) {
        checkSet.addAll(pathList);
        notifyCheckState();
    }

    /**
     * Returns the live set rather than a copy, so a caller's changes alter the adapter's selection
     * directly.
     */
    public Set<Item> getCheckSet() {
        return checkSet;
    }

    public int getSelectCount() {
        return checkSet.size();
    }

    public ArrayList<Item> getSelectImageList() {
        return new ArrayList<>(checkSet);
    }

    public void notifyCheckState() {
        // Passing a payload sends each row through the payload bind path, which re-syncs the check
        // box without reloading the thumbnail.
        notifyItemRangeChanged(0, getItemCount(), 0);
    }

    /**
     * A null or empty list just clears the selection. The no-argument listener callback fires
     * before the rows refresh.
     */
    public void replaceAll(List<Item> pathList) {
        checkSet.clear();
        if (pathList != null && pathList.size() > 0) {
            checkSet.addAll(pathList);
        }
        if (mOnItemClickListener != null)
            mOnItemClickListener.onCheckChange();
        notifyCheckState();
    }

    public void reset() {
        checkSet.clear();
        notifyCheckState();
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        this.maxSelectedCount = maxSelectedCount;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public String getIdColumnName() {
        // The rows come from the media store's album cursor, keyed by its "_id" column.
        return android.provider.MediaStore.MediaColumns._ID;
    }

    @Override
    public int getItemViewType(int position, Cursor cursor) {
        return 0;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.p_session_recycle_item_horizontal_photo, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        onBindViewHolder((ViewHolder) holder, cursor);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, @NonNull List payloads) {
        onBindViewHolder((ViewHolder) holder, cursor, payloads);
    }

    protected void onBindViewHolder(ViewHolder holder, Cursor cursor, @NonNull List<Object> payloads) {
        // With a payload, only the check state is refreshed. The listener hears about a row only
        // when the set disagrees with what its box showed; for example, after reset a previously
        // checked row reports false.
        if (!payloads.isEmpty()) {
            Item item = Item.valueOf(cursor);
            boolean isChange;
            boolean isChecked = checkSet.contains(item);
            if (isChecked == holder.checkBtn.isChecked()) {
                isChange = false;
            } else {
                isChange = true;
            }
            holder.checkBtn.setChecked(isChecked);
            holder.image.setSelected(isChecked);
            if (mOnItemClickListener != null && isChange) {
                mOnItemClickListener.onCheckChange(holder, item, holder.checkBtn.isChecked());
            }
        } else {
            onBindViewHolder(holder, cursor);
        }
    }

    protected void onBindViewHolder(ViewHolder holder, Cursor cursor) {
        Item item = Item.valueOf(cursor);
        if (item.isVideo()) {
            holder.duration.setVisibility(View.VISIBLE);
            // Duration is divided by 1000 before formatting as elapsed seconds, so 75000 becomes
            // 75 and shows as 01:15.
            holder.duration.setText(DateUtils.formatElapsedTime(item.duration / 1000));
        } else {
            holder.duration.setVisibility(View.GONE);
        }
        // The signature ties the cached bitmap to the file's mime type, modification date and
        // orientation, so an edited or rotated file is reloaded rather than taken from the cache.
        GlideApp.with(holder.itemView.getContext())
                .asBitmap()//强制静态图
                .load(item.getContentUri())
                .fitCenter()
                .placeholder(new ColorDrawable(Color.GRAY))
                .signature(new MediaStoreSignature(item.mimeType, item.dateModified, item.orientation))
                .error(new ColorDrawable(Color.GRAY))
                .into(holder.image);
        boolean isChecked = checkSet.contains(item);
        holder.checkBtn.setChecked(isChecked);
        holder.image.setSelected(isChecked);
        // The grey multiply tint follows the box's own check events, not the contents of the set.
        holder.checkBtn.setOnCheckChangeListener((buttonView, isChecked1) -> {
            if (isChecked1) {
                holder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                holder.image.clearColorFilter();
            }
        });
        holder.image.setOnClickListener(v -> {
            // The cursor is moved to the row's current adapter position, so it points at this row
            // while the listener runs.
            cursor.moveToPosition(holder.getAdapterPosition());
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder, item);
            }
        });
        holder.checkBtn.setOnClickListener(v -> {
            cursor.moveToPosition(holder.getAdapterPosition());
            if (!checkSet.contains(item)) {
                // At the cap the tap is refused. A toast shows the limit, the box is forced back
                // to unchecked, and no listener is told.
                if (checkSet.size() >= maxSelectedCount) {
                    ToastUtils.showShort(v.getContext(), v.getContext().getString(R.string.p_session_selected_count_limit_tip, maxSelectedCount));
                    holder.checkBtn.setChecked(false);
                    return;
                }
                checkSet.add(item);
            } else {
                checkSet.remove(item);
            }
            holder.image.setSelected(checkSet.contains(item));
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onCheckChange(holder, item, holder.checkBtn.isChecked());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.daasuu.bl.R.id.image)
        ImageView image;
        @BindView(R.id.check_btn)
        McCheckBox checkBtn;
        @BindView(com.branoro.wrap.R.id.duration)
        TextView duration;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, Item item);

        void onCheckChange(ViewHolder holder, Item item, boolean isCheck);

        void onCheckChange();
    }

}
