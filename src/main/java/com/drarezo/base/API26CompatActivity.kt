/*
 * Makes this activity and its subclasses skip screen-orientation requests in one Android O case.
 * skipRequestedOrientation decides when that case applies. When it does, both onCreate overloads
 * call API26Compat.fixOrientation before super, and setRequestedOrientation drops the request.
 */
package com.drarezo.base

import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle

import androidx.appcompat.app.AppCompatActivity

import com.drarezo.log.MLog
import com.drarezo.util.API26Compat
import com.drarezo.util.AppUtils
import com.branoro.agent.trace.core.AppMethodBeat

/**
 * 解决Android O 部分问题 （仅API 26 & targetSDK > 26才需要）
 * 透明或浮动Activity在 API == 26 & targetSDK > 26的机器上
 * 调用setRequestedOrientation会发生崩溃，此时跳过该调用
 * 只需要继承此类，非全屏Activity就可以解决
 */
open class API26CompatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The check comes before super.onCreate, so fixOrientation runs ahead of the base class's
        // create handling.
        if (skipRequestedOrientation()) {
            API26Compat.fixOrientation(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        if (skipRequestedOrientation()) {
            API26Compat.fixOrientation(this)
        }
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Example: for a translucent activity on an API 26 device with target 27, the call logs
        // and returns here; the same app on an API 27 device forwards the call.
        if (skipRequestedOrientation()) {
            MLog.i("api 26 target 27 时全屏横竖屏切换 crash")
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * 是否跳过设置屏幕方向
     */
    protected open fun skipRequestedOrientation(): Boolean {
        // All three conditions must hold: the runtime API is exactly 26, the target is above 26,
        // and the window is translucent or floating.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O && AppUtils.getTargetVersion(this) > Build.VERSION_CODES.O && API26Compat.isTranslucentOrFloating(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
