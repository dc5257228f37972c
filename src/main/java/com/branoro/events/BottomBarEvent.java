/*
 * Carries one visibility flag in a public final field.
 */
package com.branoro.events;

/**
 * @Describe 显示或隐藏首页底部导航栏
 */
public class BottomBarEvent {

    public final boolean visible;

    public BottomBarEvent(boolean visible) {
        this.visible = visible;
    }
}
