/*
 * Adapts the rows of a cursor to a swipe-enabled RecyclerView adapter by handing all cursor state
 * to a CursorHelper whose id column comes from the subclass. Counts, ids and view types are read
 * through the helper, and each bind first moves the cursor onto the row and then passes it to the
 * subclass, which reads the row from the cursor instead of using the position.
 */
package com.drarezo.widget.adapter;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.List;

/**
 * {@link RecyclerViewCursorAdapter} whose rows are swipe rows: a cursor adapter with the swipe
 * item manager of {@link RecyclerSwipeAdapter}.
 */
public abstract class RecyclerViewCursorSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerSwipeAdapter<VH> {
    /**
     * Holds the cursor and whether its data is valid, and notifies this adapter of every data
     * change or cursor swap.
     */
    private final RecyclerViewCursorAdapter.CursorHelper helper;

    public RecyclerViewCursorSwipeAdapter(Cursor cursor) {
        // The helper asks the subclass for the column name whenever it has no column index cached,
        // which is after construction and after each swap.
        helper = new RecyclerViewCursorAdapter.CursorHelper(this, cursor) {
            @Override
            String getIdColumnName() {
                return RecyclerViewCursorSwipeAdapter.this.getIdColumnName();
            }
        };
    }

    /**
     * The column holding a unique id of each row.
     */
    public abstract String getIdColumnName();

    protected abstract void onBindViewHolder(VH holder, Cursor cursor);

    protected void onBindViewHolder(VH holder, Cursor cursor, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, cursor);
    }

    public int getItemViewType(int position, Cursor cursor) {
        return 0;
    }

    public Cursor getCursor() {
        return helper.getCursor();
    }

    /**
     * Unlike swapCursor, this closes the replaced cursor; passing the cursor already shown makes
     * the swap return null, so nothing is closed.
     */
    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    public Cursor swapCursor(Cursor newCursor) {
        return helper.swapCursor(newCursor);
    }

    @Override
    public int getItemCount() {
        return helper.getCount();
    }

    @Override
    public long getItemId(int position) {
        return helper.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // moveTo throws when the cursor is missing, invalid or can't reach the row, so this must
        // only be called for positions below getItemCount.
        return getItemViewType(position, helper.moveTo(position));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, helper.moveTo(position));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, helper.moveTo(position), payloads);
    }
}
