/*
 * Pull-down refresh header that shows recently used app modules in a paged grid. Pulling past 70%
 * of the header height gives one haptic tap and slides the grid down into place, and releasing
 * pins it. The Refreshing state then means the panel is open. While it is open, the header keeps
 * its own touches and blocks flings, and dragging back below full height on either the header or
 * the scrollable content closes it through finishRefresh. The module list is reloaded off the main
 * thread on attach and whenever module refresh or module click events arrive. Returning to the
 * None state resets all pull state.
 */
package com.drarezo.session.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.base.BaseActivity;
import com.drarezo.log.MLog;
import com.drarezo.main.MainTabHelper;
import com.drarezo.session.adapter.SessionAppAdapter;
import com.drarezo.session.widget.pagerManager.PagerConfig;
import com.drarezo.session.widget.pagerManager.PagerGridLayoutManager;
import com.drarezo.session.widget.pagerManager.PagerGridSnapHelper;
import com.drarezo.util.ReflectUtils;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;
import com.branoro.events.ModuleClickEvent;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SessionRefreshHeader extends SimpleComponent implements RefreshHeader, OnRefreshListener {

    /**
     * Pull fraction, where 1 is the full header height, at which the haptic tap fires and the grid
     * starts moving.
     */
    private static final float DEFAULT_SCROLL_THRESHOLD = 0.7f;

    private SessionAppAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private AppCompatImageView mLogoIV;
    private AppCompatTextView mNoAppTV;
    /**
     * Grid offset distance in pixels: the grid sits at -mMargin when hidden and at up to +mMargin
     * once revealed.
     */
    private int mMargin;
    private boolean mVibrated = false;
    /**
     * System minimum fling velocity, kept so the refresh layout's value can be restored after a
     * touch on the open header.
     */
    private int mMinimumVelocity;
    private RefreshKernel mRefreshKernel;
    /**
     * Set when the header's own gesture is cancelled while open, so onMoving can close the header
     * once the drag falls below full height.
     */
    private boolean mHeaderTouchCancel;
    /**
     * Stops further grid movement once the grid has reached mMargin during this pull.
     */
    private boolean mArrivedHeight = false;
    /**
     * True while an open header is dragged below full height; ending the gesture then closes it.
     */
    private boolean mIsFinish;
    /**
     * Last state reported to onStateChanged; null until the first change.
     */
    private RefreshState mState;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first. While the header is open the result is overridden to true,
        // so the header keeps the whole gesture.
        boolean flag = super.dispatchTouchEvent(ev);
        if (mState == RefreshState.Refreshing) {
            final int action = ev.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mHeaderTouchCancel = false;
                    // Raising the layout's minimum fling velocity to the maximum means no release
                    // speed counts as a fling while the finger is on the open header. Up and
                    // cancel put the saved value back.
                    ReflectUtils.reflect(mRefreshKernel.getRefreshLayout()).field("mMinimumVelocity", Integer.MAX_VALUE);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    ReflectUtils.reflect(mRefreshKernel.getRefreshLayout()).field("mMinimumVelocity", mMinimumVelocity);
                    mHeaderTouchCancel = true;
                    break;
                case MotionEvent.ACTION_UP:
                    ReflectUtils.reflect(mRefreshKernel.getRefreshLayout()).field("mMinimumVelocity", mMinimumVelocity);
                    break;
            }
            return true;
        }
        return flag;
    }

    public static SessionRefreshHeader buildHeader(FragmentActivity context) {
        // Item taps log an analytics event and open the module; the more entry switches to the
        // apps tab and closes the header.
        SessionRefreshHeader header = new SessionRefreshHeader(context);
        header.setOnItemClickListener(new SessionAppAdapter.OnItemClick() {
            @Override
            public void onItemClick(ModuleInfo module, int position) {

                DataRangers.Companion.clickButtonApp(module.getName(), module.getIdentifier());

                ModuleUIHelper.handleShortcutModuleClick(context, module);
            }

            @Override
            public void onMoreClick() {
                MainTabHelper.setCurrentTabByMenuId(context, R.id.tab_apps);
                finishRefresh();
            }

            private void finishRefresh() {
                if (header.getSmartRefreshLayout() != null) {
                    header.getSmartRefreshLayout().finishRefresh();
                }
            }
        });
        return header;
    }

    public RefreshLayout getSmartRefreshLayout() {
        // Valid only after onInitialized, because mRefreshKernel is null before then.
        return mRefreshKernel.getRefreshLayout();
    }

    public SessionRefreshHeader(@NonNull Context context) {
        this(context, null, 0);
    }

    public SessionRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching, then added with full-size params and centered horizontally.
        View view = LayoutInflater.from(context).inflate(R.layout.view_session_app_layout, this, false);
        mRecyclerView = view.findViewById(com.branoro.wrap.R.id.recycle_view);
        mLogoIV = view.findViewById(R.id.session_app_logo);
        mNoAppTV = view.findViewById(R.id.session_app_no);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(view, params);
        mRecyclerView.setLayoutManager(new PagerGridLayoutManager(1, 4, 1));
        new PagerGridSnapHelper().attachToRecyclerView(mRecyclerView);
        PagerConfig.setMillisecondsPreInch(100F);
        mAdapter = new SessionAppAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        // Must come after mAdapter and the views are set: a stored sticky event can be delivered
        // during registration and run refreshHistory, which uses them.
        EventBus.getDefault().register(this);
        mLogoIV.setVisibility(GONE);
        mMargin = getResources().getDimensionPixelSize(R.dimen.session_app_layout_margin);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        // Starts hidden, with the grid raised by mMargin and the logo gone.
        reset();
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshHistory();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in the constructor or in onAttachedToWindow.
        EventBus.getDefault().unregister(this);
    }

    private List<ModuleHistoryInfo> getHistoryList() {
        // At most 7 recent modules. The returned list must support removal, because the loop below
        // removes deprecated entries through its iterator.
        List<ModuleHistoryInfo> list = ModuleBean.getInstance(getContext()).queryModuleHistory(7);
        for (Iterator<ModuleHistoryInfo> itr = list.iterator(); itr.hasNext(); ) {
            ModuleHistoryInfo historyInfo = itr.next();
            if (historyInfo.getModule().isDeprecated()) {
                itr.remove();
            }
        }
        return list;
    }

    /**
     * Sticky, so the latest event posted before registration is also received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        refreshHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ModuleClickEvent event) {
        refreshHistory();
    }

    private void refreshHistory() {
        Observable
                .fromCallable(this::getHistoryList)
                .compose(((BaseActivity) getView().getContext()).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    mAdapter.setData(list);
                    // One item or none is treated as empty: the grid hides, the no-app text shows,
                    // and the logo is anchored below whichever of the two is visible.
                    if (mAdapter.getItemCount() > 1) {
                        mRecyclerView.setVisibility(VISIBLE);
                        mNoAppTV.setVisibility(GONE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLogoIV.getLayoutParams();
                        params.addRule(RelativeLayout.BELOW, com.branoro.wrap.R.id.recycle_view);
                        mLogoIV.setLayoutParams(params);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mRecyclerView.setVisibility(GONE);
                        mNoAppTV.setVisibility(VISIBLE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLogoIV.getLayoutParams();
                        params.addRule(RelativeLayout.BELOW, R.id.session_app_no);
                        mLogoIV.setLayoutParams(params);
                    }
                }, MLog::e);
    }

    private void reset() {
        mVibrated = false;
        mArrivedHeight = false;
        mIsFinish = false;
        // The grid starts one margin above its rest position so onMoving can slide it down.
        mRecyclerView.setTranslationY(-mMargin);
        showLogo(mLogoIV);
    }

    private void showLogo(AppCompatImageView logoIV) {
        // Keeps the logo hidden and restores full alpha, so onMoving can fade it again on the next
        // pull.
        logoIV.setVisibility(GONE);
        logoIV.setAlpha(1f);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        mRefreshKernel = kernel;
        // On the content's scrollable view, lifting or cancelling after dragging the open header
        // below full height closes it and consumes the event. Every other event passes through.
        kernel.getRefreshContent().getScrollableView().setOnTouchListener((d, e) -> {
            if (mState == RefreshState.Refreshing) {
                int action = e.getAction() & MotionEvent.ACTION_MASK;
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    if (mIsFinish) {
                        mRefreshKernel.getRefreshLayout().finishRefresh();
                        mIsFinish = false;
                        return true;
                    }
                }
            }
            return false;
        });
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Below 70% the grid does not move. At or above it, the haptic tap fires once per pull.
        if (percent >= DEFAULT_SCROLL_THRESHOLD) {
            vibrator();
            if (!mArrivedHeight && mRecyclerView.getTranslationY() < mMargin) {
                // With mMargin 30 the factor is 29.3, so percent 0.8 gives about 2.9px and percent
                // 1.0 about 8.8px; the cap at mMargin is reached only near percent 1.72. The first
                // call above the threshold moves the grid straight from -mMargin to this value.
                float realPercent = Math.max((percent - DEFAULT_SCROLL_THRESHOLD) * (mMargin / 1F - DEFAULT_SCROLL_THRESHOLD), 0);
                float translationY = realPercent > mMargin ? mMargin : realPercent;
                mRecyclerView.setTranslationY(translationY);
                // Exact equality holds only when the cap was applied, which ends movement for this
                // pull.
                if (mRecyclerView.getTranslationY() == mMargin) {
                    mArrivedHeight = true;
                }
            }
        }
        // Fades as the pull grows. Once alpha is no longer positive it stops updating until reset
        // restores it to 1.
        if (mLogoIV.getAlpha() > 0) {
            mLogoIV.setAlpha(1f - percent);
        }

        // Percent 1 is full header height, so any drag of the open header below it marks the
        // header for closing.
        if (mState == RefreshState.Refreshing && isDragging) {
            mIsFinish = percent < 1f;
        }
        // 头部触摸被取消后手动结束刷新
        if (mHeaderTouchCancel && mIsFinish) {
            // The flag is cleared first, so the close is requested only once.
            mHeaderTouchCancel = false;
            mRefreshKernel.getRefreshLayout().finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only logs an analytics event; no data is reloaded here.
        DataRangers.Companion.pullDownListMessage();
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        // On release the logo is hidden and the grid jumps to its fully revealed offset, however
        // far the pull went.
        mLogoIV.setAlpha(0f);
        mLogoIV.setVisibility(GONE);
        mRecyclerView.setTranslationY(mMargin);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Stored for the touch handlers, which treat Refreshing as the open state.
        mState = newState;
        if (newState == RefreshState.None) {
            // Returning to None means the header is fully closed, so the per-pull flags and the
            // grid offset are restored.
            reset();
        }
    }

    private void vibrator() {
        // mVibrated limits the tap to one per pull until reset. FLAG_IGNORE_GLOBAL_SETTING makes
        // it fire even when the user has haptic feedback turned off.
        if (!mVibrated) {
            mVibrated = true;
            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
    }

    public void setOnItemClickListener(SessionAppAdapter.OnItemClick onItemClick) {
        // mAdapter is created in the constructor, so after construction the listener is always
        // passed on.
        if (mAdapter != null) {
            mAdapter.setOnItemClick(onItemClick);
        }
    }
}
