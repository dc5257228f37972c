/*
 * Pull-to-refresh widget that wraps an expandable list with sticky section headers and pulls only
 * along the vertical axis. createRefreshableView builds the inner list, which is always the
 * overscroll-aware inner subclass. isReadyForPullStart and isReadyForPullEnd report whether that
 * list sits at its first or last row. Both checks read item positions from the list itself and
 * pixel edges from the list it wraps, reached through getWrappedList. A missing or empty adapter
 * counts as ready at both ends.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

import com.branoro.agent.trace.core.AppMethodBeat;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class PullToRefreshExpandableStickyListHeadersListView extends PullToRefreshBase {

	public PullToRefreshExpandableStickyListHeadersListView(Context context) {
		super(context);
	}
	
	public PullToRefreshExpandableStickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PullToRefreshExpandableStickyListHeadersListView(Context context,
			Mode mode) {
		super(context, mode);
	}
	
	public PullToRefreshExpandableStickyListHeadersListView(Context context,
			Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}
	
	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}
	
	protected ExpandableStickyListHeadersListView createInternalRefreshableView(Context context, AttributeSet attrs) {
		AppMethodBeat.i(20408);
		ExpandableStickyListHeadersListView smoothListView;
		// The overscroll-aware subclass is built with no API-level check.
		smoothListView = new InternalScrollViewSDK9(context, attrs);
		// Gives the list a fixed resource id so it can be looked up by that id.
		smoothListView.setId(com.branoro.wrap.R.id.listView);
		AppMethodBeat.o(20408);
		return smoothListView;
	}
	
	@Override
	protected View createRefreshableView(Context context,
			AttributeSet attrs) {
		AppMethodBeat.i(20413);
		ExpandableStickyListHeadersListView view = createInternalRefreshableView(context, attrs);
		AppMethodBeat.o(20413);
		return view;
	}
	
	@Override
	protected boolean isReadyForPullStart() {
		AppMethodBeat.i(20409);
		boolean firstItemVisible = isFirstItemVisible();
		AppMethodBeat.o(20409);
		return firstItemVisible;
	}
	
	@Override
	protected boolean isReadyForPullEnd() {
		AppMethodBeat.i(20411);
		boolean lastItemVisible = isLastItemVisible();
		AppMethodBeat.o(20411);
		return lastItemVisible;
	}
	

    @TargetApi(9)
    final class InternalScrollViewSDK9 extends ExpandableStickyListHeadersListView {
 
        public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
 
        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        	AppMethodBeat.i(21580);
 
            // The platform handles the scroll first. Its result is returned unchanged after
            // OverscrollHelper receives the outer widget, the deltas, the offsets and the touch
            // flag.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
 
            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToRefreshExpandableStickyListHeadersListView.this, deltaX, scrollX, deltaY, scrollY,
                isTouchEvent);
 
            AppMethodBeat.o(21580);
            return returnValue;
        }
 
    }
 
	private boolean isFirstItemVisible() {
		AppMethodBeat.i(20410);
		final Adapter adapter = ((ExpandableStickyListHeadersListView) mRefreshableView).getAdapter();

		// A null or empty adapter counts as the top, so a pull can start on an empty list.
		if (null == adapter || adapter.isEmpty()) {
			//如果adapter为空，返回是头顶的
			AppMethodBeat.o(20410);
			return true;
		} 
		
		// Example: first visible position 1, with child 0 of the wrapped list at top 0 and the
		// list's own top at 0, gives 0 >= 0, so ready; a child top of -20 gives false.
		if (((ExpandableStickyListHeadersListView) mRefreshableView).getFirstVisiblePosition() <= 1) {
			/**
			 * Position 1 is accepted too; the check on getTop() below decides.
			 */
			final View firstVisibleChild = ((ExpandableStickyListHeadersListView) mRefreshableView).getWrappedList().getChildAt(0);
			if (firstVisibleChild != null) {
				// The child's top is measured inside the wrapped list, while getTop of the outer
				// list is its offset within its own parent.
				boolean isVisible = firstVisibleChild.getTop() >= ((ExpandableStickyListHeadersListView) mRefreshableView).getTop();
				AppMethodBeat.o(20410);
				return isVisible;
			}
		}

		// Reached when the first visible position is above 1 or no child is laid out, so the start
		// is not ready.
		AppMethodBeat.o(20410);
		return false;
	}

	private boolean isLastItemVisible() {
		AppMethodBeat.i(20412);
		final Adapter adapter = ((ExpandableStickyListHeadersListView) mRefreshableView).getAdapter();

		// A null or empty adapter also counts as the bottom, so both pulls are open on an empty
		// list.
		if (null == adapter || adapter.isEmpty()) {
			//如果adapter为空，返回是低部的
			AppMethodBeat.o(20412);
			return true;
		} 
		
		// Example: 20 items give lastItemPosition 19, so a last visible position of 18 or 19 goes
		// on to the pixel check.
		final int lastItemPosition = ((ExpandableStickyListHeadersListView) mRefreshableView).getCount() - 1;
		final int lastVisiblePosition = ((ExpandableStickyListHeadersListView) mRefreshableView).getLastVisiblePosition();

		/**
		 * The second to last position is accepted too; the check on getBottom() below decides.
		 */
		if (lastVisiblePosition >= lastItemPosition - 1) {
			// Turns the adapter position into a child index, because the wrapped list holds only
			// the visible rows: last visible 19 with first visible 12 gives child 7.
			final int childIndex = lastVisiblePosition - ((ExpandableStickyListHeadersListView) mRefreshableView).getFirstVisiblePosition();
			final View lastVisibleChild = ((ExpandableStickyListHeadersListView) mRefreshableView).getWrappedList().getChildAt(childIndex);
			if (lastVisibleChild != null) {
				// Ready only when that child's bottom is at or above the list's bottom edge.
				boolean isVisible = lastVisibleChild.getBottom() <= ((ExpandableStickyListHeadersListView) mRefreshableView).getBottom();
				AppMethodBeat.o(20412);
				return isVisible;
			}
		}

		AppMethodBeat.o(20412);
		// A last visible position below the second-to-last item, or a missing child, means not
		// ready.
		return false;
	}
	
}
