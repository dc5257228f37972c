/*
 * Paged grid layout for a RecyclerView that scrolls along one axis. The scroll position is a
 * single pixel offset (offsetX or offsetY, the other kept at 0), held between the start of the
 * first page and the start of the last. Each layout or scroll scraps all views, and fill rebuilds
 * the one or two pages the offset overlaps. A scrollToPosition request is kept as a pending page
 * and turned into an offset at the next layout, and the package-level helpers give the snap helper
 * the page positions it scrolls to.
 */
package com.drarezo.session.widget.pagerManager;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out in pages of rows x columns cells, each page as large as the list. Pages
 * follow each other left to right ({@link #HORIZONTAL}) or top to bottom ({@link #VERTICAL});
 * inside a page the items run row by row. Used with {@link PagerGridSnapHelper} to stop on
 * pages.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Values for the orientation argument.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /**
     * Kept at least 1 by the constructor, so the page size and the divisions by columns and rows
     * never hit zero.
     */
    private final int rows;
    private final int columns;
    private final int orientation;
    /**
     * Scroll offsets in pixels from the start of the first page; only the one along the
     * orientation moves.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Page to jump to at the next layout, or -1 when none is pending.
     */
    private int pendingPage = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    private int pageSize() {
        return rows * columns;
    }

    /**
     * Rounds up: 10 items in 2 x 4 pages gives (10 + 7) / 8 = 2 pages, and no items gives 0.
     */
    public int getPageCount() {
        return (getItemCount() + pageSize() - 1) / pageSize();
    }

    /**
     * A page is the list's size inside its padding, so one page fills the padded area exactly.
     */
    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** The page step in the scroll direction. */
    int pageStep() {
        return orientation == HORIZONTAL ? pageWidth() : pageHeight();
    }

    /** The current scroll offset in the scroll direction. */
    int scrollOffset() {
        return orientation == HORIZONTAL ? offsetX : offsetY;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Sizing is done by onMeasure below instead of RecyclerView's auto-measure.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // A list that wraps its height takes the height of its rows of the first item.
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            // A real item view from the recycler is measured, then recycled so the layout pass can
            // reuse it.
            View first = recycler.getViewForPosition(0);
            // (measured on its own: the list's height is not known yet)
            first.measure(View.MeasureSpec.makeMeasureSpec(width / columns, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int rowHeight = first.getMeasuredHeight();
            recycler.recycleView(first);
            // A row height of 80 with 2 rows and padding 8 + 8 gives 176; AT_MOST caps that at the
            // offered size, while UNSPECIFIED takes it as it is.
            int wanted = rowHeight * rows + getPaddingTop() + getPaddingBottom();
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, every view is recycled and the offset reset, so a later refill starts at
        // the first page.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = offsetY = 0;
            return;
        }
        // The pre-layout pass is skipped; only the real layout places views.
        if (state.isPreLayout()) {
            return;
        }
        // The pending page is applied only once the list has a size; until then it stays pending
        // for a later layout.
        if (pendingPage >= 0 && pageStep() > 0) {
            if (orientation == HORIZONTAL) {
                offsetX = pendingPage * pageStep();
            } else {
                offsetY = pendingPage * pageStep();
            }
            pendingPage = -1;
        }
        // Pulls the offset back after the data or size changed: 3 pages of 500 px give a max of
        // 1000, so an offset of 1500 left from a longer list moves to the last page.
        int max = Math.max(0, (getPageCount() - 1) * pageStep());
        offsetX = Math.min(offsetX, orientation == HORIZONTAL ? max : 0);
        offsetY = Math.min(offsetY, orientation == VERTICAL ? max : 0);
        fill(recycler);
    }

    /**
     * Places the items of the pages on screen (the current one and its neighbours).
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int step = pageStep();
        // Before the list has a size there is nothing to place.
        if (step <= 0) {
            return;
        }
        // Integer cell sizes: 1000 / 3 gives 333, leaving 1 px empty at the page's end.
        int cellWidth = pageWidth() / columns;
        int cellHeight = pageHeight() / rows;
        // firstPage is the page the offset lies in, and lastPage is the next one while the offset
        // is between pages; with a step of 1000, offset 1500 gives pages 1 and 2, and offset 2000
        // gives page 2 alone.
        int firstPage = Math.max(0, scrollOffset() / step);
        int lastPage = Math.min(getPageCount() - 1, (scrollOffset() + step - 1) / step);
        for (int page = firstPage; page <= lastPage; page++) {
            int start = page * pageSize();
            int end = Math.min(getItemCount(), start + pageSize());
            for (int position = start; position < end; position++) {
                int index = position - start;
                // Row by row within a page: with 4 columns, index 5 is row 1, column 1.
                int row = index / columns;
                int column = index % columns;
                int left = getPaddingLeft() + column * cellWidth;
                int top = getPaddingTop() + row * cellHeight;
                if (orientation == HORIZONTAL) {
                    // Shifts each page by its distance from the current offset along the scroll
                    // axis.
                    left += page * step - offsetX;
                } else {
                    top += page * step - offsetY;
                }
                View child = recycler.getViewForPosition(position);
                addView(child);
                // The space passed as used is the rest of the page, which leaves each child
                // exactly one cell, minus its margins.
                measureChildWithMargins(child, pageWidth() - cellWidth, pageHeight() - cellHeight);
                // Each child gets its full cell, whatever size it measured.
                layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int max = Math.max(0, (getPageCount() - 1) * pageStep());
        int current = scrollOffset();
        // Clamps to the range from 0 to max and returns only the part used, so RecyclerView stops
        // at the ends; offset 900, max 1000 and delta 300 consume 100.
        int target = Math.max(0, Math.min(max, current + delta));
        int consumed = target - current;
        if (orientation == HORIZONTAL) {
            offsetX = target;
        } else {
            offsetY = target;
        }
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        // Only the page is kept, so the list jumps to that page's start at the next layout.
        pendingPage = position / pageSize();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Smooth scrolls use the snap helper's scroller, which aims at the start of the position's
        // page.
        RecyclerView.SmoothScroller scroller = new PagerGridSnapHelper.PageScroller(recyclerView, this);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * The distance from the current offset to the start of the page holding the position.
     */
    int distanceToPageOf(int position) {
        // With 8 items per page, a step of 1000 and offset 300, position 9 is on page 1, giving
        // 1000 - 300 = 700; a page behind the offset gives a negative value.
        return (position / pageSize()) * pageStep() - scrollOffset();
    }

    /** The first position of the page nearest to the current offset. */
    int nearestPageStart() {
        int step = pageStep();
        if (step <= 0) {
            return 0;
        }
        // Rounds to the nearest page: with a step of 1000, offset 499 gives page 0 and 500 gives
        // page 1.
        int page = (scrollOffset() + step / 2) / step;
        return page * pageSize();
    }

    /** The first position of the page reached by flinging forward or back from the current one. */
    int flingTargetStart(boolean forward) {
        int step = pageStep();
        if (step <= 0) {
            return 0;
        }
        // Forward goes to the page after the one the offset lies in, back to the page before the
        // one it rounds up to; with a step of 1000, offset 1200 gives 2 forward and 1 back, offset
        // 1000 gives 2 and 0, and the result is clamped to existing pages.
        int page = forward ? scrollOffset() / step + 1 : (scrollOffset() + step - 1) / step - 1;
        page = Math.max(0, Math.min(getPageCount() - 1, page));
        return page * pageSize();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the direction along the scroll axis: 1 toward a page ahead, -1 toward one behind, 0
        // at its start.
        int distance = distanceToPageOf(targetPosition);
        float sign = Math.signum(distance);
        return orientation == HORIZONTAL ? new PointF(sign, 0) : new PointF(0, sign);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // The range covers all pages and the extent covers one page, so scrollbars show the share
        // of pages in view.
        return orientation == HORIZONTAL ? getPageCount() * pageStep() : 0;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return orientation == HORIZONTAL ? pageStep() : 0;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return offsetY;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return orientation == VERTICAL ? getPageCount() * pageStep() : 0;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return orientation == VERTICAL ? pageStep() : 0;
    }
}
