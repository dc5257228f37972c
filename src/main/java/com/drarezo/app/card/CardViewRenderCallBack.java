/*
 * Reports whether an old-style card finished rendering or failed, and why it failed.
 */
package com.drarezo.app.card;

/**
 * 旧版工作台卡片渲染结果回调，WorkplaceCardAdapter 据此刷新或移除卡片
 */
public interface CardViewRenderCallBack {
    void onRenderSuccess(WPlaceCardView cardView);

    void onRenderError(WPlaceCardView cardView, Throwable t);
}
