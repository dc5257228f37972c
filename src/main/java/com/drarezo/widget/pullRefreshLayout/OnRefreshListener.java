/*
 * Declares the refresh callback the pull-refresh widgets accept, so callers implement this
 * package's listener type directly.
 */
package com.drarezo.widget.pullRefreshLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    /**
     * 刷新回调 重写改方法
     */
    @Override
    void onRefresh(@NonNull RefreshLayout refreshlayout);
}
