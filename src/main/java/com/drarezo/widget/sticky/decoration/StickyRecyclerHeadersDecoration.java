package com.drarezo.widget.sticky.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Draws the group headers of a {@link StickyRecyclerHeadersAdapter} in a vertical list: each
 * header above the first item of its group (room is left for it), and the header of the group at
 * the top of the list pinned there until the next header pushes it away.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter adapter;
    private final ItemVisibilityAdapter visibilityAdapter;
    private final LongSparseArray<View> headerViews = new LongSparseArray<>();
    private final Rect tempRect = new Rect();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this(adapter, null);
    }

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter, ItemVisibilityAdapter visibilityAdapter) {
        this.adapter = adapter;
        this.visibilityAdapter = visibilityAdapter;
    }

    /**
     * Whether the item starts a group: it has a header id and the item before it has another.
     */
    public boolean hasNewHeader(int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        // In a grid the whole row starts the group with its first item.
        position -= position % Math.max(1, adapter.getNumColumns());
        long headerId = adapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        return position == 0 || adapter.getHeaderId(position - 1) != headerId;
    }

    /**
     * Drops the cached header views, so they are bound again (after the data changed).
     */
    public void invalidateHeaders() {
        headerViews.clear();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasNewHeader(position)) {
            outRect.top = getHeaderView(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        AppMethodBeat.i(210060);
        int childCount = parent.getChildCount();
        if (childCount == 0 || adapter.getItemCount() == 0) {
            AppMethodBeat.o(210060);
            return;
        }
        int top = parent.getPaddingTop();
        // Headers above the first item of a group.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isVisible(position) || !hasNewHeader(position)) {
                continue;
            }
            View header = getHeaderView(parent, position);
            int headerTop = child.getTop() - header.getHeight() + (int) child.getTranslationY();
            if (i == 0 && headerTop < top) {
                // The first child's own header goes in the pinned slot below.
                continue;
            }
            drawHeader(canvas, parent, header, headerTop);
        }
        // The pinned header of the group at the top.
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        if (firstPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(firstPosition) >= 0) {
            View header = getHeaderView(parent, firstPosition);
            int headerTop = top;
            // The next group's header pushes the pinned one up.
            for (int i = 1; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && hasNewHeader(position)) {
                    int nextHeaderTop = child.getTop() - getHeaderView(parent, position).getHeight();
                    if (nextHeaderTop < top + header.getHeight()) {
                        headerTop = nextHeaderTop - header.getHeight();
                    }
                    break;
                }
            }
            drawHeader(canvas, parent, header, headerTop);
        }
        AppMethodBeat.o(210060);
    }

    private boolean isVisible(int position) {
        return visibilityAdapter == null || visibilityAdapter.isPositionVisible(position);
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, View header, int top) {
        int save = canvas.save();
        tempRect.set(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        if (parent.getClipToPadding()) {
            canvas.clipRect(tempRect);
        }
        canvas.translate(parent.getPaddingLeft(), top);
        header.draw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * The header view for the item's group, created, bound and measured once per header id.
     */
    @SuppressWarnings("unchecked")
    public View getHeaderView(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        View header = headerViews.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, 0, header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, 0, header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerViews.put(headerId, header);
        }
        return header;
    }
}
