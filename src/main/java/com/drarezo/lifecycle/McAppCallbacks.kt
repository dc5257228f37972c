package com.drarezo.lifecycle

/**
 * 应用级（跨进程汇总的）生命周期回调，由 McLifecycleDispatcher 分发给 Application，
 * 再由 BaseApplication 转给 registerMcAppCallbacks 注册的监听者。
 */
interface McAppCallbacks {
    /**
     * 进程内第一个 Activity 创建时回调一次
     */
    fun onAppStartup()

    /**
     * 应用回到前台
     * @param className 回到前台时启动的 Activity 类名
     * @param backgroundDuration 上次进入后台到现在的时长（毫秒），之前未进入过后台时为 0
     */
    fun onAppForeground(className: String, backgroundDuration: Long)

    /**
     * 应用进入后台
     * @param activeDuration 本次在前台停留的时长（毫秒）
     */
    fun onAppBackground(activeDuration: Long)
}
