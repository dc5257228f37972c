/*
 * Carries a tab index and a module identifier as two public final fields, set together.
 */
package com.branoro.events;

/**
 * @Describe 更新首页某个 tab 的角标，identifier 为取待办数的模块标识
 */
public class UpdateTabUnreadEvent {

    public final int index;
    public final String identifier;

    public UpdateTabUnreadEvent(int index, String identifier) {
        this.index = index;
        this.identifier = identifier;
    }
}
