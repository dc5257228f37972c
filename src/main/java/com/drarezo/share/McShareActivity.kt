/*
 * Hosts a share sheet fragment built from the launching intent's extras. The activity finishes
 * itself when that sheet reports a dismissal or when its tips dialog hides, and it fades out on
 * finish. The sheet gets a McUMShareListener bound to this activity, so share outcomes are sent
 * back as broadcasts. The companion parseResult turns a result intent into one listener callback.
 */
package com.drarezo.share

import android.content.Intent
import android.os.Bundle
import com.drarezo.base.LifecycleFragmentActivity
import com.drarezo.base.StatusBarUtil
import com.drarezo.base.TipsDialogDelegate
import com.drarezo.widget.dialog.McTipsDialogDelegate
import com.branoro.agent.trace.core.AppMethodBeat

class McShareActivity : LifecycleFragmentActivity() {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    override fun getTipsDialogDelegate(): TipsDialogDelegate {
        return McTipsDialogDelegate(this)
    }

    override fun hideTipsDialog() {
        super.hideTipsDialog()
        // The guard stops hideTipsDialog from calling finish again while the activity is already
        // finishing.
        if (!isFinishing) {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Every finish path, including dismissal and missing extras, leaves with no enter
        // animation and the fade_out exit.
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, 0)
        // Without extras there is nothing to build the sheet from, so the activity closes at once.
        if (intent.extras != null) {
            McShareFragment.newInstance(intent.extras!!).apply {
                setOnDismissListener {
                    // Only a dismissal that reports true finishes the activity; false leaves it
                    // open.
                    if (it) {
                        finish()
                    }
                }
                setUMShareListener(McUMShareListener(this@McShareActivity))
            }.show(supportFragmentManager)
        } else {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun parseResult(data: Intent, listener: McShareListener?) {
            // Keys are checked in a fixed order and only the first match is reported, so an intent
            // carrying both reload and minimize triggers only onReload.
            if (data.hasExtra("addToDesktop")) {
                listener?.onAddToDesktop()
            } else if (data.hasExtra("showAbout")) {
                listener?.onShowAbout()
            } else if (data.hasExtra("reload")) {
                listener?.onReload()
            } else if (data.hasExtra("minimize")) {
                listener?.onMinimize(data.getBooleanExtra("minimize", false))
            } else if (data.hasExtra("shareResult")) {
                listener?.onShareResult(data)
            }
        }
    }
}
