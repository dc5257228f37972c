/*
 * Carries two public mutable fields, both null until a sender sets them.
 */
package com.branoro.events;

import com.branoro.commonui.model.H5WalletInfo;

/**
 * @Describe 打开钱包的结果：成功时带钱包页面信息，失败时带错误文字
 */
public class WalletEvent {
    public String error;
    public H5WalletInfo h5WalletInfo;
}
