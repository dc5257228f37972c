package com.branoro.events;

/**
 * @Describe 消息接收模式（免打扰）变化
 */
public class RecModeChangeEvent {
}
