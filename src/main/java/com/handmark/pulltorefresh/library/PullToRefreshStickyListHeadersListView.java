/*
 * Pull-to-refresh widget that wraps a list with sticky section headers and pulls only vertically.
 * createRefreshableView returns an overscroll-aware list subclass on API 9 and above, and a plain
 * list below that. isReadyForPullStart and isReadyForPullEnd decide readiness from the list's
 * visible positions and from the pixel edges of children in the list it wraps. Both treat a
 * missing or empty adapter as ready at both ends.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

import com.branoro.agent.trace.core.AppMethodBeat;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PullToRefreshStickyListHeadersListView extends PullToRefreshBase {
	
	public PullToRefreshStickyListHeadersListView(Context context) {
		super(context);
	}
	
	public PullToRefreshStickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PullToRefreshStickyListHeadersListView(Context context,
			Mode mode) {
		super(context, mode);
	}
	
	public PullToRefreshStickyListHeadersListView(Context context,
			Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}
	
	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}
	
	protected StickyListHeadersListView createInternalRefreshableView(Context context, AttributeSet attrs) {
		AppMethodBeat.i(22683);
        StickyListHeadersListView stickyListHeadersListView;
		// The platform gained overScrollBy at API 9 (GINGERBREAD), so older devices get the plain
		// list without overscroll forwarding.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			stickyListHeadersListView = new InternalScrollViewSDK9(context, attrs);
		} else {
			stickyListHeadersListView = new StickyListHeadersListView(context, attrs);
		}
        // Gives the list a fixed resource id so it can be looked up by that id.
        stickyListHeadersListView.setId(com.branoro.wrap.R.id.listView);
		AppMethodBeat.o(22683);
		return stickyListHeadersListView;
	}
	
	@Override
	protected View createRefreshableView(Context context,
			AttributeSet attrs) {
		AppMethodBeat.i(22691);
		StickyListHeadersListView view = createInternalRefreshableView(context, attrs);
		AppMethodBeat.o(22691);
		return view;
	}
	
	@Override
	protected boolean isReadyForPullStart() {
		AppMethodBeat.i(22684);
		boolean firstItemVisible = isFirstItemVisible();
		AppMethodBeat.o(22684);
		return firstItemVisible;
	}
	
	@Override
	protected boolean isReadyForPullEnd() {
		AppMethodBeat.i(22687);
		boolean lastItemVisible = isLastItemVisible();
		AppMethodBeat.o(22687);
		return lastItemVisible;
	}
	

    /**
     * Inner list that passes each overscroll on to this outer widget.
     */
    @TargetApi(9)
    final class InternalScrollViewSDK9 extends StickyListHeadersListView {
 
        public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
 
        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        	AppMethodBeat.i(30265);
            // The platform handles the scroll first. OverscrollHelper then gets the outer widget,
            // the deltas, the offsets and the touch flag, and the platform result is returned as
            // it is.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
 
            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToRefreshStickyListHeadersListView.this, deltaX, scrollX, deltaY, scrollY,
                isTouchEvent);
 
            AppMethodBeat.o(30265);
            return returnValue;
        }
 
    }
 
	private boolean isFirstItemVisible() {
		AppMethodBeat.i(22685);
		final Adapter adapter = ((StickyListHeadersListView) mRefreshableView).getAdapter();

		// A null or empty adapter counts as the top, so a pull can start on an empty list.
		if (null == adapter || adapter.isEmpty()) {
			//如果adapter为空，返回是头顶的
			AppMethodBeat.o(22685);
			return true;
		} 
		
		// Example: first visible position 0 or 1 reaches the pixel check; position 2 or more falls
		// through to false.
		if (((StickyListHeadersListView) mRefreshableView).getFirstVisiblePosition() <= 1) {
			/**
			 * Position 1 is accepted too; the check on getTop() below decides.
			 */
			final View firstVisibleChild = ((StickyListHeadersListView) mRefreshableView).getWrappedList().getChildAt(0);
			if (firstVisibleChild != null) {
				// Ready when child 0 of the wrapped list starts at or below the outer list's top.
				// Example: 0 >= 0 is ready; -15 >= 0 means the row is partly scrolled away.
				boolean isVisible = firstVisibleChild.getTop() >= ((StickyListHeadersListView) mRefreshableView).getTop();
				AppMethodBeat.o(22685);
				return isVisible;
			}
		}

		AppMethodBeat.o(22685);
		return false;
	}

	private boolean isLastItemVisible() {
		AppMethodBeat.i(22689);
		final Adapter adapter = ((StickyListHeadersListView) mRefreshableView).getAdapter();

		// A null or empty adapter also counts as the bottom, so both pulls are open on an empty
		// list.
		if (null == adapter || adapter.isEmpty()) {
			//如果adapter为空，返回是低部的
			AppMethodBeat.o(22689);
			return true;
		} 
		
		// Example: 20 items give lastItemPosition 19, so a last visible position of 18 or 19 moves
		// on to the pixel check.
		final int lastItemPosition = ((StickyListHeadersListView) mRefreshableView).getCount() - 1;
		final int lastVisiblePosition = ((StickyListHeadersListView) mRefreshableView).getLastVisiblePosition();

		/**
		 * The second to last position is accepted too; the check on getBottom() below decides.
		 */
		if (lastVisiblePosition >= lastItemPosition - 1) {
			// Turns the adapter position into a child index, since the wrapped list holds only
			// visible rows: last visible 19 minus first visible 12 gives child 7.
			final int childIndex = lastVisiblePosition - ((StickyListHeadersListView) mRefreshableView).getFirstVisiblePosition();
			final View lastVisibleChild = ((StickyListHeadersListView) mRefreshableView).getWrappedList().getChildAt(childIndex);
			if (lastVisibleChild != null) {
				// Ready only when that child's bottom does not pass the outer list's bottom edge.
				boolean isVisible = lastVisibleChild.getBottom() <= ((StickyListHeadersListView) mRefreshableView).getBottom();
				AppMethodBeat.o(22689);
				return isVisible;
			}
		}

		// A last visible position too far from the end, or no child at that index, means not
		// ready.
		AppMethodBeat.o(22689);
		return false;
	}

	
}
