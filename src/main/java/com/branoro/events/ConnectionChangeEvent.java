/*
 * Carries one integer connection type, fixed at construction and read through getType.
 */
package com.branoro.events;

/**
 * @Describe 网络连接变化：-1 表示断开，否则为 ConnectivityManager 的网络类型
 */
public class ConnectionChangeEvent {

    private final int type;

    public ConnectionChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
