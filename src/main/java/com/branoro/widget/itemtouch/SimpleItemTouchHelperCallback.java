/*
 * Drives RecyclerView drag reordering through an ItemTouchHelperAdapter. ItemTouchHelper asks for
 * movement flags, calls onMove as a dragged row passes another, and reports when a row is picked
 * up and released. onMove hands the two adapter positions to the adapter and refuses swaps between
 * view types. onSelectedChanged and clearView notify rows that implement
 * ItemTouchHelperViewHolder.
 */
package com.branoro.widget.itemtouch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag for an {@link ItemTouchHelperAdapter}: in all four directions in a grid, up and
 * down in a list; rows of different view types don't trade places. Rows implementing
 * {@link ItemTouchHelperViewHolder} are told when they are picked up and let go.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final ItemTouchHelperAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // Only GridLayoutManager and its subclasses allow sideways drags; any other layout
        // manager, such as LinearLayoutManager, allows up and down only.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // The swipe flags are 0, so rows can't be swiped.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // When a dragged row passes a row of another view type, refusing the move keeps both where
        // they are.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter's result goes back to ItemTouchHelper, which treats true as the row having
        // moved.
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // At the end of a drag IDLE arrives with a null holder, so only the start of a drag
        // reaches onItemSelected; the instanceof check also rejects null.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The base resets the row's drag translation first, then the row is told it was released.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
