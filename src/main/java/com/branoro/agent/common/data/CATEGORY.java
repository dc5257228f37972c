package com.branoro.agent.common.data;

/**
 * Agent Category
 * <p>
 * 1.	app_http：网络请求
 * 2.	app_page：页面加载
 * 3.	app_block：卡顿
 * 4.	app_crash：崩溃
 * 5.	app_custom：自定义事件
 * 6.	app_agent：自身监控类
 */
public enum CATEGORY {
    /**
     * Lowercase names are kept as written, so name() gives values such as "app_http".
     */
    app_page,
    app_application,
    app_block,
    app_crash,
    app_custom,
    app_http,
    app_agent,
}
