/*
 * Keeps a single queue of files keyed by absolute path and uploads them on the default APM
 * handler, retrying once a minute through RetryTask. addFile checks and enqueues a file, then
 * start schedules the loop so the first run comes no sooner than ten seconds after
 * ApmEnv.getEggBrokenTime() on the uptime clock. Each run skips when there is no network, drops
 * files that have reached five failed attempts with a false callback, uploads the rest, and ends
 * the loop once the queue is empty.
 */
package com.branoro.agent.common.task

import android.os.Handler
import android.os.SystemClock
import com.branoro.agent.common.ApmEnv
import com.branoro.agent.common.http.UploadFileApi
import com.branoro.agent.common.logger.ApmLog
import com.branoro.agent.common.utils.ApmHandlerThread
import com.branoro.agent.common.utils.NetworkUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class UploadFileTask private constructor(): RetryTask() {

    private val TAG = "Apm.UploadFileTask_grap"
    private val fileApi = UploadFileApi()
    private val tryMaxCount = 5
    private val firstDelayMillis = 1000 * 10L // 首次延迟10s调用
    override val handler: Handler = ApmHandlerThread.getDefaultHandler()

    private val allTask = ConcurrentHashMap<String, FileTask>()

    init {
        delayMillis = 1000 * 60L
    }

    /**
     * Returning Continue while offline leaves tryCount untouched, so minutes without network don't
     * use up attempts.
     */
    override val call: () -> LoopState = loop@{

        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
            return@loop LoopState.Continue
        }

        // A file is dropped only on the run after its fifth failure: a failure at tryCount 4
        // raises it to 5, and the next run reports the failure and removes it.
        val failedTasks = allTask.filter {
            if (it.value.tryCount >= tryMaxCount) {
                true
            } else {
                false
            }.also { failed ->
                if (failed) {
                    ApmLog.e(TAG, "The file failed to upload after $tryMaxCount attempts. [${it.value.file.name}]")
                    it.value.callback?.upload(false, it.value.file)
                }
            }
        }

        for (task in failedTasks) {
            allTask.remove(task.key)
        }


        val successTasks = mutableListOf<String>()
        for (task in allTask) {
            if (uploadFile(task.value.file)) {
                successTasks.add(task.key)
                // With a callback, the caller keeps the file; without one, the uploaded file is
                // deleted here and any deletion error is swallowed.
                if (task.value.callback != null) {
                    task.value.callback?.upload(true, task.value.file)
                } else {
                    kotlin.runCatching {
                        task.value.file.delete()
                        ApmLog.i(TAG, "delete file:${task.value.file.name}")
                    }
                }
            } else {
                task.value.tryCount++
            }
        }

        for (successKey in successTasks) {
            allTask.remove(successKey)
        }

        if (allTask.isEmpty()) {
            LoopState.Terminate
        } else {
            LoopState.Continue
        }
    }

    private fun start() {
        // A loop that is already running picks up the new entry on its next run, so it isn't
        // restarted.
        if (running.get()) {
            return
        }

        val offset = SystemClock.uptimeMillis() - ApmEnv.getEggBrokenTime()
        var delay = 0L

        // If offset is 4000 ms, delay is 6000; an offset of 10 s or more starts the loop at once.
        if (offset < firstDelayMillis) {
            delay = firstDelayMillis - offset
        }

        ApmLog.i(TAG, "UploadFileTask start with $delay delay !")

        startTask(delay)
    }


    private fun uploadFile(file: File): Boolean {
        // Only a code of 0 counts as success.
        val code = fileApi.uploadFileSync(file)
        return if (code == 0) {
            ApmLog.i(TAG, "File uploaded successfully:" + file.name)
            true
        } else {
            ApmLog.e(TAG, "File uploaded FAILED, code = $code  file=${file.name}")
            false
        }
    }

    @JvmOverloads
    fun addFile(file: File, callback: UploadCallback? = null) {


        if (!file.exists() || file.isDirectory) {
            ApmLog.i(TAG, "Adding to the upload queue FAILED. The file is invalid.")
            return
        }
        // Duplicates by absolute path are ignored, which keeps the first entry's callback and try
        // count.
        if (allTask.containsKey(file.absolutePath)) {
            ApmLog.i(TAG, "The file is already in the upload queue." + file.name)
            return
        }

        allTask[file.absolutePath] = FileTask(file, 0, callback)
        ApmLog.i(TAG, "The file has been added to the upload queue." + file.name)
        start()
    }

    fun addFiles(files: List<File>) {
        for (file in files) {
            addFile(file)
        }
    }

    data class FileTask(val file: File, var tryCount: Int, var callback: UploadCallback? = null)

    interface UploadCallback {
        fun upload(success: Boolean, file: File)
    }

    companion object {

        /**
         * Created once on the first getInstance call, under a lock.
         */
        private val task: UploadFileTask by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UploadFileTask()
        }

        @JvmStatic
        fun getInstance() = task
    }
}
