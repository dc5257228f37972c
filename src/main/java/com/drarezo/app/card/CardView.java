/*
 * Contract for a workbench card. Its id and identifier let a container reuse the same instance
 * across data loads, and seq drives ordering. CardScaffold calls onCreateView, then onViewCreated,
 * then onBind or onRefresh on later loads, and onDestroy once the card is dropped. The optional
 * members forward to top-level functions in CardViewDefaults, with this card passed as the
 * receiver.
 */
package com.drarezo.app.card;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branoro.map.sdk.model.ModuleInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * 工作台卡片：由 CardScaffold（或旧版的 WorkplaceCardAdapter）创建视图并排列，按 seq 从大到小排序。
 * 可选成员的默认实现在 CardViewDefaults.kt 中。
 */
public interface CardView extends Comparable<CardView> {

    /**
     * Together with identifier, this is what CardScaffold.setData matches to keep an existing
     * instance.
     */
    long id();

    @NonNull
    String identifier();

    int seq();

    /**
     * 创建卡片视图，controller 为承载卡片的容器
     */
    View onCreateView(@NonNull CardController controller);

    /**
     * 视图加入容器后调用，卡片在此加载数据
     */
    void onViewCreated();

    /**
     * 已创建的视图，未创建时为 null
     */
    @Nullable
    View getView();

    /**
     * 卡片名称，没有时为 null
     */
    @Nullable
    default String name() {
        return null;
    }

    default boolean visible() {
        return true;
    }

    default void onRefresh() {
    }

    @Nullable
    default ArrayList<ModuleInfo> getData() {
        return CardViewDefaultsKt.getData(this);
    }

    @Nullable
    default String getTitle() {
        return CardViewDefaultsKt.getTitle(this);
    }

    default void updateBadge(@NonNull Map<String, Integer> map) {
        CardViewDefaultsKt.updateBadge(this, map);
    }

    default void setUserVisibleHint(boolean isVisibleToUser) {
        CardViewDefaultsKt.setUserVisibleHint(this, isVisibleToUser);
    }

    default void onBind(@NonNull ArrayList<ModuleInfo> data) {
        CardViewDefaultsKt.onBind(this, data);
    }

    default boolean areItemsTheSame(@NonNull ArrayList<ModuleInfo> data) {
        return CardViewDefaultsKt.areItemsTheSame(this, data);
    }

    default void onDestroy() {
        CardViewDefaultsKt.onDestroy(this);
    }

    @Override
    default int compareTo(@NonNull CardView rhs) {
        // CardScaffold.setData sorts with this, and because the list sort is stable, cards that
        // compare equal keep their given order.
        return CardViewDefaultsKt.compareCards(this, rhs);
    }
}
