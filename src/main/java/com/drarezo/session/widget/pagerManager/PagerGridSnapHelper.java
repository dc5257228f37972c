/*
 * Snaps a RecyclerView laid out by PagerGridLayoutManager to page starts. After a drag,
 * RecyclerView asks findSnapView for the first item of the nearest page and
 * calculateDistanceToFinalSnap for how far to move. After a fling, findTargetSnapPosition picks
 * the next or previous page start, and the PageScroller from createScroller scrolls there. The
 * manager does all the page arithmetic; this class only chooses the scroll axis.
 * attachToRecyclerView must run before a fling so createScroller has a view to build from, and
 * with any other layout manager nothing snaps.
 */
package com.drarezo.session.widget.pagerManager;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a {@link PagerGridLayoutManager} list stop on whole pages: a fling moves one page, a
 * slow drag settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    /**
     * Set by attachToRecyclerView; it is null before that call or after detaching with null. Only
     * createScroller reads it, to get the scroller's Context.
     */
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            // Signed offset along the scrolling axis to the start of the target's page; the other
            // axis stays 0.
            int distance = manager.distanceToPageOf(manager.getPosition(targetView));
            if (manager.canScrollHorizontally()) {
                out[0] = distance;
            } else {
                out[1] = distance;
            }
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        int position = ((PagerGridLayoutManager) layoutManager).nearestPageStart();
        // This is null when that item is not laid out, and SnapHelper then skips the snap.
        return layoutManager.findViewByPosition(position);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager) || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // Only the velocity along the scroll axis counts. A value of 0 there, as after a crosswise
        // fling, is passed on as backward.
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        return manager.flingTargetStart(velocity > 0);
    }

    @Nullable
    @Override
    protected RecyclerView.SmoothScroller createScroller(@NonNull RecyclerView.LayoutManager layoutManager) {
        // A null scroller makes SnapHelper report the fling as unhandled, so RecyclerView flings
        // freely.
        if (!(layoutManager instanceof PagerGridLayoutManager) || recyclerView == null) {
            return null;
        }
        return new PageScroller(recyclerView, (PagerGridLayoutManager) layoutManager);
    }

    /**
     * Scrolls to the start of the target's page at the speed of {@link PagerConfig}.
     */
    static class PageScroller extends LinearSmoothScroller {
        private final PagerGridLayoutManager manager;

        PageScroller(RecyclerView recyclerView, PagerGridLayoutManager manager) {
            super(recyclerView.getContext());
            this.manager = manager;
        }

        @Override
        protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
            int distance = manager.distanceToPageOf(manager.getPosition(targetView));
            // A zero distance gives zero time, so the action is left unchanged.
            int time = calculateTimeForDeceleration(Math.abs(distance));
            if (time > 0) {
                if (manager.canScrollHorizontally()) {
                    action.update(distance, 0, time, mDecelerateInterpolator);
                } else {
                    action.update(0, distance, time, mDecelerateInterpolator);
                }
            }
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return PagerConfig.getMillisecondsPreInch() / displayMetrics.densityDpi;
        }
    }
}
