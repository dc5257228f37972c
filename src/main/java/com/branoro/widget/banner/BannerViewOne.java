/*
 * A ViewPager for banners with an optional dot indicator, timed auto-advance and tap reporting.
 * BannerViewOneAdapter.attach sets the adapter and calls onDataChange, which rebuilds the dots.
 * When initial gave a nonzero period and there are at least two pages, onDataChange also installs
 * a fixed-duration scroller and starts an AdSwitchTask that moves one page per period while
 * turning stays true. Touches pause and resume that loop. A GestureDetector sends confirmed single
 * taps to the click listener with the current page view. On release, a move of under 20 pixels is
 * kept from the pager.
 */
package com.branoro.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class BannerViewOne extends ViewPager implements BannerViewOneAdapter.OnDataChangeListener {
    /**
     * In pixels. An ACTION_UP this close to the ACTION_DOWN X position is not passed to the pager.
     */
    private static final int MOVE_LIMITATION = 20;

    private LinearLayout _ovalLayout; // 包裹滚动图片圆点的布局
    /**
     * _ovalLayoutId is inflated once per page as a dot. _ovalLayoutItemId is the view inside each
     * dot whose background switches between _focusedId and _normalId.
     */
    private int _ovalLayoutId;
    private int _ovalLayoutItemId;
    private int _focusedId;
    private int _normalId;
    /**
     * Non-null while an auto-advance chain is posted. startTimer posts a new task only when this
     * is null, and the task clears it when the chain ends.
     */
    private AdSwitchTask mTask;
    /**
     * Delay between advances, in milliseconds as postDelayed takes it. At zero, onDataChange
     * starts no timer.
     */
    private int mScrollTime = 0;
    private OnTouchEventDelegate onTouchEventDelegate;
    /**
     * The dot currently drawn as focused, which is reset to normal on the next selection.
     */
    private int oldIndex = 0;
    private int curIndex = 0;

    /**
     * Read by the task on each run; clearing it ends the chain at the task's next run.
     */
    private boolean turning = false;
    private GestureDetector gDetector;
    private View.OnClickListener clickListener;

    public BannerViewOne(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * X position of the last ACTION_DOWN, which ACTION_UP compares against.
     */
    private float mLastMotionX;

    private void callListener() {
        AppMethodBeat.i(121739);
        if (clickListener != null) {
            // The adapter caches one view per position, so this returns the page already shown.
            // instantiateItem detaches that view and adds it back to the pager, and its tag holds
            // the BannerItem.
            Object child = getAdapter().instantiateItem(this, getCurrentItem());
            clickListener.onClick((View) child);
        }
        AppMethodBeat.o(121739);
    }

    /**
     * Once put into ViewPager's private mScroller field, it makes every page scroll last
     * mDuration, whatever duration the pager asks for.
     */
    private class BannerScroller extends Scroller {
        private int mDuration = 500;

        public BannerScroller(Context context) {
            super(context);
        }

        public BannerScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setDuration(int time) {
            mDuration = time;
        }

        /**
         * Any reflection failure is swallowed, and the pager keeps its own scroller.
         */
        public void setDuration(ViewPager vp, int time) {
            AppMethodBeat.i(105211);
            try {
                Field scroller = null;
                scroller = ViewPager.class.getDeclaredField("mScroller");
                scroller.setAccessible(true);
                setDuration(time);
                scroller.set(vp, this);
            } catch (Exception e) {
            }
            AppMethodBeat.o(105211);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            AppMethodBeat.i(105213);
            // The requested duration is dropped in favour of mDuration.
            super.startScroll(startX, startY, dx, dy, mDuration);
            AppMethodBeat.o(105213);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            AppMethodBeat.i(105215);
            super.startScroll(startX, startY, dx, dy, mDuration);
            AppMethodBeat.o(105215);
        }

    }

    /**
     * Reads the pager's position, not the curIndex field.
     */
    public int getCurIndex() {
        return getCurrentItem();
    }

    /**
     * 自动翻页Task
     */
    static class AdSwitchTask implements Runnable {

        /**
         * A weak reference, so a posted task does not keep the view reachable.
         */
        private final WeakReference<BannerViewOne> reference;

        AdSwitchTask(BannerViewOne convenientBanner) {
            AppMethodBeat.i(33513);
            this.reference = new WeakReference<BannerViewOne>(convenientBanner);
            AppMethodBeat.o(33513);
        }

        @Override
        public void run() {
            AppMethodBeat.i(33514);
            BannerViewOne iv = reference.get();
            if (iv != null) {

                // The task reposts itself only while turning is set. The chain ends the first time
                // it runs with turning false, an empty adapter or a collected view; in the first
                // two cases it clears mTask, so that startTimer posts a new task.
                if (iv.turning && iv.getAdapter() != null && iv.getAdapter().getCount() > 0) {
                    // The overridden setCurrentItem wraps the index. With 3 pages at item 2, 3 % 3
                    // = 0, so the banner moves back to the first page.
                    iv.setCurrentItem(iv.getCurrentItem() + 1);
                    iv.postDelayed(iv.mTask, iv.mScrollTime);
                } else {
                    iv.mTask = null;
                }
            }
            AppMethodBeat.o(33514);
        }
    }

    /**
     * Must run before the adapter is attached. Otherwise onDataChange sees a zero period and
     * starts no timer, and taps are never detected.
     */
    public void initial(int scrollTime) {
        AppMethodBeat.i(121730);
        gDetector = new GestureDetector(getContext(), new TapGestureListener());
        this.mScrollTime = scrollTime;
        AppMethodBeat.o(121730);
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            AppMethodBeat.i(92574);
            // 如果监听了， 则调用
            callListener();
            AppMethodBeat.o(92574);
            return false;
        }
    }

    @Override
    public void onDataChange() {
        AppMethodBeat.i(121734);
        loadOvalLayout();
        if (mScrollTime != 0 && getAdapter().getCount() > 1) {
            BannerScroller bannerScroller = new BannerScroller(getContext());
            bannerScroller.setDuration(this, 500);
            startTimer();
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AppMethodBeat.i(60956);
                    // Any touch other than ACTION_UP or ACTION_CANCEL pauses auto-advance, and the
                    // end of the touch resumes it. Returning false lets the pager still handle the
                    // event.
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        startTimer();
                    } else {
                        stopTimer();
                    }
                    AppMethodBeat.o(60956);
                    return false;
                }
            });
        }
        AppMethodBeat.o(121734);
    }

    /**
     * 滚动点
     */
    private void loadOvalLayout() {
        AppMethodBeat.i(121733);
        // Dots appear only for two or more pages; otherwise the container is hidden. Each rebuild
        // removes the old dots, inflates one per page and focuses dot 0.
        if (_ovalLayout != null && getAdapter().getCount() > 1) {
            _ovalLayout.setVisibility(View.VISIBLE);
            _ovalLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            int count = getAdapter().getCount();
            for (int i = 0; i < count; i++) {
                View view = inflater.inflate(_ovalLayoutId, null);
                _ovalLayout.addView(view);
            }
            _ovalLayout.getChildAt(0).findViewById(_ovalLayoutItemId).setBackgroundResource(_focusedId);
            setOnChangeSelected(new setOnBannerChangeListener() {
                @Override
                public void onChangeSelected(int index) {
                    AppMethodBeat.i(95772);
                    curIndex = index;

                    // Moving from page 0 to page 2 sets dot 0 to normal and dot 2 to focused, and
                    // oldIndex becomes 2.
                    _ovalLayout.getChildAt(oldIndex).findViewById(_ovalLayoutItemId).setBackgroundResource(_normalId);
                    _ovalLayout.getChildAt(curIndex).findViewById(_ovalLayoutItemId).setBackgroundResource(_focusedId);
                    oldIndex = curIndex;
                    AppMethodBeat.o(95772);
                }
            });
        } else {
            if (_ovalLayout != null) {
                _ovalLayout.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(121733);
    }

    /**
     * Stored only; the dots are built when onDataChange next runs, so set this before attaching
     * the adapter.
     */
    public void setOvalLayout(final LinearLayout _ovalLayout, int ovalLayoutId, final int ovalLayoutItemId, final int focusedId, final int normalId) {
        this._ovalLayout = _ovalLayout;
        this._ovalLayoutId = ovalLayoutId;
        this._ovalLayoutItemId = ovalLayoutItemId;
        this._focusedId = focusedId;
        this._normalId = normalId;
    }

    public interface setOnBannerChangeListener {
        void onChangeSelected(int position);
    }

    @Override
    public void setCurrentItem(int item) {
        AppMethodBeat.i(121732);
        // Needs an adapter with at least one page, because the index is reduced modulo the page
        // count.
        super.setCurrentItem(item % getAdapter().getCount());
        AppMethodBeat.o(121732);
    }

    public void setOnChangeSelected(final setOnBannerChangeListener listener) {
        AppMethodBeat.i(121735);
        this.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                AppMethodBeat.i(125895);
                // The index reported to the listener is always in the range 0 to count-1.
                curIndex = i % getAdapter().getCount();
                if (listener != null) {
                    listener.onChangeSelected(curIndex);
                }
                AppMethodBeat.o(125895);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        AppMethodBeat.o(121735);
    }

    /**
     * 开始翻页
     */
    private void startTimer(){
        AppMethodBeat.i(121736);
        // Only a missing task causes a new post. Repeated calls, such as one on each ACTION_UP,
        // therefore do not stack tasks, and a running chain keeps its own schedule.
        if (!turning) {
            turning = true;
        }
        if (mTask == null) {
            postDelayed(mTask = new AdSwitchTask(this), mScrollTime);
        }
        AppMethodBeat.o(121736);
    }

    /**
     * 停止翻页
     */
    private void stopTimer() {
        // Only clears the flag. The posted task still runs once, sees it false and clears mTask
        // without advancing. A startTimer call before that run lets the existing chain continue
        // instead.
        if (mTask != null) {
            turning = false;
        }
    }

    /**
     * touch
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppMethodBeat.i(121737);
        // The delegate sees every event first, and its handling does not affect the result.
        if (onTouchEventDelegate != null) {
            onTouchEventDelegate.onTouchEvent(event);
        }
        // With no pages, events go straight to ViewPager without tap detection or the move check.
        if (getAdapter().getCount() < 1) {
            boolean result = super.onTouchEvent(event);
            AppMethodBeat.o(121737);
            return result;
        } else {
            if (gDetector != null) {
                gDetector.onTouchEvent(event);
            }

            final int action = event.getAction();

            final float x = event.getX();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastMotionX = x;
                    break;
                case MotionEvent.ACTION_UP:
                    // A touch going down at x=100 and up at x=112 gives 12, so false is returned
                    // and the pager never gets the up. Releasing at x=130 gives 30, and the event
                    // passes through.
                    final float deltaX = Math.abs(x - mLastMotionX);

                    if (deltaX < MOVE_LIMITATION) {
                        AppMethodBeat.o(121737);
                        return false;
                    }
            }

            boolean result = super.onTouchEvent(event);
            AppMethodBeat.o(121737);
            return result;
        }
    }

    public void setMyOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public interface OnTouchEventDelegate {
        void onTouchEvent(MotionEvent e);
    }

    public void setOnTouchEventDelegate(OnTouchEventDelegate onTouchEventDelegate) {
        this.onTouchEventDelegate = onTouchEventDelegate;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(121738);
        // When the pager handled the event, it asks its ancestors not to intercept the rest of the
        // gesture.
        boolean handleResult = super.dispatchTouchEvent(ev);
        if (handleResult) {
            requestDisallowInterceptTouchEvent(true);
        }
        AppMethodBeat.o(121738);
        return handleResult;
    }
}
