/*
 * Defers fetchData until the fragment has a view and has been made visible, either by hide/show
 * transactions or by a ViewPager's user-visible hint. By default the data loads once per onCreate;
 * later loads need setForceLoad(true). A positive getDelay posts the load on the main thread
 * instead of running it inline, and the pending post is cancelled when the view is destroyed.
 */
package com.drarezo.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.util.MainThreadUtils;

public abstract class LazyFragment extends BaseFragment {
    /**
     * 是否首次加载
     */
    private boolean isFirstLoad = true;

    /**
     * 是否强制刷新
     */
    private boolean forceLoad = false;

    /**
     * 当前Fragment是否可见
     */
    private boolean isFragmentVisible;
    /**
     * 是否已经准备好
     */
    private boolean isPrepared;

    /**
     * isFirstLoad is cleared before fetchData, so fetchData already sees it as false. Using one
     * Runnable instance lets removeCallbacks cancel a pending load.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isFirstLoad = false;
            fetchData();
        }
    };

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public abstract void fetchData();

    public long getDelay() {
        return 0;
    }

    protected void lazyLoad() {
        // isFragmentVisible starts false and only onVisible sets it, so a fragment that is never
        // shown or hinted visible does not load. If the fragment is prepared and visible but
        // isFirstLoad and forceLoad are both false, nothing happens.
        if (isPrepared() && isFragmentVisible() && (forceLoad || isFirstLoad())) {
            // Cleared when the load is scheduled, so each setForceLoad(true) gives at most one
            // extra load.
            forceLoad = false;
            if (getDelay() > 0) {
                // Cancels any pending load before reposting. With getDelay of 300, becoming
                // visible at 0 ms and again at 100 ms gives one fetch at about 400 ms.
                MainThreadUtils.removeCallbacks(runnable);
                MainThreadUtils.postDelayed(runnable, getDelay());
            } else {
                // With no delay, fetchData runs synchronously on the calling thread.
                runnable.run();
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstLoad = true;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marked prepared before the subclass view is built. The method is final, so subclasses
        // override createView instead.
        isPrepared = true;
        return createView(inflater, container, savedInstanceState);
    }

    protected @Nullable View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning null means the framework skips onViewCreated, so lazyLoad then waits for a
        // visibility change.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isFirstLoad is not reset here, so a new view on the same instance only fetches again
        // after setForceLoad(true).
        isPrepared = false;
        MainThreadUtils.removeCallbacks(runnable);
    }

    /**
     * 对应FragmentTransaction中的hide方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onInvisible() {
        isFragmentVisible = false;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doOnViewCreated(view, savedInstanceState);
        // Runs after doOnViewCreated, so subclass setup is done before fetchData.
        lazyLoad();
    }

    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    protected void onVisible() {

        isFragmentVisible = true;
        lazyLoad();
    }

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    /**
     * 对应ViewPager
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }
}
