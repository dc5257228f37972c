package com.drarezo.widget.sticky.layoutmanager;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * The pinned header of a sticky-headers layout manager. The pinned header is an extra child view
 * of the list, so the manager takes it out around every call of its base class that reads the
 * children ({@link #detach()} / {@link #attach()}), and places it again after a layout or a
 * scroll ({@link #update}).
 */
class StickyHeaderHandler {
    private final RecyclerView.LayoutManager layoutManager;
    private final List<Integer> headerPositions = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onDataChanged();
        }
    };
    private RecyclerView.Adapter<?> adapter;
    private View stickyHeader;
    private int stickyHeaderPosition = RecyclerView.NO_POSITION;
    private boolean dataChanged;
    private int detachDepth;
    private boolean headerDetached;

    StickyHeaderHandler(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    void setAdapter(RecyclerView.Adapter<?> newAdapter) {
        scrapStickyHeader(null);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        if (newAdapter instanceof StickyHeaders) {
            adapter = newAdapter;
            adapter.registerAdapterDataObserver(observer);
        } else {
            adapter = null;
        }
        onDataChanged();
    }

    private void onDataChanged() {
        dataChanged = true;
        headerPositions.clear();
        if (adapter != null) {
            StickyHeaders headers = (StickyHeaders) adapter;
            for (int i = 0, count = adapter.getItemCount(); i < count; i++) {
                if (headers.isStickyHeader(i)) {
                    headerPositions.add(i);
                }
            }
        }
    }

    List<Integer> getHeaderPositions() {
        return headerPositions;
    }

    /**
     * Calls nest (a base method may call another overridden one): only the outermost pair takes
     * the header out and puts it back.
     */
    void detach() {
        if (detachDepth++ == 0 && stickyHeader != null) {
            layoutManager.detachView(stickyHeader);
            headerDetached = true;
        }
    }

    void attach() {
        if (--detachDepth == 0 && headerDetached) {
            headerDetached = false;
            layoutManager.attachView(stickyHeader);
        }
    }

    /**
     * The index in headerPositions of the last header at or before the position, or -1.
     */
    int findHeaderIndexBefore(int position) {
        int low = 0;
        int high = headerPositions.size() - 1;
        int found = -1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            if (headerPositions.get(middle) <= position) {
                found = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        return found;
    }

    /**
     * Pins, moves or drops the header after the base class laid out or scrolled the list.
     */
    void update(RecyclerView.Recycler recycler, int orientation) {
        AppMethodBeat.i(210065);
        if (dataChanged) {
            dataChanged = false;
            scrapStickyHeader(recycler);
        }
        int childCount = layoutManager.getChildCount();
        if (adapter == null || orientation != OrientationHelper.VERTICAL || headerPositions.isEmpty() || childCount == 0) {
            scrapStickyHeader(recycler);
            AppMethodBeat.o(210065);
            return;
        }
        int top = layoutManager.getPaddingTop();
        // The first item still showing below the top edge.
        View anchor = null;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == stickyHeader) {
                continue;
            }
            if (layoutManager.getDecoratedBottom(child) > top) {
                anchor = child;
                break;
            }
        }
        if (anchor == null) {
            scrapStickyHeader(recycler);
            AppMethodBeat.o(210065);
            return;
        }
        int anchorPosition = layoutManager.getPosition(anchor);
        int headerIndex = findHeaderIndexBefore(anchorPosition);
        if (headerIndex == -1) {
            scrapStickyHeader(recycler);
            AppMethodBeat.o(210065);
            return;
        }
        int headerPosition = headerPositions.get(headerIndex);
        // The header itself at or below the top needs no pinned copy.
        if (headerPosition == anchorPosition && layoutManager.getDecoratedTop(anchor) >= top) {
            scrapStickyHeader(recycler);
            AppMethodBeat.o(210065);
            return;
        }
        if (stickyHeader != null && stickyHeaderPosition != headerPosition) {
            scrapStickyHeader(recycler);
        }
        if (stickyHeader == null) {
            createStickyHeader(recycler, headerPosition);
        }
        int height = layoutManager.getDecoratedMeasuredHeight(stickyHeader);
        int headerTop = top;
        // The next header pushes the pinned one up.
        if (headerIndex + 1 < headerPositions.size()) {
            View next = layoutManager.findViewByPosition(headerPositions.get(headerIndex + 1));
            if (next != null && next != stickyHeader) {
                headerTop = Math.min(top, layoutManager.getDecoratedTop(next) - height);
            }
        }
        int left = layoutManager.getPaddingLeft();
        layoutManager.layoutDecoratedWithMargins(stickyHeader, left, headerTop,
                left + layoutManager.getDecoratedMeasuredWidth(stickyHeader), headerTop + height);
        AppMethodBeat.o(210065);
    }

    private void createStickyHeader(RecyclerView.Recycler recycler, int position) {
        View header = recycler.getViewForPosition(position);
        if (adapter instanceof StickyHeaders.ViewSetup) {
            ((StickyHeaders.ViewSetup) adapter).setupStickyHeaderView(header);
        }
        layoutManager.addView(header);
        layoutManager.measureChildWithMargins(header, 0, 0);
        // The list leaves it where it is until it is scrapped here.
        layoutManager.ignoreView(header);
        stickyHeader = header;
        stickyHeaderPosition = position;
    }

    void scrapStickyHeader(RecyclerView.Recycler recycler) {
        View header = stickyHeader;
        if (header == null) {
            return;
        }
        stickyHeader = null;
        stickyHeaderPosition = RecyclerView.NO_POSITION;
        if (adapter instanceof StickyHeaders.ViewSetup) {
            ((StickyHeaders.ViewSetup) adapter).teardownStickyHeaderView(header);
        }
        layoutManager.stopIgnoringView(header);
        if (recycler != null) {
            layoutManager.removeAndRecycleView(header, recycler);
        } else {
            layoutManager.removeView(header);
        }
    }

    boolean isStickyHeader(View view) {
        return view != null && view == stickyHeader;
    }

    int getStickyHeaderPosition() {
        return stickyHeaderPosition;
    }
}
