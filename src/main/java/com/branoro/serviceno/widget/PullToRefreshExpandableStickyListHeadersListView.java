/*
 * Puts an ExpandableStickyListHeadersListView inside the PullToRefreshBase pull-to-refresh
 * container as a vertical scroller. createRefreshableView supplies the inner list.
 * isReadyForPullStart and isReadyForPullEnd report whether the first or last item sits fully
 * inside the list's edges, which decides whether a pull may begin. On API 9 and later the list is
 * an inner subclass that also forwards its overscroll to OverscrollHelper with this container.
 */
package com.branoro.serviceno.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class PullToRefreshExpandableStickyListHeadersListView extends PullToRefreshBase<ExpandableStickyListHeadersListView> {

    public PullToRefreshExpandableStickyListHeadersListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshExpandableStickyListHeadersListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshExpandableStickyListHeadersListView(Context context, Mode mode,
                                                            AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ExpandableStickyListHeadersListView createRefreshableView(Context context, AttributeSet attrs) {
        AppMethodBeat.i(78871);
        ExpandableStickyListHeadersListView view = createExpandableListView(context, attrs);
        AppMethodBeat.o(78871);
        return view;
    }

    @Override
    protected boolean isReadyForPullStart() {
        AppMethodBeat.i(78864);
        boolean firstItemVisible = isFirstItemVisible();
        AppMethodBeat.o(78864);
        return firstItemVisible;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        AppMethodBeat.i(78868);
        boolean lastItemVisible = isLastItemVisible();
        AppMethodBeat.o(78868);
        return lastItemVisible;
    }

    protected ExpandableStickyListHeadersListView createExpandableListView(Context context, AttributeSet attrs) {
        AppMethodBeat.i(78862);
        final ExpandableStickyListHeadersListView lv;
        // From API 9 the subclass with overScrollBy is used so edge overscroll reaches the
        // container; older versions get the plain list without that forwarding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            lv = new InternalScrollViewSDK9(context, attrs);
        } else {
            lv = new ExpandableStickyListHeadersListView(context, attrs);
        }
        // Gives the inner list the listView resource id.
        lv.setId(R.id.listView);
        AppMethodBeat.o(78862);
        return lv;
    }

    /**
     * Returns true for a null or empty adapter, so a pull from the start is allowed on an empty
     * list. Otherwise the first visible position must be 0 or 1 and the first row's top must not
     * be above the list's top.
     */
    private boolean isFirstItemVisible() {
        AppMethodBeat.i(78866);
        final Adapter adapter = getRefreshableView().getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            AppMethodBeat.o(78866);
            return true;
        } else {
            // Allows one position of slack; the getTop() check below decides.
            if (getRefreshableView().getFirstVisiblePosition() <= 1) {
                // getChildAt(0) on the wrapped ListView is the first on-screen row. If the list
                // has no children yet, the method falls through to false.
                final View firstVisibleChild = getRefreshableView().getWrappedList().getChildAt(0);
                if (firstVisibleChild != null) {
                    // For example, with the list top at 0, a row top of 0 gives true, while a row
                    // scrolled up by 20px has top -20 and the pull is refused.
                    boolean isVisible = firstVisibleChild.getTop() >= getRefreshableView().getTop();
                    AppMethodBeat.o(78866);
                    return isVisible;
                }
            }
        }
        AppMethodBeat.o(78866);
        return false;
    }

    /**
     * Mirrors isFirstItemVisible for the end. A null or empty adapter gives true; otherwise the
     * last visible position must be within one of the last item, and that row's bottom must not
     * pass the list's bottom.
     */
    private boolean isLastItemVisible() {
        AppMethodBeat.i(78870);
        final Adapter adapter = getRefreshableView().getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            AppMethodBeat.o(78870);
            return true;
        } else {
            final int lastItemPosition = getRefreshableView().getCount() - 1;
            final int lastVisiblePosition = getRefreshableView().getLastVisiblePosition();
            // Allows one position of slack; the getBottom() check below decides.
            if (lastVisiblePosition >= lastItemPosition - 1) {
                // getChildAt counts only on-screen rows, so the adapter position is shifted by the
                // first visible one. With 20 items, first visible 12 and last visible 19, the
                // index is 7.
                final int childIndex = lastVisiblePosition - getRefreshableView().getFirstVisiblePosition();
                final View lastVisibleChild = getRefreshableView().getWrappedList().getChildAt(childIndex);

                if (lastVisibleChild != null) {
                    boolean isVisible = lastVisibleChild.getBottom() <= getRefreshableView()
                            .getBottom();
                    AppMethodBeat.o(78870);
                    return isVisible;
                }
            }
        }
        AppMethodBeat.o(78870);
        return false;
    }

    @TargetApi(9)
    final class InternalScrollViewSDK9 extends ExpandableStickyListHeadersListView {

        public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                       int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                       boolean isTouchEvent) {
            AppMethodBeat.i(71558);
            // The list's own overscroll result is kept and returned unchanged; the forwarding
            // below only adds a side effect.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // Passes the overscroll on to the pull-to-refresh container
            OverscrollHelper.overScrollBy(PullToRefreshExpandableStickyListHeadersListView.this, deltaX, scrollX,
                    deltaY, scrollY, isTouchEvent);
            AppMethodBeat.o(71558);
            return returnValue;
        }
    }
}
