/*
 * Extends GridLayoutManager so the header of the section at the top of a vertical list stays
 * pinned, handing the pinned view to a StickyHeaderHandler that calls back into this manager. The
 * pinned header is a real child of the list. The overridden base methods that read the children
 * are bracketed by handler.detach() and handler.attach(), which hide the header for the call.
 * After a real layout, or a vertical scroll that moved something, handler.update places, swaps or
 * removes the pinned view.
 */
package com.drarezo.widget.sticky.layoutmanager;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A GridLayoutManager that keeps the header of the section at the top of a vertical list pinned
 * there, for an adapter that implements {@link StickyHeaders}. Any other adapter is laid out as
 * by the base class.
 */
public class StickyHeadersGridLayoutManager<T extends RecyclerView.Adapter & StickyHeaders> extends GridLayoutManager {
    /**
     * Holds this manager and calls back into it to add, measure, place, ignore and remove the
     * pinned header.
     */
    private final StickyHeaderHandler handler = new StickyHeaderHandler(this);

    public StickyHeadersGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public StickyHeadersGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Picks up an adapter that was set before the manager was attached; an adapter without
        // StickyHeaders leaves the handler with no headers.
        handler.setAdapter(view.getAdapter());
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        handler.setAdapter(newAdapter);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        handler.detach();
        // With the pinned header detached, the base class lays out only the list items and never
        // sees the extra view.
        super.onLayoutChildren(recycler, state);
        handler.attach();
        // Pre-layout works with positions from before the pending changes, so the header is placed
        // only on the real pass.
        if (!state.isPreLayout()) {
            handler.update(recycler, getOrientation());
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        handler.detach();
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        handler.attach();
        // A scroll that moved nothing, for example at the end of the list, leaves the pinned
        // header where it was.
        if (scrolled != 0) {
            handler.update(recycler, getOrientation());
        }
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        handler.detach();
        // No update follows: the handler removes the pinned header whenever the orientation is not
        // vertical.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        handler.attach();
        return scrolled;
    }

    @Override
    public int findFirstVisibleItemPosition() {
        handler.detach();
        // Hiding the header keeps the pinned copy, drawn over the top, from being reported with
        // its section position instead of the item really at the top.
        int position = super.findFirstVisibleItemPosition();
        handler.attach();
        return position;
    }

    @Override
    public int findFirstCompletelyVisibleItemPosition() {
        handler.detach();
        int position = super.findFirstCompletelyVisibleItemPosition();
        handler.attach();
        return position;
    }

    @Override
    public int findLastVisibleItemPosition() {
        handler.detach();
        int position = super.findLastVisibleItemPosition();
        handler.attach();
        return position;
    }

    @Override
    public int findLastCompletelyVisibleItemPosition() {
        handler.detach();
        int position = super.findLastCompletelyVisibleItemPosition();
        handler.attach();
        return position;
    }

    @Override
    public View findViewByPosition(int position) {
        handler.detach();
        // Such calls may run inside another bracketed call; the handler's depth counter
        // re-attaches the header only at the outermost attach.
        View view = super.findViewByPosition(position);
        handler.attach();
        return view;
    }

    @Override
    public int computeVerticalScrollOffset(@NonNull RecyclerView.State state) {
        handler.detach();
        // Scrollbar offset, extent and range come from the list items alone, so the extra pinned
        // child does not skew the thumb.
        int offset = super.computeVerticalScrollOffset(state);
        handler.attach();
        return offset;
    }

    @Override
    public int computeVerticalScrollExtent(@NonNull RecyclerView.State state) {
        handler.detach();
        int extent = super.computeVerticalScrollExtent(state);
        handler.attach();
        return extent;
    }

    @Override
    public int computeVerticalScrollRange(@NonNull RecyclerView.State state) {
        handler.detach();
        int range = super.computeVerticalScrollRange(state);
        handler.attach();
        return range;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        handler.detach();
        // The state is saved from the real items, with the pinned copy out of the children.
        Parcelable state = super.onSaveInstanceState();
        handler.attach();
        return state;
    }

    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        handler.detach();
        View view = super.onFocusSearchFailed(focused, focusDirection, recycler, state);
        handler.attach();
        return view;
    }

    /**
     * Whether the view is the pinned header.
     */
    public boolean isStickyHeader(View view) {
        // True only for the view currently pinned, not for the same header item in its normal
        // place in the list.
        return handler.isStickyHeader(view);
    }

    public int getStickyHeaderPosition() {
        // NO_POSITION while no header is pinned.
        return handler.getStickyHeaderPosition();
    }
}
