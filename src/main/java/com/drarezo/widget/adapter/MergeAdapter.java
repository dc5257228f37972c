/*
 * Concatenates the items of several RecyclerView adapters into one list by treating each part as a
 * block of positions that follows the blocks before it. A merged position is resolved by walking
 * the parts and summing their current item counts, so every lookup reflects the counts at that
 * moment and costs time linear in the number of parts. View types are made unique across parts
 * through a growing table that pairs a part index with the part's own type, and onCreateViewHolder
 * and the holder callbacks read that table back. A per-part observer rewrites each part's change
 * notices into merged positions, and sticky header queries go to the part that owns the position.
 */
package com.drarezo.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several adapters one after another in one list. Positions, view types and change
 * notices of each part are mapped to the merged list; sticky headers of the parts stay sticky.
 */
public class MergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaders, StickyHeaders.ViewSetup {
    /**
     * Kept as passed in, so its order is the index order used by getAdapterIndex, the view type
     * table and the observers.
     */
    private final RecyclerView.Adapter[] adapters;
    /**
     * Merged view type -> {adapter index, the adapter's own view type}.
     */
    private final List<int[]> viewTypes = new ArrayList<>();

    /**
     * Registers one observer per part, each carrying the part's index, so a change inside any part
     * is announced again at merged positions.
     */
    public MergeAdapter(RecyclerView.Adapter<?>... adapters) {
        AppMethodBeat.i(210070);
        this.adapters = adapters;
        for (int i = 0; i < adapters.length; i++) {
            adapters[i].registerAdapterDataObserver(new PartObserver(i));
        }
        AppMethodBeat.o(210070);
    }

    /**
     * Returns the internal array itself, not a copy, in constructor order.
     */
    public RecyclerView.Adapter<?>[] getAdapters() {
        return adapters;
    }

