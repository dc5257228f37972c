package com.drarezo.widget.adapter;

import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over the rows of a cursor. Item ids come from the column that
 * {@link #getIdColumnName()} names; each row is bound with the cursor moved onto it.
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final CursorHelper helper;

    public RecyclerViewCursorAdapter(Cursor cursor) {
        helper = new CursorHelper(this, cursor) {
            @Override
            String getIdColumnName() {
                return RecyclerViewCursorAdapter.this.getIdColumnName();
            }
        };
    }

    /**
     * The column holding a unique id of each row.
     */
    public abstract String getIdColumnName();

    protected abstract void onBindViewHolder(VH holder, Cursor cursor);

    /**
     * Binds a partial change; without payloads it binds the whole row.
     */
    protected void onBindViewHolder(VH holder, Cursor cursor, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, cursor);
    }

    /**
     * The view type of the row the cursor is on.
     */
    public int getItemViewType(int position, Cursor cursor) {
        return 0;
    }

    public Cursor getCursor() {
        return helper.getCursor();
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
        Cursor cursor = helper.moveTo(position);
        return getItemViewType(position, cursor);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, helper.moveTo(position));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, helper.moveTo(position), payloads);
    }

    /**
     * The cursor side of the cursor adapters: the current cursor, whether its data is valid and
     * where its id column is; changes of the cursor's data refresh the adapter.
     */
    abstract static class CursorHelper {
        private final RecyclerView.Adapter<?> adapter;
        private Cursor cursor;
        private boolean dataValid;
        private int rowIdColumn = -1;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                dataValid = true;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                dataValid = false;
                adapter.notifyDataSetChanged();
            }
        };

        CursorHelper(RecyclerView.Adapter<?> adapter, Cursor cursor) {
            this.adapter = adapter;
            this.cursor = cursor;
            if (cursor != null) {
                dataValid = true;
                cursor.registerDataSetObserver(observer);
            }
        }

        abstract String getIdColumnName();

        Cursor getCursor() {
            return cursor;
        }

        int getCount() {
            return dataValid && cursor != null ? cursor.getCount() : 0;
        }

        Cursor moveTo(int position) {
            if (!dataValid || cursor == null) {
                throw new IllegalStateException("this should only be called when the cursor is valid");
            }
            if (!cursor.moveToPosition(position)) {
                throw new IllegalStateException("couldn't move cursor to position " + position);
            }
            return cursor;
        }

        long getItemId(int position) {
            if (dataValid && cursor != null && cursor.moveToPosition(position)) {
                if (rowIdColumn == -1) {
                    rowIdColumn = cursor.getColumnIndex(getIdColumnName());
                }
                return rowIdColumn == -1 ? position : cursor.getLong(rowIdColumn);
            }
            return RecyclerView.NO_ID;
        }

        Cursor swapCursor(Cursor newCursor) {
            if (newCursor == cursor) {
                return null;
            }
            Cursor old = cursor;
            if (old != null) {
                old.unregisterDataSetObserver(observer);
            }
            cursor = newCursor;
            rowIdColumn = -1;
            if (newCursor != null) {
                newCursor.registerDataSetObserver(observer);
                dataValid = true;
            } else {
                dataValid = false;
            }
            adapter.notifyDataSetChanged();
            return old;
        }
    }
}
