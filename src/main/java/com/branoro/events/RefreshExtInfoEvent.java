package com.branoro.events;

/**
 * @Describe 个人扩展信息（签名等）已修改，需要刷新
 */
public class RefreshExtInfoEvent {
}