    /**
     * Clears every part that can be cleared.
     */
    public void clear() {
        // Parts that don't implement Call are left untouched, and any items a part drops reach the
        // merged list only through that part's own notices via PartObserver.
        for (RecyclerView.Adapter adapter : adapters) {
            if (adapter instanceof Call) {
                ((Call) adapter).clear();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The sum of the parts' counts at call time; nothing is cached, so an empty part adds
        // zero.
        int count = 0;
        for (RecyclerView.Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /**
     * The merged position of the first item of the part at the index.
     */
    public int getAdapterOffset(int adapterIndex) {
        // Sums the counts of the parts before the index; with parts of 3, 0 and 5 items, index 2
        // gives 3 + 0 = 3. Index 0 gives 0, and an index equal to the number of parts gives the
        // total count.
        int offset = 0;
        for (int i = 0; i < adapterIndex; i++) {
            offset += adapters[i].getItemCount();
        }
        return offset;
    }

    /**
     * The index of the part that shows the merged position, or -1 when it is out of range.
     */
    public int getAdapterIndex(int position) {
        // Each part covers the half-open range from start to start + count, so an empty part
        // matches nothing. With counts 3, 0 and 5, position 3 misses part 0 (0 to 2), cannot fall
        // in the empty part 1, and lands in part 2. Negative positions and positions at or past
        // the total fall through to -1.
        int start = 0;
        for (int i = 0; i < adapters.length; i++) {
            int count = adapters[i].getItemCount();
            if (position >= start && position < start + count) {
                return i;
            }
            start += count;
        }
        return -1;
    }

    /**
     * The part that shows the merged position, or null.
     */
    public RecyclerView.Adapter<?> getAdapter(int position) {
        int index = getAdapterIndex(position);
        return index < 0 ? null : adapters[index];
    }

    /**
     * The position within its own part of the merged position.
     */
    public int getAdapterPosition(int position) {
        // With counts 3, 0 and 5, merged position 4 is in part 2 with offset 3, giving 1; an
        // out-of-range position yields NO_POSITION instead of a negative index.
        int index = getAdapterIndex(position);
        return index < 0 ? RecyclerView.NO_POSITION : position - getAdapterOffset(index);
    }

    /**
     * The view type the part itself gives the item at the merged position.
     */
    public int getAdapterItemViewType(int position) {
        // The position must be in range, because the index from getAdapterIndex is used directly
        // as an array index.
        int index = getAdapterIndex(position);
        return adapters[index].getItemViewType(position - getAdapterOffset(index));
    }

    @Override
    public int getItemViewType(int position) {
        // Same precondition as getAdapterItemViewType: the position must lie below getItemCount.
        int index = getAdapterIndex(position);
        int type = adapters[index].getItemViewType(position - getAdapterOffset(index));
        // Linear search for this (part, type) pair; the table index is the merged type, so an
        // equal pair always maps to the same merged type, and equal types from different parts
        // never collide.
        for (int i = 0; i < viewTypes.size(); i++) {
            int[] pair = viewTypes.get(i);
            if (pair[0] == index && pair[1] == type) {
                return i;
            }
        }
        // A pair seen for the first time is appended, and entries are never removed, so merged
        // types stay stable for holders already created. If part 0's type 7 is seen first it
        // becomes 0, and part 1's type 7 then becomes 1.
        viewTypes.add(new int[]{index, type});
        return viewTypes.size() - 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids pass through unchanged, so two parts may report the same id.
        int index = getAdapterIndex(position);
        return adapters[index].getItemId(position - getAdapterOffset(index));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a merged type handed out earlier by getItemViewType, so it indexes the
        // table, and the owning part builds the holder for its own type.
        int[] pair = viewTypes.get(viewType);
        return adapters[pair[0]].onCreateViewHolder(parent, pair[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The part binds with its own position; the holder came from the same part because the
        // merged type encodes the part index.
        int index = getAdapterIndex(position);
        adapters[index].onBindViewHolder(holder, position - getAdapterOffset(index));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int index = getAdapterIndex(position);
        adapters[index].onBindViewHolder(holder, position - getAdapterOffset(index), payloads);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The owning part is found from the holder's merged view type rather than from a position,
        // since a holder being attached, detached or recycled need not have a valid position.
        RecyclerView.Adapter adapter = adapterOf(holder);
        if (adapter != null) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter = adapterOf(holder);
        if (adapter != null) {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter = adapterOf(holder);
        if (adapter != null) {
            adapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Every part hears of the RecyclerView, empty parts included.
        for (RecyclerView.Adapter adapter : adapters) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        for (RecyclerView.Adapter adapter : adapters) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    private RecyclerView.Adapter adapterOf(RecyclerView.ViewHolder holder) {
        // A type outside the table yields null, and the callers then forward nothing.
        int type = holder.getItemViewType();
        return type >= 0 && type < viewTypes.size() ? adapters[viewTypes.get(type)[0]] : null;
    }

    @Override
    public boolean isStickyHeader(int position) {
        // An out-of-range position gives null, which fails the instanceof test, so it is never
        // sticky; otherwise the part is asked with its own position.
        RecyclerView.Adapter<?> adapter = getAdapter(position);
        return adapter instanceof StickyHeaders && ((StickyHeaders) adapter).isStickyHeader(getAdapterPosition(position));
    }

    @Override
    public void setupStickyHeaderView(View stickyHeader) {
        // Only the first part that implements ViewSetup sets up the view, even when the header
        // belongs to a later part.
        for (RecyclerView.Adapter adapter : adapters) {
            if (adapter instanceof ViewSetup) {
                ((ViewSetup) adapter).setupStickyHeaderView(stickyHeader);
                return;
            }
        }
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
        // Same first-match rule as setupStickyHeaderView, so setup and teardown reach the same
        // part.
        for (RecyclerView.Adapter adapter : adapters) {
            if (adapter instanceof ViewSetup) {
                ((ViewSetup) adapter).teardownStickyHeaderView(stickyHeader);
                return;
            }
        }
    }

    /**
     * A part that can be emptied by {@link #clear()}.
     */
    public interface Call {
        void clear();
    }

    /**
     * Passes a part's change notices on, moved by the part's offset.
     */
    private class PartObserver extends RecyclerView.AdapterDataObserver {
        /**
         * Index of the observed part; its offset is recomputed on each notice from the current
         * counts of the parts before it.
         */
        private final int index;

        PartObserver(int index) {
            this.index = index;
        }

        @Override
        public void onChanged() {
            // A full change of one part can't be mapped to a range, so the whole merged list is
            // refreshed.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // With earlier parts of 3 and 0 items, a change at positions 2 to 3 of part 2 is sent
            // as 5 to 6 of the merged list.
            notifyItemRangeChanged(getAdapterOffset(index) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(getAdapterOffset(index) + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(getAdapterOffset(index) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // The offset depends only on parts before this one, so it is the same before and after
            // this part dropped its items.
            notifyItemRangeRemoved(getAdapterOffset(index) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A range move is sent as itemCount single moves, each shifted by the part's offset.
            int offset = getAdapterOffset(index);
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(offset + fromPosition + i, offset + toPosition + i);
            }
        }
    }
}
