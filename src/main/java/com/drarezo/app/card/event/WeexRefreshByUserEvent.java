package com.drarezo.app.card.event;

/**
 * 用户下拉刷新工作台，通知各 Weex 卡片触发 mcCardRefreshEvent。
 */
public class WeexRefreshByUserEvent {
}
