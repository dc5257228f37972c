/*
 * Shows office and text documents by handing them to the TBS reader engine, which draws into the
 * ReaderContainer built in onCreatedDocumentView. Every open overload funnels into open(file,
 * password, ext). If the file name lacks the extension, a suffixed copy is made on the CopyFileJob
 * thread and open runs again on the main thread. That thread is started in onCreate and quit in
 * onDestroy, and mCurrentFile, set once a file reaches the engine, drives the options menu and the
 * external-viewer intent.
 */
package com.drarezo.viewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.TextView
import com.drarezo.util.FileProvider7
import com.drarezo.util.FileUtils
import com.tencent.tbs.reader.ITbsReaderCallback
import com.tencent.tbs.reader.TbsFileInterfaceImpl
import java.io.File

/**
 * 腾讯TBS阅读器
 */
class TbsFileReaderFragment : DocumentFragment() {

    private var mCurrentFile: File? = null

    var mReaderContainer: FrameLayout? = null

    /**
     * Depth-first walk that hides the grandparent of any TextView whose text contains the matched
     * label. The result is true only when the view passed in is itself a matching TextView.
     */
    private fun findAndHideBottomBar(view: View): Boolean {
        if (view is ViewGroup) {
            val count = view.childCount
            for (i in 0 until count) {
                val child = view.getChildAt(i)
                findAndHideBottomBar(child)
            }
        } else if (view is TextView) {
            if (view.text.toString().contains("QQ浏览器")) {
                val parent = view.parent
                // If the TextView has fewer than two ancestors, this cast throws, and the layout
                // listener's catch swallows it.
                val grandparent = parent.parent as View
                grandparent.visibility = View.GONE
                return true
            }
        }
        return false
    }

    override fun getExtIntent(): Intent? {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = FileProvider7.getUriForFile(context, mCurrentFile)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(mCurrentFile))
        intent.setDataAndType(uri, type)
        return intent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!mCopyFileJob.isAlive) {
            mCopyFileJob.start()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The base menu appears only once a file has reached the engine, and open calls
        // invalidateOptionsMenu to rebuild it at that point.
        if (mCurrentFile != null) {
            super.onCreateOptionsMenu(menu, inflater)
        }
    }

    override fun onCreatedDocumentView(container: ViewGroup): View {
        val context = container.context
        val container = ReaderContainer(context)
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // This runs on every layout pass until the walk returns true, and the empty catch keeps
        // changes in the engine's view tree from crashing layout.
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                //深度遍历, 关闭QQ浏览器图标
                try {
                    if (findAndHideBottomBar(mReaderContainer!!)) {
                        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                } catch (e: Throwable) {
                }
            }
        })
        mReaderContainer = container
        return mReaderContainer!!
    }

    @Suppress("DEPRECATION")
    override fun onDestroy() {
        // Quitting drops a copy that has not started yet, while a copy already running still posts
        // its callback, which open's isAdded check then stops.
        mCopyFileJob.quit()
        super.onDestroy()
    }

    override fun open(file: File) {
        open(file, null, null)
    }

    override fun open(path: String) {
        open(path, null, null)
    }

    override fun open(file: File, password: String?) {
        open(file, password, null)
    }

    override fun open(path: String, password: String?) {
        open(path, password, null)
    }

    override fun open(file: File, password: String?, ext: String?) {
        if (!isAdded) return
        val fileExt = ext ?: FileUtils.getFileExtension(file)
        var destFile = file
        // For example, a file named report opened with ext docx is copied to cacheDir/report.docx,
        // and the retried call finds the suffix and continues.
        if (!file.name.endsWith(".$fileExt")) { //文件名不以扩展名结尾时, 复制一份带扩展名的文件再打开
            destFile = File(context!!.cacheDir, "${file.name}.$fileExt")
            showLoading()
            // Each execute cancels a copy still waiting, so only the latest request is reopened.
            mCopyFileJob.execute(file, destFile) {
                hideLoading()
                open(destFile, password, ext)
            }
            return
        }
        mCurrentFile = destFile
        activity?.invalidateOptionsMenu()
        // For an unsupported type, the engine's refusal is reported through onError with a
        // FileNotSupportException, and the loaded callback is skipped.
        if (TbsFileInterfaceImpl.canOpenFile(fileExt)) {
            val instance = TbsFileInterfaceImpl.getInstance()
            val bundle = Bundle().apply {
                putInt("windowType", TbsFileInterfaceImpl.FILE_READER_WINDOW_TYPE_VIEW)
                putString("fileExt", fileExt)
                putString("filePath", destFile.path)
                putBoolean("file_reader_top_bar_hide", true)
            }
            instance.openFileReader(context!!, bundle, object : ITbsReaderCallback {
                override fun onCallBackAction(integer: Int?, o: Any?, o1: Any?) {
                    Log.i("TbsFileReader", "actionType=$integer")
                }
            }, mReaderContainer)
        } else {
            mDocumentLoadListener?.onError(file, "Not support file", FileNotSupportException(fileExt))
            return
        }
        // This is sent right after openFileReader with the value 0, not after the engine confirms
        // rendering.
        mDocumentLoadListener?.onDocumentLoaded(0)
    }

    override fun open(path: String, password: String?, ext: String?) {
        open(File(path), password, ext)
    }

    private val mCopyFileJob = CopyFileJob()

    @Suppress("DEPRECATION")
    inner class CopyFileJob : HandlerThread("CopyFileJob") {

        val mainHandler = Handler(Looper.getMainLooper())

        var mRunnable: java.lang.Runnable? = null
        var mHandler: Handler? = null

        // mHandler exists only once the looper is ready, so a job that execute queued earlier
        // waits in mRunnable and is posted here. Both methods are synchronized so this handoff
        // cannot be missed.
        @Synchronized
        override fun onLooperPrepared() {
            mHandler = Handler(looper)
            mRunnable?.let {
                mHandler!!.post(it)
            }
        }

        fun cancel() {
            mRunnable?.let {
                mHandler?.removeCallbacks(it)
            }
        }

        @Synchronized
        fun execute(src: File, des: File, callback: () -> Unit) {
            cancel()
            mRunnable = object : java.lang.Runnable {
                override fun run() {
                    FileUtils.copyFile(src, des) {
                        false
                    }
                    mainHandler.post(object : java.lang.Runnable {
                        override fun run() {
                            callback()
                        }
                    })
                    mRunnable = null
                }
            }
            // Nothing is posted while mHandler is null; onLooperPrepared picks up mRunnable
            // instead.
            mHandler?.post(mRunnable!!)
        }
    }

    inner class ReaderContainer(context: Context) : FrameLayout(context) {

        /**
         * The listener overrides nothing, so both touch hooks return what the detector's default
         * callbacks report.
         */
        private val mDetector: GestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {})

        override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
            return mDetector.onTouchEvent(ev)
        }

        override fun onTouchEvent(event: MotionEvent?): Boolean {
            return mDetector.onTouchEvent(event)
        }
    }
}
