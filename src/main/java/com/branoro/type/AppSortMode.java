package com.branoro.type;

/**
 * 应用列表的展示方式：按分类分组，或不分组。切换时作为 EventBus 事件发送。
 */
public enum AppSortMode {
    CATEGORY_YES,
    CATEGORY_NONE
}
