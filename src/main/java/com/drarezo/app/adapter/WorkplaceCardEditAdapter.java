/*
 * Drives a RecyclerView for editing workplace cards. When headerRes is set, position 0 is a header
 * row. After it comes one row per ModuleInfo, or a single empty-state row when the list is empty
 * and emptyRes is set, so adapter positions are shifted from list indices by getHeaderCount().
 * Drag reordering through onItemMove rewrites the backing list in place. Binding wires the add and
 * delete buttons and the drag handle of each card row to an optional OnClickListener.
 */
package com.drarezo.app.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.log.MLog;
import com.branoro.connect.R;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.widget.itemtouch.ItemTouchHelperAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 工作台编辑卡片项
 */


public class WorkplaceCardEditAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {
    /**
     * Backing list, which may be null; onItemMove reorders this same list object, so a list passed
     * in is changed in place.
     */
    private List<ModuleInfo> data;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_CARD = 2;
    private static final int VIEW_TYPE_EMPTY = 3;
    private static final int VIEW_TYPE_CARD_STICKY = 4;// native ad 与 native app 卡片
    /**
     * Null means there is no header row; when it is non-null the whole layout shifts down by one
     * position.
     */
    @StringRes
    private Integer headerRes;
    /**
     * Null means an empty list shows no rows except the header; when set, an empty or null list
     * gets one extra row inflated from this layout.
     */
    @LayoutRes
    private Integer emptyRes;
    private OnClickListener onClickListener;

    /**
     * With every option null, the adapter shows no header, no empty row and no items until setData
     * supplies a non-empty list.
     */
    public WorkplaceCardEditAdapter() {
    }

    public WorkplaceCardEditAdapter(@StringRes Integer headerRes) {
        this.headerRes = headerRes;
    }

    public WorkplaceCardEditAdapter(@StringRes Integer headerRes, @LayoutRes Integer emptyRes) {
        this.headerRes = headerRes;
        this.emptyRes = emptyRes;
    }

    public WorkplaceCardEditAdapter(@StringRes Integer headerRes, @LayoutRes Integer emptyRes, List<ModuleInfo> data) {
        this.headerRes = headerRes;
        this.emptyRes = emptyRes;
        this.data = data;
    }

    public interface OnClickListener {
        void onClickAdd(ModuleInfo module, CardEditViewHolder holder);

        void onClickDelete(ModuleInfo module, CardEditViewHolder holder);

        void onDragStart(ModuleInfo module, CardEditViewHolder holder);

        void onDragEnd(ModuleInfo module, CardEditViewHolder holder);
    }


    /**
     * One holder type serves header, card and empty rows, so any view whose id is absent from the
     * inflated layout stays null.
     */
    public static class CardEditViewHolder extends RecyclerView.ViewHolder {
        public View deleteBtn;
        public View sortDrag;
        public TextView cardName;
        public TextView cardTips;
        public View addBtn;
        public TextView header;
        public TextView emptyTv;

        public CardEditViewHolder(View view) {
            super(view);
            deleteBtn = view.findViewById(R.id.delete_btn);
            sortDrag = view.findViewById(R.id.sort_drag);
            cardName = (TextView) view.findViewById(R.id.card_name);
            cardTips = (TextView) view.findViewById(R.id.card_tips);
            addBtn = view.findViewById(R.id.add_btn);
            header = (TextView) view.findViewById(com.branoro.wrap.R.id.header);
            emptyTv = (TextView) view.findViewById(com.branoro.wrap.R.id.empty_tv);
        }
    }

    private int getHeaderCount() {
        return headerRes != null ? 1 : 0;
    }

    private boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    public List<ModuleInfo> getData() {
        return data;
    }

