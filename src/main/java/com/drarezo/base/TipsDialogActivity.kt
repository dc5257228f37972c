/*
 * Routes tips and loading dialogs for an activity through a TipsDialogDelegate. Each show and hide
 * call is wrapped in runOnUiThread, so callers may use them from any thread. The delegate is
 * created on first use.
 */
package com.drarezo.base

import android.os.Bundle
import android.view.Window

import com.branoro.agent.trace.core.AppMethodBeat

/**
 * function: 自定义 TipsDialog API 样式提示框调用
 *
 */
abstract class TipsDialogActivity : LifecycleActivity(), ITipsDialog {

    /**
     * Created lazily through getTipsDialogDelegate, which subclasses may override to supply their
     * own delegate; lazy's default synchronized mode builds it only once.
     */
    val dialogDelegate: TipsDialogDelegate by lazy { getTipsDialogDelegate() }

    override fun getTipsDialogDelegate(): TipsDialogDelegate {
        return TipsDialogDelegate(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate, because window features have to be requested
        // before any content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun hideTipsDialog() {
        runOnUiThread {
            dialogDelegate.hideTipsDialog()
        }
    }

    override fun showLoading() {
        runOnUiThread {
            // The no-argument form passes true for cancel.
            dialogDelegate.showLoading(true)
        }
    }

    override fun showTips(type: Int, msg: String?) {
        runOnUiThread {
            dialogDelegate.showTips(type, msg)
        }
    }

    override fun showLoading(cancel: Boolean) {
        runOnUiThread {
            dialogDelegate.showLoading(cancel)
        }
    }

    override fun showTips(type: Int, msg: String?, cancelable: Boolean) {
        runOnUiThread {
            dialogDelegate.showTips(type, msg, cancelable)
        }
    }

    override fun showLoading(msg: String?, cancel: Boolean) {
        runOnUiThread {
            dialogDelegate.showLoading(msg, cancel)
        }
    }

    override fun showTips(type: Int, msg: String?, duration: Long) {
        runOnUiThread {
            dialogDelegate.showTips(type, msg, duration)
        }
    }

    /**
     * Unlike the other calls, this reads the delegate on the caller's thread, so a show still
     * queued by runOnUiThread may not be reflected yet.
     */
    override fun isShowing(): Boolean = dialogDelegate.isShowing

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
