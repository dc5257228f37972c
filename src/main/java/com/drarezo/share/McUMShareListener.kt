/*
 * Receives share callbacks from the Umeng social SDK. It reports each outcome as a broadcast whose
 * action is the package name plus ".share", with a boolean shareResult extra. After each report it
 * brings the creating activity's task to the front. Only the application context and the task id
 * are kept.
 */
package com.drarezo.share

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import com.drarezo.util.ToastUtils
import com.branoro.connect.R
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class McUMShareListener(activity: Activity) : UMShareListener {
    /**
     * 任务栈ID
     */
    private val mTaskId: Int
    private val mContext: Context = activity.applicationContext

    init {
        // The task id is captured now because moveToFront needs it after the share flow leaves.
        mTaskId = activity.taskId
    }

    override fun onStart(share_media: SHARE_MEDIA?) {
    }

    override fun onResult(share_media: SHARE_MEDIA?) {
        setResult(true)
    }

    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
        ToastUtils.showShort(
            mContext,
            share_media.toString() + mContext.getString(R.string.share_failed) + ":" + throwable
                ?.message
        )
        setResult(false)
    }

    override fun onCancel(share_media: SHARE_MEDIA?) {
        setResult(false)
    }

    fun setResult(success: Boolean) {
        val resultIntent = Intent()
        resultIntent.action = mContext.packageName + ".share"
        resultIntent.putExtra("shareResult", success)
        mContext.sendBroadcast(resultIntent)
        moveToFront()
    }

    private fun moveToFront() {
        val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (am != null && am.appTasks.size > 0) {
            // The task is moved only when appTasks lists at least one task.
            am.moveTaskToFront(mTaskId, 0)
        }
    }
}
