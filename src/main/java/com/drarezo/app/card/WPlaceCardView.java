/*
 * Base for workplace cards, holding the card's module data, its content view, the render callback
 * and the manager that supplies the activity context. Subclasses build contentView in
 * onViewCreated, while id, identifier and seq read straight from cardData.
 */
package com.drarezo.app.card;

import android.view.View;

import androidx.annotation.Nullable;

import com.branoro.activity.McBaseActivity;
import com.branoro.map.sdk.model.ModuleInfo;

import org.jetbrains.annotations.NotNull;

public abstract class WPlaceCardView implements CardView {
    protected ModuleInfo cardData;
    protected View contentView;
    protected CardViewRenderCallBack cardViewCallBack;
    protected boolean isDestroy;
    protected CardViewManager manager;

    public WPlaceCardView(CardViewManager manager, ModuleInfo cardData, CardViewRenderCallBack cardViewCallBack) {
        this.cardData = cardData;
        this.cardViewCallBack = cardViewCallBack;
        this.manager = manager;
    }

    public ModuleInfo getCardData() {
        return cardData;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Returns null once onDestroy has cleared manager, so callers must check before using it.
     */
    @Nullable
    public McBaseActivity getContext() {
        if (manager == null) {
            return null;
        }
        return manager.getContext();
    }

    @Override
    public long id() {
        return cardData.getWidgetId();
    }

    @NotNull
    @Override
    public String identifier() {
        return cardData.getIdentifier();
    }

    @Override
    public View onCreateView(@NotNull CardController cardController) {
        return contentView;
    }

    /**
     * After this getContext returns null and contentView is gone, so a subclass that checks
     * contentView before inflating would inflate again.
     */
    @Override
    public void onDestroy() {
        manager = null;
        contentView = null;
        isDestroy = true;
    }

    @Override
    public int seq() {
        return cardData.getCardSeq();
    }

    public void setCardData(ModuleInfo cardData) {
        this.cardData = cardData;
    }

    public boolean isDelete() {
        return false;
    }

    /**
     * Defaults to showing the card; subclasses override it when visibility depends on loaded data.
     */
    @Override
    public boolean visible() {
        return true;
    }

}
