package com.drarezo.apm.api

import com.tencent.matrix.listeners.IAppForeground

/**
 * Keeps the times of the app's last moves to the foreground and background.
 */
object ApmAppForegroundListener : IAppForeground {

    @Volatile
    var isAppForeground = false
        private set

    @Volatile
    private var lastForegroundTime = 0L

    @Volatile
    private var lastBackgroundTime = 0L

    @Volatile
    private var lastBackgroundDuration = 0L

    override fun onForeground(isForeground: Boolean) {
        val now = System.currentTimeMillis()
        if (isForeground) {
            lastForegroundTime = now
            if (lastBackgroundTime > 0) {
                lastBackgroundDuration = now - lastBackgroundTime
            }
        } else {
            lastBackgroundTime = now
        }
        isAppForeground = isForeground
    }

    fun getLastAppForegroundTime(): Long = lastForegroundTime

    fun getLastAppBackgroundTime(): Long = lastBackgroundTime

    /**
     * How long the app stayed in the background before it last came back; 0 until then.
     */
    fun getLastAppBackgroundDuration(): Long = lastBackgroundDuration
}
