package com.drarezo.widget.sticky.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items fall into groups, each shown under a header that
 * {@link StickyRecyclerHeadersDecoration} draws and keeps at the top while its group scrolls.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /**
     * The group of the item; items next to each other with the same id share a header. A negative
     * id means the item has no header.
     */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();

    /**
     * Items a row holds (a grid's column count): every item of the row that starts a group makes
     * room for its header.
     */
    default int getNumColumns() {
        return 1;
    }
}