    /**
     * Converts an adapter position to a list index, for example position 3 with a header becomes
     * index 2; returns null for the header position or an out-of-range index.
     */
    public ModuleInfo getItem(int position) {

        if (headerRes != null) {
            position = position - 1;
        }

        if (position >= 0 && data != null && position < data.size()) {
            return data.get(position);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // For example, a header with a null list and emptyRes set gives 0 + 1 for the empty row +
        // 1 for the header = 3? No: 0 items, +1 empty row, +1 header, giving a count of 2.
        int count = (data == null ? 0 : data.size());
        if (count == 0 && emptyRes != null) {
            count = count + 1;
        }
        if (headerRes != null) {
            count = count + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {

        if (headerRes != null && position == 0) {
            return VIEW_TYPE_HEADER;
        }

        // The empty row is only reachable when the list is empty, so it is always the last
        // position, after the header if there is one.
        if (emptyRes != null && isEmpty() && position == getItemCount() - 1) {
            return VIEW_TYPE_EMPTY;
        }

        // Rows that reach this line are data rows, so subtracting the header count yields a valid
        // list index; the two native identifiers get the sticky card type.
        String identifier = data.get(position - getHeaderCount()).getIdentifier();
        if ("com.drarezo.native.ad".equals(identifier) || "com.drarezo.native.app".equals(identifier)) {
            return VIEW_TYPE_CARD_STICKY;
        }

        return VIEW_TYPE_CARD;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Positions arrive in adapter coordinates. With a header, moving from 1 to 3 removes list
     * index 0 and reinserts it at index 2. Any exception, such as an out-of-range index, reports
     * the move as rejected by returning false.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        try {
            ModuleInfo module = data.remove(fromPosition - getHeaderCount());
            data.add(toPosition - getHeaderCount(), module);
            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * An empty list does not replace the current data; it only triggers a full refresh.
     */
    public void setData(List<ModuleInfo> names) {
        if (names.isEmpty()) {
            notifyDataSetChanged();
        } else {
            this.data = names;
            notifyDataSetChanged();
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((CardEditViewHolder) viewHolder, i);
    }

    public void onBindViewHolder(@NonNull final CardEditViewHolder holder, int i) {
        switch (getItemViewType(i)) {
            case VIEW_TYPE_CARD:
            case VIEW_TYPE_CARD_STICKY:
                // getItem does the header offset, so moduleInfo is the list entry for this row.
                final ModuleInfo moduleInfo = getItem(i);
                holder.cardName.setText(moduleInfo.getName());
                if("com.drarezo.native.ad".equals(moduleInfo.getIdentifier())) {
                    holder.cardTips.setText(R.string.p_app_card_tips);
                } else {
                    holder.cardTips.setText("");
                }
                // Status 1 shows delete with a fully opaque handle. Status 2 hides both buttons
                // and dims the handle only on sticky cards. Any other status shows add and dims
                // the handle.
                switch (moduleInfo.getCardStatus()) {
                    case 1:
                        holder.deleteBtn.setVisibility(View.VISIBLE);
                        holder.addBtn.setVisibility(View.GONE);
                        holder.sortDrag.setAlpha(1.0f);
                        break;
                    case 2:
                        holder.deleteBtn.setVisibility(View.GONE);
                        holder.addBtn.setVisibility(View.GONE);
                        if (VIEW_TYPE_CARD_STICKY == getItemViewType(i)) {
                            holder.sortDrag.setAlpha(0.3f);
                        } else {
                            holder.sortDrag.setAlpha(1.0f);
                        }
                        break;
                    default:
                        holder.deleteBtn.setVisibility(View.GONE);
                        holder.addBtn.setVisibility(View.VISIBLE);
                        holder.sortDrag.setAlpha(0.3f);
                        break;
                }
                // throttleFirst lets through only the first click in each 500 ms window, so a
                // quick double tap fires one add; errors in the stream are logged with MLog.e.
                RxView.clicks(holder.addBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (onClickListener != null) {
                            onClickListener.onClickAdd(moduleInfo, holder);
                        }
                    }
                }, MLog::e);
                RxView.clicks(holder.deleteBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (onClickListener != null) {
                            onClickListener.onClickDelete(moduleInfo, holder);
                        }
                    }
                }, MLog::e);
                // Returning true on ACTION_DOWN claims the gesture for the handle, so a drag start
                // is reported on touch-down and a drag end on release or cancel. When there is no
                // listener the touch is not consumed.
                holder.sortDrag.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN && onClickListener != null) {
                            onClickListener.onDragStart(moduleInfo, holder);
                            return true;
                        } else if ((event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) && onClickListener != null) {
                            onClickListener.onDragEnd(moduleInfo, holder);
                            return true;
                        }
                        return false;
                    }
                });
                break;
            case VIEW_TYPE_HEADER:
                // For this row type headerRes is non-null, because VIEW_TYPE_HEADER is only
                // returned when it is set.
                if (headerRes != null) {
                    holder.header.setText(headerRes);
                }
                break;
            case VIEW_TYPE_EMPTY:
                // The empty layout comes from the caller's emptyRes, so it may not contain
                // empty_tv.
                if (holder.emptyTv != null) {
                    holder.emptyTv.setText(R.string.p_app_card_empty_2);
                }
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createCardEditViewHolder(viewGroup, i);
    }

    @NonNull
    public CardEditViewHolder createCardEditViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_CARD:
            case VIEW_TYPE_CARD_STICKY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_card_edit_card, parent, false);
                return new CardEditViewHolder(view);
            case VIEW_TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_card_edit_header, parent, false);
                return new CardEditViewHolder(view);
            case VIEW_TYPE_EMPTY:
                // This row type is only produced when emptyRes is non-null, so inflating it here
                // cannot receive null.
                view = LayoutInflater.from(parent.getContext()).inflate(emptyRes, parent, false);
                return new CardEditViewHolder(view);
            default:
                // Any unrecognised view type falls back to the header layout.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_card_edit_header, parent, false);
                return new CardEditViewHolder(view);
        }
    }
}
