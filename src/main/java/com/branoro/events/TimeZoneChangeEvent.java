package com.branoro.events;

/**
 * @Describe 系统时区变化
 */
public class TimeZoneChangeEvent {
}
