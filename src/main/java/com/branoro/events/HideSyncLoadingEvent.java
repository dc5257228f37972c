package com.branoro.events;

/**
 * @Describe 组织架构同步结束，隐藏同步进度
 */
public class HideSyncLoadingEvent {
}
