/*
 * Carries one integer aid type, fixed at construction and read through getAidType.
 */
package com.branoro.events;

/**
 * @Describe 助手会话被移除，打开着的同类型助手页面随之关闭
 */
public class AidSessionRemoveEvent {

    private final int aidType;

    public AidSessionRemoveEvent(int aidType) {
        this.aidType = aidType;
    }

    public int getAidType() {
        return aidType;
    }
}
