/*
 * Pull-to-refresh widget that wraps the scroll view from this package and pulls only vertically.
 * createRefreshableView returns the overscroll-aware subclass on API 9 and above, and a plain
 * instance below that. isReadyForPullStart and isReadyForPullEnd decide readiness from the inner
 * view's vertical offset and the height of its first child. The inner subclass forwards each
 * overscroll to OverscrollHelper, together with the scroll range it computes.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

public class PullToRefreshMideaScrollView extends PullToRefreshBase {

	public PullToRefreshMideaScrollView(Context context) {
		super(context);
	}
	
	public PullToRefreshMideaScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PullToRefreshMideaScrollView(Context context,
			Mode mode) {
		super(context, mode);
	}
	
	public PullToRefreshMideaScrollView(Context context,
			Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}
	
	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}
	
	protected MideaScrollView createInternalRefreshableView(Context context, AttributeSet attrs) {
		AppMethodBeat.i(34869);
		MideaScrollView scrollView;
		// The platform gained overScrollBy at API 9 (GINGERBREAD), so older devices get the base
		// view without overscroll forwarding.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			scrollView = new InternalScrollViewSDK9(context, attrs);
		} else {
			scrollView = new MideaScrollView(context, attrs);
		}
		// Gives the scroll view a fixed resource id so it can be looked up by that id.
		scrollView.setId(com.branoro.wrap.R.id.scrollview);
		AppMethodBeat.o(34869);
		return scrollView;
	}
	@Override
	protected View createRefreshableView(Context context,
			AttributeSet attrs) {
		AppMethodBeat.i(34874);
		MideaScrollView view = createInternalRefreshableView(context, attrs);
		AppMethodBeat.o(34874);
		return view;
	}
	
	@Override
	protected boolean isReadyForPullStart() {
		AppMethodBeat.i(34870);
		// Only an offset of exactly zero counts as the top.
		boolean isReady = ((MideaScrollView) mRefreshableView).getScrollY() == 0;
		AppMethodBeat.o(34870);
		return isReady;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		AppMethodBeat.i(34872);
		View scrollViewChild = ((MideaScrollView) mRefreshableView).getChildAt(0);
		if (null != scrollViewChild) {
			// Compares the offset with the child height minus the height of this outer widget: a
			// child of 2000 in an outer height of 800 is ready at an offset of 1200 or more.
			boolean isReady = ((MideaScrollView) mRefreshableView).getScrollY() >= (scrollViewChild.getHeight() - getHeight());
			AppMethodBeat.o(34872);
			return isReady;
		}
		AppMethodBeat.o(34872);
		// With no child to measure, the end is never ready.
		return false;
	}
	

    @TargetApi(9)
    final class InternalScrollViewSDK9 extends MideaScrollView {
 
        public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        
        private int getScrollRange() {
        	AppMethodBeat.i(28808);
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                // The visible height leaves out vertical padding: child 2000, height 900 and
                // padding 50 top and bottom give 2000 - 800 = 1200. A shorter child gives 0
                // through Math.max.
                scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            
            AppMethodBeat.o(28808);
            return scrollRange;
        }
 
        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        	AppMethodBeat.i(28806);
            // The platform scroll runs first. OverscrollHelper then receives the deltas, the
            // offsets, the range from getScrollRange and the touch flag, and the platform result
            // is returned unchanged.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
 
            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToRefreshMideaScrollView.this, deltaX, scrollX, deltaY, scrollY, getScrollRange(),
                    isTouchEvent);
            AppMethodBeat.o(28806);
            return returnValue;
        }
 
    }

}
