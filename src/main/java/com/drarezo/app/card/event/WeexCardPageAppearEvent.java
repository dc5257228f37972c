/*
 * Immutable event with one flag: true when the workbench page became visible, false when it was
 * hidden.
 */
package com.drarezo.app.card.event;

/**
 * 工作台页面可见性变化，通知各 Weex 卡片触发 mcCardAppearEvent / mcCardDisappearEvent。
 */
public class WeexCardPageAppearEvent {
    private final boolean visible;

    public WeexCardPageAppearEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
