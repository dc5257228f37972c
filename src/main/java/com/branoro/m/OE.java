package com.branoro.m;

/**
 * 签名校验失败的监听（S.sOe 设置，S.rp 通知）
 */
public interface OE {
    void oe();
}
