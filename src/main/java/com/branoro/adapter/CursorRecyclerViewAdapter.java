/*
 * Holds one cursor at a time plus two values derived from it, the validity flag and the "_id"
 * column index, and keeps all three in step on construction, on swap and when the cursor's
 * observer fires. Item count, ids and binding each read the same shared cursor, and ids and
 * binding move it to the wanted row before reading.
 */
package com.branoro.adapter;

import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over the rows of a cursor; subclasses bind a row with the cursor moved
 * onto it. Item ids come from the "_id" column unless a subclass gives its own.
 */
public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Cursor mCursor;
    /**
     * False when there is no cursor or after the cursor reports invalidation; while it is false
     * the adapter reports zero items.
     */
    protected boolean mDataValid;
    /**
     * Index of the "_id" column, or -1 when there is no cursor or getColumnIndex finds no such
     * column, in which case getItemId returns 0.
     */
    protected int mRowIdColumn;
    /**
     * One observer instance moves from cursor to cursor in swapCursor, so only the cursor now
     * shown can change mDataValid.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            mDataValid = false;
            notifyDataSetChanged();
        }
    };

    public CursorRecyclerViewAdapter(Cursor cursor) {
        mCursor = cursor;
        mDataValid = cursor != null;
        mRowIdColumn = mDataValid ? cursor.getColumnIndex("_id") : -1;
        if (cursor != null) {
            cursor.registerDataSetObserver(mDataSetObserver);
        }
    }

    public Cursor getCursor() {
        return mCursor;
    }

    @Override
    public int getItemCount() {
        return mDataValid && mCursor != null ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Moves the shared cursor; if any of the four checks fails, for example position 7 on a
        // 5-row cursor, the id is 0.
        if (mDataValid && mCursor != null && mRowIdColumn != -1 && mCursor.moveToPosition(position)) {
            return mCursor.getLong(mRowIdColumn);
        }
        return 0;
    }

    public abstract void onBindViewHolder(VH viewHolder, Cursor cursor);

    @Override
    public void onBindViewHolder(@NonNull VH viewHolder, int position) {
        if (!mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        onBindViewHolder(viewHolder, mCursor);
    }

    /**
     * Shows the new cursor and closes the old one.
     */
    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    /**
     * Shows the new cursor and returns the old one, not closed.
     */
    public Cursor swapCursor(Cursor newCursor) {
        // For the same cursor null is returned, so changeCursor does not close the cursor that is
        // still being shown.
        if (newCursor == mCursor) {
            return null;
        }
        Cursor oldCursor = mCursor;
        if (oldCursor != null) {
            oldCursor.unregisterDataSetObserver(mDataSetObserver);
        }
        mCursor = newCursor;
        if (newCursor != null) {
            newCursor.registerDataSetObserver(mDataSetObserver);
            mRowIdColumn = newCursor.getColumnIndex("_id");
            mDataValid = true;
        } else {
            mRowIdColumn = -1;
            mDataValid = false;
        }
        notifyDataSetChanged();
        return oldCursor;
    }
}
